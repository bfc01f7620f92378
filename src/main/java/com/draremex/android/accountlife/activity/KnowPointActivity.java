/*
 * Lists the knowledge points of one chapter and lets the user open one in VideoDetailActivity or
 * pick several for download. registerReceivers reads the chapter from the intent, creates the
 * adapter and starts LoadKnowledgePointsTask. The task queries the server in the background and
 * hands the sorted result to the adapter. Download mode opens from the title bar's search action
 * after a login check, or after loading when AppConfig.autoDownloadMode is set. It closes through
 * the title text or the back key. The adapter reports selection changes through onDownloadUpdate,
 * which rewrites the download hint.
 */
package com.draremex.android.accountlife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.KnowledgePointAdapter;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.listener.DownloadUpdateListener;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.StorageUtils;
import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KnowPointActivity extends BaseTitleActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DownloadUpdateListener {
    @Bind(R.id.exam_lv_listview)
    ListView listView;
    @Bind(R.id.live_lv_empty)
    TextView live_lv_empty;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.tv_download_info)
    TextView tv_download_info;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.tv_add_download)
    TextView tv_add_download;

    private DBController dbController;
    private RecordDBController recordDbController;

    private int courseId;
    private int chapterId;//章节ID
    private String title;//章节名

    private int chapterPosition;
    private String downloadPath;


    public ListView init() {
        return listView;
    }

    /**
     * Static, so a single adapter is shared by all instances; registerReceivers assigns a new one
     * each time.
     */
    public static KnowledgePointAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point);

    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.enableRightButton();
        titleBar.enableRightImageButton();
        titleBar.setRightButtonText(R.string.cancle);
        titleBar.setRightImageButton(R.drawable.icon_download);
        titleBar.switchToRightImageButton();

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        fab.setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(live_lv_empty);
        // Needs the adapter created in registerReceivers; without it this call dereferences null.
        adapter.setDownloadUpdateListener(this);
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        dbController = DBController.getInstance(getActivity2());

        recordDbController = RecordDBController.getInstance(getActivity2());
        // Missing extras give chapter and course ids of -1, a null title and a chapter position of
        // 0.
        chapterId = getIntent().getIntExtra("data", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        chapterPosition = getIntent().getIntExtra("chapterPosition", 0);

        adapter = new KnowledgePointAdapter(getActivity2(), recordDbController);
        adapter.setChapterId(chapterId);
        adapter.setChapterTitle(title);
        listView.setAdapter(adapter);

        // The task's query filters on the chapterId field set above, so that field must be
        // assigned before this call.
        new LoadKnowledgePointsTask().execute(chapterId);

        /**
         * 初始化下载项目需要的数据
         */
        downloadPath = StorageUtils.formatPath(dataManager.getDownloadRoot());

        // initBase must run after downloadPath is set, because its hint text embeds the path.
        initBase();
    }

    private void initBase() {

        // Resets the hint to zero items and a formatted size of 0 bytes; exitDownloadMode calls
        // this again to clear totals left from a selection.
        tv_download_info.setText(getString(R.string.download_video_hint,
                0, StringUtils.formatFileSize(0), downloadPath));


    }

    @Override
    public void onClick(View v) {
        // Only the floating button registers this listener, so any click here scrolls the list
        // back to the top.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Chooses between the button's two calls by whether the first row is at the top of the
        // visible range.
        if (firstVisibleItem == 0) {
            fab.d();
        } else {
            fab.c();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 友盟统计
        MobclickAgent.onEvent(getActivity2(), "click43");

        KnowledgePoint knowledgePoint = adapter.getKnowledgePoint(position);

        // The tapped point travels through the shared AppConfig field, not the intent; d1 and d2
        // carry only the chapter and row positions.
        Intent intent = new Intent(getActivity2(), VideoDetailActivity.class);
        intent.putExtra("d1", chapterPosition);
        intent.putExtra("d2", position);
        AppConfig.currentKnowledgePoint = knowledgePoint;

        //更新记录表
        if (AppConfig.currentRecord != null) {
            // An active learning record is moved to the tapped point, and the list is redrawn to
            // reflect it.
            AppConfig.currentRecord.setKnowledgePointId(knowledgePoint.getIndexId());
            adapter.notifyDataSetChanged();
        }

        // Request code 9 comes back to onActivityResult, where RESULT_OK reloads the list.
        launchActivityForResult(intent, 9);
    }

    @Override
    public void onDownloadUpdate(int count, long totalFileSize) {
        tv_download_info.setText(getString(R.string.download_video_hint,
                count, StringUtils.formatFileSize(totalFileSize), downloadPath));
    }

    @Override
    public void onTitleTextClick() {
        super.onTitleTextClick();
        MobclickAgent.onEvent(getActivity2(), "click44");

        exitDownloadMode();
    }

    private void exitDownloadMode() {
        adapter.exitDownloadMode();
        titleBar.switchToRightImageButton();
        ll_download.setVisibility(View.GONE);
        initBase();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0 and 9 both reload the chapter's points on RESULT_OK; any other code or result
        // leaves the list as it is.
        switch (requestCode) {

            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    new LoadKnowledgePointsTask().execute(chapterId);
                }
                break;

            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    new LoadKnowledgePointsTask().execute(chapterId);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTitleSearchClick() {
        super.onTitleSearchClick();
        // Download mode opens only for a logged-in user, and enterDownloadMode also requires a
        // non-empty list.
        if (checkLogin(true)) {
            enterDownloadMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.needRefresh) {
            AppConfig.needRefresh = false;
        }
    }

    private void enterDownloadMode() {

        // With no loaded points nothing changes, and the title bar keeps its image button.
        if (!adapter.isEmpty()) {
            adapter.enterDownloadMode();
            titleBar.switchToRightButton();
            ll_download.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 缓存选中的知识点
     */
    @OnClick(R.id.tv_add_download)
    public void addDownload(View view) {
        adapter.downloadSelected();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // In download mode back leaves that mode and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.isDownloadMode()) {
            exitDownloadMode();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag means the next load of this screen does not enter download mode
        // on its own.
        if (AppConfig.autoDownloadMode) {
            AppConfig.autoDownloadMode = false;
        }
        adapter.release();
    }


    class LoadKnowledgePointsTask extends AsyncTask<Integer, Void, List<KnowledgePoint>> {

        @Override
        protected List<KnowledgePoint> doInBackground(Integer... params) {
            return queryKnowledgePoints(params);
        }

        @Override
        protected void onPostExecute(List<KnowledgePoint> result) {
            onKnowledgePointsLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialogEmpty();
        }

        /**
         * Fetches from the network first and falls back to the cached result, sorted by ascending
         * orderIndex. Any exception is printed and null is returned.
         */
        protected List<KnowledgePoint> queryKnowledgePoints(Integer... params) {
            List<KnowledgePoint> knowledgePoints = null;
            try {

                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("chapterId", chapterId);
                query.orderByAscending("orderIndex");
                knowledgePoints = query.find();


            } catch (Exception e) {
                e.printStackTrace();
            }

            return knowledgePoints;
        }

        protected void onKnowledgePointsLoaded(List<KnowledgePoint> knowledgePoints) {
            super.onPostExecute(knowledgePoints);
            dismissLoadingDialog();
            // A null or empty result keeps what the adapter already shows, while the loading
            // dialog is dismissed in every case.
            if (knowledgePoints != null && knowledgePoints.size() > 0) {
                adapter.setKnowledgePoints(knowledgePoints);

                // Auto download mode is checked only once points exist, since enterDownloadMode
                // does nothing on an empty adapter.
                if (AppConfig.autoDownloadMode) {
                    enterDownloadMode();
                }

            }
        }

    }

}
