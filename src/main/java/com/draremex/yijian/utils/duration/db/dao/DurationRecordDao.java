/*
 * Keeps watch-time records in a separate OrmLite SQLite database. Every method is synchronized on
 * the one instance and turns any SQLException into a log line. StatisticsHelper feeds
 * getNewestRecordId into the lastRecordId limit of queryWaitingRecords. Callers then mark what
 * they sent with updateSyncStatus.
 */
package com.draremex.yijian.utils.duration.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Watch-time records in their own OrmLite database.
 */
public class DurationRecordDao {

    private static final String DB_NAME = "duration_record.db";
    private static final int DB_VERSION = 1;

    private final Dao<DurationRecordBean, Integer> dao;

    /**
     * If getting the DAO fails, dao stays null, and every method then does nothing or returns 0 or
     * an empty list.
     */
    public DurationRecordDao(Context context) {
        Dao<DurationRecordBean, Integer> d = null;
        try {
            d = new Helper(context.getApplicationContext()).getDao(DurationRecordBean.class);
        } catch (SQLException e) {
            Ln.e("duration dao: " + e);
        }
        dao = d;
    }

    /** Creates the record, or updates it when its id is already stored. */
    public synchronized void saveRecord(DurationRecordBean bean) {
        if (dao == null) {
            return;
        }
        try {
            // Only a positive id already in the table is updated. Anything else is inserted as a
            // new row.
            if (bean.getId() > 0 && dao.idExists(bean.getId())) {
                dao.update(bean);
            } else {
                dao.create(bean);
            }
        } catch (SQLException e) {
            Ln.e("saveRecord: " + e);
        }
    }

    public synchronized int getNewestRecordId() {
        if (dao == null) {
            return 0;
        }
        try {
            QueryBuilder<DurationRecordBean, Integer> qb = dao.queryBuilder();
            // Sorting by id descending makes the first row the highest id.
            qb.orderBy("id", false);
            DurationRecordBean newest = qb.queryForFirst();
            // An empty table gives 0. StatisticsHelper then caches 0, and every stored record
            // counts as finished.
            return newest == null ? 0 : newest.getId();
        } catch (SQLException e) {
            Ln.e("getNewestRecordId: " + e);
            return 0;
        }
    }

    /** Finished records (id up to lastRecordId) not yet uploaded. */
    public synchronized List<DurationRecordBean> queryWaitingRecords(int lastRecordId) {
        if (dao == null) {
            return new ArrayList<>();
        }
        try {
            QueryBuilder<DurationRecordBean, Integer> qb = dao.queryBuilder();
            // With lastRecordId 5 and rows 1 to 7, rows 1 to 5 that are not yet uploaded come
            // back. Rows 6 and 7 are left out as still open.
            qb.where().le("id", lastRecordId).and().ne("syncStatus", DurationRecordBean.UPLOAD_SUCCESS);
            return qb.query();
        } catch (SQLException e) {
            Ln.e("queryWaitingRecords: " + e);
            return new ArrayList<>();
        }
    }

    public synchronized void updateSyncStatus(List<DurationRecordBean> records, int syncStatus) {
        if (dao == null) {
            return;
        }
        for (DurationRecordBean record : records) {
            // The in-memory bean keeps the new status even if its update fails. Each failure is
            // logged and the loop goes on with the next record.
            record.setSyncStatus(syncStatus);
            try {
                dao.update(record);
            } catch (SQLException e) {
                Ln.e("updateSyncStatus: " + e);
            }
        }
    }

    public synchronized void clearRecord() {
        if (dao == null) {
            return;
        }
        try {
            // Deletes every row but keeps the table, so later saves need no re-creation.
            TableUtils.clearTable(dao.getConnectionSource(), DurationRecordBean.class);
        } catch (SQLException e) {
            Ln.e("clearRecord: " + e);
        }
    }

    private static class Helper extends OrmLiteSqliteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // Builds the table from the DurationRecordBean annotations when the database file
                // is first created.
                TableUtils.createTableIfNotExists(connectionSource, DurationRecordBean.class);
            } catch (SQLException e) {
                Ln.e("create DurationRecordBean: " + e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}
