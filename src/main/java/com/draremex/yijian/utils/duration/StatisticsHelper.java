package com.draremex.yijian.utils.duration;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;

/**
 * Watch-time statistics (StatisticsHelper.Companion.getInstance()): the record DAO and the id of
 * the last finished record, up to which records may be uploaded.
 */
public class StatisticsHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private StatisticsHelper instance;

        private Companion() {
        }

        public synchronized StatisticsHelper getInstance() {
            if (instance == null) {
                instance = new StatisticsHelper();
            }
            return instance;
        }
    }

    private DurationRecordDao durationRecordDao;
    private int lastRecordId = -1;

    private StatisticsHelper() {
    }

    /** Null until the Application exists. */
    public synchronized DurationRecordDao getDurationRecordDao() {
        if (durationRecordDao == null && YiJianApplication.getInstance() != null) {
            durationRecordDao = new DurationRecordDao(YiJianApplication.getInstance());
        }
        return durationRecordDao;
    }

    public synchronized void setLastLastRecordId(int id) {
        lastRecordId = id;
    }

    /**
     * Id of the last finished record. Before any record finishes in this process, every stored
     * record comes from an earlier run and counts as finished.
     */
    public synchronized int getLastRecordId() {
        if (lastRecordId == -1 && getDurationRecordDao() != null) {
            lastRecordId = durationRecordDao.getNewestRecordId();
        }
        return lastRecordId;
    }
}
