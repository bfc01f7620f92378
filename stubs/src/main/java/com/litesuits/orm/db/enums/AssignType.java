// Stand-in for LiteOrm (com.litesuits.orm, never published to a registry): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database assigns an increasing integer on insert. */
    AUTO_INCREMENT,
    /** The application sets the value. */
    BY_MYSELF
}
