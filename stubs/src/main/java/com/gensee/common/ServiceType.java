// Stand-in for the Gensee SDK (not served by any registry): kind of Gensee service a room or recording belongs to.
package com.gensee.common;

public enum ServiceType {
    WEBCAST, ST_CASTLINE
}
