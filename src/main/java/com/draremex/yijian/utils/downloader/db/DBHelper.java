/*
 * Keeps the download-record table in an ORMLite-managed SQLite file whose path comes from SpUtil,
 * and hands out one shared helper through getInstance. A new database gets the DownloadInfo table
 * in onCreate. When the stored version differs from DB_VERSION, onUpgrade rebuilds that table
 * inside one transaction: it renames the old table, creates a fresh one from the class mapping,
 * copies rows across using the old table's column names, and drops the renamed copy.
 */
package com.draremex.yijian.utils.downloader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.utils.Logs;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private SpUtil spUtils;
    private ConnectionSource source;
    private static DBHelper mInstance;



    private static final String TAG = "OrmDBHelper";
    /**
     * Raising this number makes an existing database run onUpgrade the next time it is opened.
     */
    public static final int DB_VERSION = 2;

    /**
     * The databaseName and databaseVersion arguments are ignored, so every instance opens the same
     * download.dat path at DB_VERSION.
     */
    public DBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, SpUtil.getInstance (context).getDBPath ("/download.dat"), factory, DB_VERSION);
    }

    private DBHelper(Context context) {
        super(context, SpUtil.getInstance (context).getDBPath ("/download.dat"), null, DB_VERSION);
    }
    public static synchronized DBHelper getInstance(Context context){
        // The application context is used so the shared instance does not hold on to a caller's
        // activity.
        context = context.getApplicationContext();
        if (mInstance==null){
            synchronized (DBHelper.class){
                if (mInstance==null){
                    mInstance = new DBHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            source=connectionSource;
            // 建库的时候就默认建一下各种表
            TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        updateTable(db, connectionSource,
                DownloadInfo.class);
    }


    private void updateTable(SQLiteDatabase db,
                             ConnectionSource connectionSource, Class<?> clazz) {
        try {
            // Creating the table when it is absent gives the following RENAME a table to act on.
            TableUtils.createTableIfNotExists(connectionSource, clazz);
            source=connectionSource;
            db.beginTransaction();
            try {
            String sql;
            // For a mapped class whose simple name is DownloadInfo, the old rows are parked in
            // DownloadInfo_temp.
            String tempTableName = clazz.getSimpleName() + "_temp";

            // 1.ALTER TABLE old_table RENAME TO temp_table; 相当于重命名
            sql = "ALTER TABLE " + clazz.getSimpleName() + " RENAME TO "
                    + tempTableName;
            execSQL(db, sql, null);
            Logs.d(TAG, "sql " + sql);
            // 2.create a new table_x
            onCreateTable(db, clazz);

            //getColumnNames
            String[] columns = getColumnNames(db, tempTableName);
            StringBuilder params = new StringBuilder();
            // Builds a comma-separated list, so columns id, url and path become "id,url,path" for
            // both the INSERT and the SELECT.
            for (int i = 0, j = columns.length; i < j; i++) {
                params.append(columns[i]);
                if (i != columns.length - 1) {
                    params.append(",");
                }
            }
            String paramsString = params.toString();

            //3. copy table
            sql = "INSERT INTO " + clazz.getSimpleName() + " (" + paramsString + ")  "
                    + "SELECT " + paramsString + " FROM " + tempTableName;
            Logs.d(TAG, "sql " + sql);
            execSQL(db, sql, null);
            // The temp table is dropped only after its rows are copied into the new table.
            execSQL(db, "DROP TABLE IF EXISTS " + tempTableName, null);
            Logs.d(TAG, "sql " + sql);

            // Without this call, endTransaction rolls back the rename, create and copy together.
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logs.d(TAG, "database upgrade error");
            e.printStackTrace();
        }
    }

    String[] getColumnNames(SQLiteDatabase db, String tableName) {

        String[] columnNames = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                if (-1 != columnIndex) {
                    int index = 0;
                    columnNames = new String[cursor.getCount()];
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        columnNames[index] = cursor.getString(columnIndex);
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return columnNames;
    }

    private void onCreateTable(SQLiteDatabase db, Class<?> clazz) {
        try {
            TableUtils.createTable(connectionSource, clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bindArgs selects the execSQL overload that takes only the SQL text.
     */
    private void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
        if (bindArgs != null) {
            db.execSQL(sql, bindArgs);
        } else {
            db.execSQL(sql);
        }
    }
}
