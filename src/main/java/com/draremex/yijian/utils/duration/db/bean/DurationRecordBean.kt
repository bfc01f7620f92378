/*
 * Holds one playback-duration record that ORMLite stores in the DurationRecordBean table and Gson
 * turns into JSON. Construction fills every field with a sentinel or environment value, so callers
 * overwrite only what they know. syncStatus tracks the upload state of the row with the UPLOAD_*
 * codes.
 */
package com.draremex.yijian.utils.duration.db.bean

import android.os.Build
import com.google.gson.annotations.Expose
import com.draremex.yijian.BuildConfig
import com.draremex.yijian.utils.SpUtil
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "DurationRecordBean")
class DurationRecordBean {
    /**
     * Shared code tables: callers compare mediaType, appId, channel and syncStatus against these
     * values.
     */
    companion object {
        const val MEDIA_TYPE_LIVE = 0
        const val MEDIA_TYPE_LIVE_PLAYBACK = 1
        const val MEDIA_TYPE_VIDEO = 2
        const val MEDIA_TYPE_AUDIO = 3

        const val PLATFORM_ANDROID = "android"

        var CURRENT_UID: Long = 0
        var CURRENT_VERSION = "unknown"
        var CURRENT_DEVICE = "unknown"
        var CURRENT_KERNEL = "unknown"

        const val APPID_COURSE = 100
        const val APPID_HXKT = 201
        const val APPID_JJXT = 202
        const val APPID_JJZ = 203
        const val APPID_FQFK = 204
        const val APPID_BCYaoS = 205
        const val APPID_BCYiS = 206
        const val APPID_KDKJ = 207

        const val CHANNEL_WEB = 100
        const val CHANNEL_HXKT_FROM_COURSE_TAB = 201
        const val CHANNEL_HXKT_FROM_LIVE_TAB = 202
        const val CHANNEL_HXKT_FROM_CACHE = 203
        const val CHANNEL_HXKT_FROM_COURSE_QUICK_ENTRY = 204
        const val CHANNEL_HXKT_FROM_FREE_LISTENE = 205
        const val CHANNEL_HXKT_FROM_PUSH = 206
        const val CHANNEL_JJXT_1 = 301
        const val CHANNEL_JJXT_2 = 302
        const val CHANNEL_JJXT_3 = 303
        const val CHANNEL_JJXT_4 = 304

        const val LIVE_PLAYBACK_MODEL = 1
        const val LIVE_MODEL = 0
        const val RECORDING_MODEL = 2

        const val UPLOAD_FAILED = 0
        const val UPLOAD_WATING = 1
        const val UPLOAD_SUCCESS = 2
    }

    /**
     * ORMLite assigns this key on insert. Excluding it from Gson deserialization keeps a parsed
     * record from taking a row id from the payload.
     */
    @DatabaseField(generatedId = true)
    @Expose(deserialize = false)
    var id: Int = 0

    @DatabaseField(defaultValue = "")
    @Expose(deserialize = false)
    var playbackItemId: String? = null
    /**
     * Column defaultValue only applies to rows written without a value. The init block already
     * sets most of these fields, for example uid from SpUtil instead of -1.
     */
    @DatabaseField(defaultValue = "unknown")
    var rid: String? = null

    @DatabaseField(defaultValue = "-1")
    var uid: Long = 0

    @DatabaseField(defaultValue = "android")
    var platform: String

    /**
     * The column default is -1, but every new instance gets APPID_KDKJ (207) from init.
     */
    @DatabaseField(defaultValue = "-1")
    var appId: Int = 0
    @DatabaseField
    var channel: Int = 0

    @DatabaseField
    var categoryId: Long = 0
    @DatabaseField
    var subjectId: Long = 0

    @DatabaseField(defaultValue = "-1")
    var mediaType: Int = 0
    @DatabaseField
    var mediaId: Long = 0
    @DatabaseField
    var mediaItemId: Long = 0

    //duration from
    @DatabaseField
    var sp: Long = 0//播放开始: start player(s)

    //duration end
    @DatabaseField
    var ep: Long = 0//播放结束: end player(s)

    //start time
    @DatabaseField
    var st: Long = 0//开始时间: start time(ms)

    //end time
    @DatabaseField
    var et: Long = 0//结束时间: end time(ms)
    /**
     * Playback speed multiplier. Init sets it to 1, meaning normal speed.
     */
    @DatabaseField
    var sr: Float = 0F//倍率: speed ratio
    /**
     * Init sets this to -1, so it stays -1 until a caller records the media length.
     */
    @DatabaseField(defaultValue = "-1")
    var tt: Long = 0//总时长: current duration time(s)
    @DatabaseField(defaultValue = "1")
    @Expose(deserialize = false)
    var syncStatus: Int = 0//0:失败, 1:等待同步, 2:成功

    @DatabaseField(defaultValue = "unknown")
    var version: String? = null//版本号
    @DatabaseField(defaultValue = "unknown")
    var device: String//系统名称
    @DatabaseField(defaultValue = "unknown")
    var kernel: String//内核

    var extra: Map<String, String> = LinkedHashMap()


    /**
     * This block runs for every instance, including rows ORMLite rebuilds from the table, before
     * the stored column values are assigned over these defaults.
     */
    init {
        uid = SpUtil.getInstance().uid.toLong()
        platform = PLATFORM_ANDROID

        appId = APPID_KDKJ
        channel = -1
        categoryId = -1
        subjectId = -1
        mediaType = -1
        mediaId = -1
        mediaItemId = -1

        sp = -1
        ep = -1
        st = -1
        et = -1
        sr = 1f
        tt = -1
        // Every new record starts as waiting to sync.
        syncStatus = UPLOAD_WATING

        version = BuildConfig.VERSION_NAME
        // A brand "X" and model "Y" give "X Y".
        device = Build.BRAND + " " + Build.MODEL
        kernel = Build.VERSION.RELEASE
    }


    /**
     * Leaves out id, playbackItemId, syncStatus, device, kernel and extra.
     */
    override fun toString(): String {
        return "DurationRecordBean(uid=$uid, platform='$platform', appId=$appId, channel=$channel, categoryId=$categoryId, subjectId=$subjectId, mediaType=$mediaType, mediaId=$mediaId, mediaItemId=$mediaItemId, rid=$rid, sp=$sp, ep=$ep, st=$st, et=$et, sr=$sr, tt=$tt, version=$version)"
    }


}
