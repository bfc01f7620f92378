package com.draremex.yijian.utils.duration

import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao

/**
 * @Descsection 时长统计
 */

private val daoJavaClass = DurationRecordDao::javaClass
