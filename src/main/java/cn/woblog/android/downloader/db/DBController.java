/*
 * Reads and writes app records through the shared DBHelper. Download rows keep each DownloadInfo
 * field in its own column. Daily-question results, PDFs and messages are stored whole as JSON in a
 * "data" column beside their lookup keys. Downloads read back are ordered by chapter and time,
 * which lets group() split them into per-chapter DownloadGroups in one pass.
 */
package cn.woblog.android.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;

import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.domain.MessageInfo;
import com.draremex.android.accountlife.domain.MrztInfo;
import com.draremex.android.accountlife.domain.Pdf;

import java.util.ArrayList;
import java.util.List;

import static cn.woblog.android.downloader.db.DBHelper.str;
import static cn.woblog.android.downloader.db.DBHelper.values;

/**
 * Downloads, daily-question results, downloaded PDFs and push messages.
 */
public class DBController {

    private static DBController instance;
    private final DBHelper helper;

    private DBController(Context context) {
        helper = DBHelper.get(context);
    }

    public static synchronized DBController getInstance(Context context) {
        // The singleton is rebuilt whenever DBHelper.get returns a different helper, which happens
        // for a different application context.
        if (instance == null || instance.helper != DBHelper.get(context)) {
            instance = new DBController(context);
        }
        return instance;
    }

    public void newOrUpdate(DownloadInfo info) {
        // The first argument is null, so no "data" JSON is added. The status is stored by enum
        // name and read back with valueOf, so the column must hold a DownloadStatus name.
        ContentValues v = values(null, "id", info.getId(), "objectId", info.getObjectId(), "url", info.getUrl(),
                "path", info.getPath(), "name", info.getName(), "size", info.getSize(), "progress", info.getProgress(),
                "status", info.getStatus().name(), "courseId", info.getCourseId(), "parentId", info.getParentId(),
                "parentName", info.getParentName(), "uid", info.getUid(), "cTime", info.getcTime());
        // Updates the row with this id, or inserts one when none exists.
        helper.save("download_info", v, "id = ?", String.valueOf(info.getId()));
    }

    public void delete(DownloadInfo info) {
        helper.delete("download_info", "id = ?", String.valueOf(info.getId()));
    }

    public List<DownloadInfo> queryAllDownload() {
        return queryDownloads(null);
    }

    /** Downloads of a course in any state, one group per chapter. */
    public List<DownloadGroup> queryAllDownloadComplete(int courseId) {
        return group(queryDownloads("courseId = ?", String.valueOf(courseId)));
    }

    /** Finished downloads of a course, one group per chapter. */
    public List<DownloadGroup> queryDownDownloadComplete(int courseId) {
        return group(queryDownloads("courseId = ? AND status = ?", String.valueOf(courseId), DownloadStatus.DONE.name()));
    }

    private List<DownloadInfo> queryDownloads(String where, String... args) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        // The "parentId, cTime" order puts each chapter's downloads next to each other, oldest
        // first, which group() relies on.
        Cursor c = helper.getReadableDatabase().query("download_info", null, where, args, null, null, "parentId, cTime");
        try {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(c.getInt(c.getColumnIndex("id")));
                info.setObjectId(c.getString(c.getColumnIndex("objectId")));
                info.setUrl(c.getString(c.getColumnIndex("url")));
                info.setPath(c.getString(c.getColumnIndex("path")));
                info.setName(c.getString(c.getColumnIndex("name")));
                info.setSize(c.getLong(c.getColumnIndex("size")));
                info.setProgress(c.getLong(c.getColumnIndex("progress")));
                info.setStatus(DownloadStatus.valueOf(c.getString(c.getColumnIndex("status"))));
                info.setCourseId(c.getInt(c.getColumnIndex("courseId")));
                info.setParentId(c.getInt(c.getColumnIndex("parentId")));
                info.setParentName(c.getString(c.getColumnIndex("parentName")));
                info.setUid(c.getString(c.getColumnIndex("uid")));
                info.setcTime(c.getLong(c.getColumnIndex("cTime")));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Groups consecutive downloads of the same chapter (the list is ordered by chapter). */
    private static List<DownloadGroup> group(List<DownloadInfo> infos) {
        List<DownloadGroup> groups = new ArrayList<DownloadGroup>();
        DownloadGroup group = null;
        for (DownloadInfo info : infos) {
            // A new group starts whenever parentId changes. For example, parentIds 3, 3, 5 give
            // two groups holding two and one downloads. Each group's name comes from its first
            // download.
            if (group == null || group.getParentId() != info.getParentId()) {
                group = new DownloadGroup();
                group.setParentId(info.getParentId());
                group.setParentName(info.getParentName());
                group.setDatas(new ArrayList<DownloadInfo>());
                groups.add(group);
            }
            group.getDatas().add(info);
        }
        return groups;
    }

    /** The daily-question result of one day (its id) in one course. */
    public void newOrUpdateMrzt(MrztInfo info) {
        // A row is keyed by both the day id and the course, so the same day in another course is
        // kept apart. The whole object also goes into "data".
        helper.save("mrzt", values(info, "id", info.getId(), "courseId", info.getCourseId()),
                "id = ? AND courseId = ?", info.getId(), str(info.getCourseId()));
    }

    public List<MrztInfo> queryAllMrztMessage(int courseId) {
        // Results of the course, ordered by day id, rebuilt from their JSON.
        return helper.query("mrzt", MrztInfo.class, "courseId = ?", "id", null, String.valueOf(courseId));
    }

    public Pdf queryPdfByDownId(long downId) {
        // The earliest stored PDF row with this download id, or null.
        return helper.queryFirst("pdf", Pdf.class, "downId = ?", String.valueOf(downId));
    }

    public void newOrUpdateDoRecord(Pdf pdf) {
        helper.save("pdf", values(pdf, "downId", pdf.getDownId()), "downId = ?", str(pdf.getDownId()));
    }

    /** Stores a push message; the same message received again replaces the stored one. */
    public void newOrUpdate(MessageInfo message) {
        // The message table's "data" column is UNIQUE. A message with identical JSON therefore
        // replaces the old row instead of adding a second one.
        helper.getWritableDatabase().insertWithOnConflict("message", null, values(message, "time", message.getTime()),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Messages, newest first. */
    public List<MessageInfo> queryAllMessage() {
        return helper.query("message", MessageInfo.class, null, "time DESC", null);
    }

    public MessageInfo queryFirstMessage() {
        // Limited to one row, the newest by time. Null when no message is stored.
        List<MessageInfo> list = helper.query("message", MessageInfo.class, null, "time DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteAllMessage() {
        // A null where clause deletes every row of the table.
        helper.delete("message", null);
    }
}
