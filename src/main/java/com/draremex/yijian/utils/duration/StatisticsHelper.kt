package com.draremex.yijian.utils.duration

import com.draremex.yijian.YiJianApplication
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao

/**
 * @Descsection 时长统计
 */

private val daoJavaClass = DurationRecordDao::javaClass

/**
 * Watch-time statistics (StatisticsHelper.Companion.getInstance()): the record DAO and the id of
 * the last finished record, up to which records may be uploaded.
 */
class StatisticsHelper private constructor() {

    companion object {
        private var instance: StatisticsHelper? = null

        @Synchronized
        fun getInstance(): StatisticsHelper {
            if (instance == null) {
                instance = StatisticsHelper()
            }
            return instance!!
        }
    }

    private var durationRecordDao: DurationRecordDao? = null
    private var lastRecordId = -1

    /** Null until the Application exists. */
    @Synchronized
    fun getDurationRecordDao(): DurationRecordDao? {
        if (durationRecordDao == null && YiJianApplication.getInstance() != null) {
            durationRecordDao = DurationRecordDao(YiJianApplication.getInstance())
        }
        return durationRecordDao
    }

    @Synchronized
    fun setLastLastRecordId(id: Int) {
        lastRecordId = id
    }

    /**
     * Id of the last finished record. Before any record finishes in this process, every stored
     * record comes from an earlier run and counts as finished.
     */
    @Synchronized
    fun getLastRecordId(): Int {
        if (lastRecordId == -1 && getDurationRecordDao() != null) {
            lastRecordId = durationRecordDao!!.getNewestRecordId()
        }
        return lastRecordId
    }
}
