/*
 * Persists and queries download records (DownloadInfo rows) through an ORMLite Dao taken from
 * DBHelper, behind a lazily created singleton. Callers get the controller with getInstance, then
 * use newOrUpdate to save or remove a record, the query methods to filter by status, type,
 * category, subject, goods or live id, and the count methods for totals. Several listing methods
 * also prune rows whose downloaded file no longer exists on disk and then re-run their query, so
 * reading can delete data. Every SQLException is caught and printed or logged, so value-returning
 * methods answer with null, an empty list, zero or false instead of throwing.
 */
package com.draremex.yijian.utils.downloader.db;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.utils.Logs;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadDBController {

    private static DatabaseField column;

    /**
     * Kept exactly as passed to the first getInstance call; only countDownloadedSizeComplete reads
     * it, to look up the current uid through SpUtil.
     */
    private Context context;

    private DBHelper mDBhelper;
    /**
     * Left null if the constructor's getDao call fails; getDao retries on each use until one
     * succeeds.
     */
    private Dao<DownloadInfo, Integer> mDao;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * controller to another thread.
     */
    public static volatile DownloadDBController instance;

    private DownloadDBController(Context context) {
        this.context = context;
        // DBHelper gets the application context, while the field above keeps the caller's context
        // unchanged.
        mDBhelper = DBHelper.getInstance(context.getApplicationContext());
        try {
            mDao = mDBhelper.getDao(DownloadInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static DownloadDBController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDBController.class) {
                if (instance == null)
                    instance = new DownloadDBController(context);
            }
        }
        return instance;
    }

    /**
     * Lazily retries Dao creation when the constructor failed; if it fails again it still returns
     * null, and callers that chain onto it would then throw NullPointerException rather than
     * SQLException.
     */
    private Dao<DownloadInfo, Integer> getDao() {
        if (mDao == null)
            try {
                mDao = mDBhelper.getDao(DownloadInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        return mDao;
    }

    /**
     * Compares raw strings, so it only matches if the status column stores DownloadStatus values
     * by their names, such as 'PAUSE' and 'DONE'.
     */
    private static final String SQL_INIT_DOWNLOAD_STATUS = "update DownloadInfo set status='PAUSE' where status != 'DONE'";
    /**
     * Moves every unfinished row, whatever state it was left in, to PAUSE, so no record still
     * claims to be downloading; finished rows are untouched.
     */
    public void initAllDownloadInfoStatus(){
        try {
            getDao().executeRaw(SQL_INIT_DOWNLOAD_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A DELETE status is never stored: the row with that id is removed instead. Any other status
     * is inserted or updated by primary key.
     */
    public void newOrUpdate(final DownloadInfo entry) {
        final Dao<DownloadInfo, Integer> dao = getDao();
        try {
            if(entry.status != DownloadStatus.DELETE){
                try {
                    // createOrUpdate runs inside callBatchTasks; a failure there is caught by the
                    // inner handler, while a deleteById failure reaches the outer SQLException
                    // handler.
                    dao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            dao.createOrUpdate(entry);
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                dao.deleteById(entry.id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches both parentId and vid; when several rows match, only the first returned row is used,
     * and null means no match or a logged SQLException.
     */
    public DownloadInfo query(String parentId, String vid) {

        try {
            Dao<DownloadInfo, Integer> dao = getDao();

            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            Where<DownloadInfo, Integer> where = queryBuilder.where();
            where.eq("parentId", parentId);
            where.and();
            where.eq("vid", vid);
            List<DownloadInfo> list = dao.query(queryBuilder.prepare());

            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
            Logs.e(e.getMessage());
        }
        return null;
    }

    /**
     * Works for any mapped class by asking DBHelper for that class's Dao, so it does not use the
     * cached DownloadInfo Dao; returns null on failure.
     */
    public <T> List<T> query(Class<T> clazz) {
        List<T> result = null;
        try {
            Dao<T, Integer> dao = mDBhelper.getDao(clazz);
            result = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final String SQL_INIT_QUERY_DOWNLOAD_INFO = "SELECT parentId,parentName FROM `DownloadInfo` WHERE `courseId`=? GROUP BY parentId";

    /**
     * Finished rows, newest cTime first; returns null on SQLException, with no file check.
     */
    public List<DownloadInfo> queryDownloadInfosComplete() {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("status", DownloadStatus.DONE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Finished rows, oldest cTime first, after deleting any whose file at path is gone. Example:
     * three DONE rows, one missing its file; that row is deleted and the re-query returns the
     * other two.
     */
    public List<DownloadInfo> queryDownloadInfosComplete2() {

        List<DownloadInfo> list = null;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            list = dao.queryBuilder().orderBy("cTime", true).where().eq("status",
                    DownloadStatus.DONE).query();
            List<Integer> deleteBeans = null;
            if (list != null && list.size() > 0) {
                int size = list.size();
                deleteBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo bean = list.get(i);
                    // A null path makes the File constructor throw NullPointerException, which the
                    // Exception handler below turns into an empty list.
                    File file = new File(bean.path);
                    if (!file.exists()) {
                        deleteBeans.add(bean.id);
                    }
                }
            }
            if (deleteBeans != null && deleteBeans.size() > 0) {
                int size = deleteBeans.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteBeans.get(i));
                }
                // Re-queried from the database instead of removing entries from the in-memory
                // list, so the result reflects the deletions.
                list = dao.queryBuilder().orderBy("cTime",true).where().eq("status", DownloadStatus.DONE).query();
            } else {
                // Never returns null: an empty result becomes a fresh empty list.
                if ((list == null || list.size() <= 0)) {
                    list = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Finished rows in one category, newest first; null on SQLException.
     */
    public List<DownloadInfo> queryDownloadInfosCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 离线视频
     */
    public List<DownloadInfo> queryDownloadInfosVideoComplete() {
        List<DownloadInfo> list = null;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            // The LIKE pattern keeps only rows whose url ends in .mp4; the rest follows
            // queryDownloadInfosComplete2, including deletion of rows whose file is missing.
            list = dao.queryBuilder().orderBy("cTime",true).where().eq("status",
                    DownloadStatus.DONE).and().like("url", "%.mp4").query();

            List<Integer> deleteBeans = null;
            if (list != null && list.size() > 0) {
                int size = list.size();
                deleteBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo bean = list.get(i);
                    File file = new File(bean.path);
                    if (!file.exists()) {
                        deleteBeans.add(bean.id);
                    }
                }
            }
            if (deleteBeans != null && deleteBeans.size() > 0) {
                int size = deleteBeans.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteBeans.get(i));
                }
                // Must repeat the same filter and order as the first query, or the refreshed list
                // would differ from what was checked.
                list = dao.queryBuilder().orderBy("cTime",true).where().eq("status", DownloadStatus.DONE).and().like("url","%.mp4").query();
            } else {
                if ((list == null || list.size() <= 0)) {
                    list = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * 查询未下载完成的视频
     */
    public List<DownloadInfo> queryDownloadInfosNotComplete() {
        // The argument is excluded, not matched: queryDownloadInfosByStatus uses ne, so passing
        // DONE yields every unfinished row.
        return queryDownloadInfosByStatus(DownloadStatus.DONE);
    }

    /**
     * Returns rows whose status differs from the argument, oldest cTime first. Any such row that
     * has progress but whose file at path no longer exists is deleted. Unfinished downloads whose
     * file has not been created yet (no progress) are kept. On SQLException it returns an empty
     * list.
     */
    private List<DownloadInfo> queryDownloadInfosByStatus(DownloadStatus status){
        List<DownloadInfo> list = null;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            // Ascending cTime puts the oldest queued download first.
            list = dao.queryBuilder().orderBy("cTime", true).where().ne("status", status).query();
            List<Integer> deleteBeans = null;
            if (list != null && list.size() > 0) {
                int size = list.size();
                deleteBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo bean = list.get(i);
                    File file = new File(bean.path);
                    // Both tests are needed: a row with no progress has not written a file yet, so
                    // a missing file only means stale data once progress is above zero.
                    if (bean.progress > 0 && !file.exists()) {
                        deleteBeans.add(bean.id);
                    }
                }
            }
            if (deleteBeans != null && deleteBeans.size() > 0) {
                int size = deleteBeans.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deleteBeans.get(i));
                }
                list = dao.queryBuilder().orderBy("cTime",true).where().ne("status", status).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Unfinished rows of one category, unordered, with no file check; null on failure.
     */
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().where().eq("categoryId", categoryId).and().ne("status", DownloadStatus.DONE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as the method above but also drops LIVE rows.
     */
    public List<DownloadInfo> queryDownloadInfosLoadingByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().where().eq("categoryId", categoryId).and().ne("status", DownloadStatus.DONE).and().ne("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * All rows of a subject regardless of status or type; null on SQLException.
     */
    public List<DownloadInfo> queryDownloadInfosBySubjectId( int subjectId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().where().eq("subjectId", subjectId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DownloadInfo> queryDownloadInfosBySubjectIdType( int subjectId,DownloadType downloadType) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().where().eq("subjectId", subjectId).and().eq("type",downloadType).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns the row only if it is finished; an unfinished row with that id yields null, just
     * like a missing one.
     */
    public DownloadInfo queryDownloadInfoCompleteById(long id){
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo =  getDao().queryBuilder().where().eq("id",id).and().eq("status",DownloadStatus.DONE).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * First finished AUDIO row for the vid, or null.
     */
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid){
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo =  getDao().queryBuilder().where().eq("vid",vid).and().eq("type",DownloadType.AUDIO).and().eq("status",DownloadStatus.DONE).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    public DownloadInfo queryDownloadInfoCompleteByIdType(long id,DownloadType downloadType){
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo =  getDao().queryBuilder().where().eq("id",id).and().eq("status",DownloadStatus.DONE).and().eq("type",downloadType).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * vid is matched as an int here, whereas query(String, String) and
     * queryDownloadInfoAudioCompleteByVid pass it as a String.
     */
    public List<DownloadInfo> queryDownloadInfoByVidType(int vid,DownloadType type) {
        List<DownloadInfo> downloadInfos = null;
        try {
            downloadInfos = getDao().queryBuilder().where().eq("vid", vid).and().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfos;
    }

    /**
     * Matches id and type whatever the status; null when none.
     */
    public DownloadInfo queryDownloadInfoByIdType(long id,DownloadType downloadType){
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo =  getDao().queryBuilder().where().eq("id",id).and().eq("type",downloadType).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }


    public DownloadInfo queryDownloadInfoById(long id){
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo = getDao().queryBuilder().where().eq("id",id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * Unfinished, non-LIVE rows, newest first; null on SQLException.
     */
    public List<DownloadInfo> queryDownloadInfosNeLive( ) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().ne("status", DownloadStatus.DONE).and().ne("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Only LOADING rows count here, not every unfinished one, so paused or waiting downloads are
     * left out.
     */
    public List<DownloadInfo> queryDownloadingInfosByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("status", DownloadStatus.LOADING).and().eq("categoryId", categoryId).and().ne("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Finished, non-LIVE rows in one category, newest first.
     */
    public List<DownloadInfo> queryDownloadedInfosByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).and().ne("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DownloadInfo> queryDownloadedInfosNeLive() {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("status",DownloadStatus.DONE).and().ne("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * First row with this liveId, or null; status and type are not checked.
     */
    public DownloadInfo queryDownloadInfoLiveByLiveId(String liveId) {
        DownloadInfo info = null;
        try {
            info = getDao().queryBuilder().where().eq("liveId", liveId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 根据状态获取直播视频列表
     * @param categoryId
     */
    public List<DownloadInfo> queryDownloadInfosLiveNotCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            // Unfinished LIVE rows in one category, newest first.
            list = getDao().queryBuilder().orderBy("cTime", false).where().ne("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).and().eq("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unfinished LIVE rows across all categories, newest first.
     */
    public List<DownloadInfo> queryDownloadingInfosLive() {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().ne("status",  DownloadStatus.DONE).and().eq("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * All LIVE rows of a category in any status, newest first.
     */
    public List<DownloadInfo> queryDownloadInfosLiveByCategoryId(int categoryId) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("cTime", false).where().eq("categoryId", categoryId).and().eq("type", DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DownloadInfo> queryDownloadInfosLiveComplete() {
        List<DownloadInfo> list = null;
        try {
            // Grouping by goodsId gives one row per goodsId among finished LIVE rows, so the list
            // shows each group once rather than every recording.
            list = getDao().queryBuilder().groupBy("goodsId").where().eq("status",  DownloadStatus.DONE).and().eq("type",DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DownloadInfo> queryDownloadInfosLiveCompleteOrderByVid() {
        List<DownloadInfo> list = null;
        try {
            // Finished LIVE rows sorted by vid ascending rather than by time.
            list = getDao().queryBuilder().orderBy("vid",true).where().eq("status",  DownloadStatus.DONE).and().eq("type",DownloadType.LIVE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the no-argument overload, this filters by one goodsId and the given type and does not
     * group.
     */
    public List<DownloadInfo> queryDownloadInfosLiveComplete(String goodsId, DownloadType type) {
        List<DownloadInfo> list = null;
        try {
            list = getDao().queryBuilder().orderBy("vid",true).where().eq("status",  DownloadStatus.DONE).and().eq("goodsId", goodsId).and().eq("type",type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Passes -1 so the stored percent is left as it is and only the status changes.
     */
    public void updateLiveStatus(String liveId, DownloadStatus status){
        updateLiveStatus(liveId,status,-1);
    }

    /**
     * A percent of -1 means keep the current value; any other number, including 0, overwrites it.
     * Only the first row with the liveId is updated, and nothing happens when none exists.
     */
    public void updateLiveStatus(String liveId, DownloadStatus status,int percent){

        try {
            // Fetches the Dao from DBHelper directly instead of through getDao.
            Dao<DownloadInfo,Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            DownloadInfo downloadInfo = dao.queryBuilder().where().eq("liveId",liveId).queryForFirst();
            if(downloadInfo != null){
                if(percent != -1){
                    downloadInfo.percent = percent;
                }
                downloadInfo.status = status;
                dao.createOrUpdate(downloadInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据 id 删除下载model
     *
     * @param id
     */
    public int deleteDownloadInfo(int id) {
        // Number of rows deleted: 0 when no row has the id or the delete failed, otherwise 1 per
        // matching row.
        int res = 0;
        try {
            DeleteBuilder<DownloadInfo, Integer> deleteBuilder = getDao()
                    .deleteBuilder();
            deleteBuilder.where().eq("id", id);
            res = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Deletes every row whose file at path is missing, whatever its status, including downloads
     * that have not created a file yet; each deletion is logged with its name and path.
     */
    public void deleteUnavailableVideoInfo(){
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            // A null list from queryForAll would throw NullPointerException at size(), which the
            // SQLException handler does not catch.
            List<DownloadInfo> list = dao.queryForAll();
            int size = list.size();
            for(int i = 0 ; i < size ; i++){
                File file = new File(list.get(i).path);
                if(!file.exists()){
                    dao.delete(list.get(i));
                    Logs.d("delete:"+list.get(i).name+":"+list.get(i).path);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * 根据 id 和类型删除下载model
     *
     * @param id
     */
    public int deleteDownloadInfo(int id,DownloadType downloadType) {
        // Deletes only when both id and type match, so a row of another type with the same id
        // stays; returns the deleted-row count.
        int res = 0;
        try {
            DeleteBuilder<DownloadInfo, Integer> deleteBuilder = getDao()
                    .deleteBuilder();
            deleteBuilder.where().eq("id", id).and().eq("type",downloadType);
            res = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    public int countDownloadedSizeComplete() {
        int size = 0;
        try {
            // Counts finished rows owned by the current uid from SpUtil; the long count is
            // narrowed to int.
            size = (int) getDao().queryBuilder().where().eq("status",
                    DownloadStatus.DONE).and().eq("uid", SpUtil.getInstance(context).getUid()).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    public long countDownloadedVideoRealSize(int categoryID) {
        long size = 0;
        try {
            // Sums the size column of finished rows whose subjectId equals the argument, even
            // though the parameter is named categoryID. Status is bound as DONE.toString(), so it
            // must match how the column stores the enum.
            GenericRawResults<String[]> results = getDao().queryRaw(
                    "select sum(size) from DownloadInfo where subjectId = ? and status = ?",
                    String.valueOf(categoryID), DownloadStatus.DONE.toString());
            // SQL SUM over no rows yields one row holding NULL, so the first row always exists and
            // its value is checked before parsing. Example: sizes 100 and 250 give "350", parsed
            // to 350; no match leaves 0.
            String[] sizeArrs = results.getResults().get(0);
            if (sizeArrs[0] != null && !sizeArrs[0].equals("null")) {
                size = Long.valueOf(sizeArrs[0]);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    public long countDownloadedVideoSizeWithSubjectId(int subjectId,DownloadType type) {
        long size = 0;
        try {
            // Counts finished rows of one subject and type; grouping is by status, which the
            // filter fixes to DONE. Any Exception yields 0.
            size = getDao().queryBuilder().groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("subjectId", subjectId).and().eq("type",type).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public long countDownloadedVideoSizeWithGoodsId(int goodsId,DownloadType type) {
        long size = 0;
        try {
            // Same count as above, keyed by goodsId instead of subjectId.
            size = getDao().queryBuilder().groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("goodsId", goodsId).and().eq("type",type).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    public long countAllDownloadingInfo(int categoryId) {
        long size = 0;
        try {
            // Counts unfinished rows of a category, asking DBHelper for the Dao directly.
            size = mDBhelper.getDao(DownloadInfo.class).queryBuilder().where().ne("status", DownloadStatus.DONE).and().eq("categoryId", categoryId).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * True only when at least one row is LOADING; false when none is found or the count fails.
     */
    public boolean haveDownloadingTask() {
        boolean flag = true;

        try {
            Dao<DownloadInfo, Integer> dao = getDao();

            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            // setCountOf turns the query into SELECT COUNT(*), which dao.countOf needs in order to
            // run a prepared query.
            QueryBuilder<DownloadInfo, Integer> preparedQueryBuilder = queryBuilder.setCountOf(true);

            Where<DownloadInfo, Integer> where = preparedQueryBuilder.where();
            where.eq("status", DownloadStatus.LOADING);

            long count = dao.countOf(queryBuilder.prepare());
            if (count <= 0) {
                flag = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            flag = false;
        }


        return flag;
    }

    /**
     * Same as haveDownloadingTask but looks for DONE rows; false on zero or on SQLException.
     */
    public boolean haveDownloadedTask() {
        boolean flag = true;

        try {
            Dao<DownloadInfo, Integer> dao = getDao();

            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            QueryBuilder<DownloadInfo, Integer> preparedQueryBuilder = queryBuilder.setCountOf(true);

            Where<DownloadInfo, Integer> where = preparedQueryBuilder.where();
            where.eq("status", DownloadStatus.DONE);

            long count = dao.countOf(queryBuilder.prepare());
            if (count <= 0) {
                flag = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            flag = false;
        }


        return flag;
    }
}
