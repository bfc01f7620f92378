// Stand-in for LiteOrm (com.litesuits.orm, never published to a registry): the upgrade callback.
package com.litesuits.orm.db.assit;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteHelper {

    /** Called once when the stored version is lower than DataBaseConfig.dbVersion. */
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
