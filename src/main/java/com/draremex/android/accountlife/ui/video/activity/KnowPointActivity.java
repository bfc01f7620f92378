/*
 * Lists the knowledge points of one chapter, opens a point's video detail on tap, and can switch
 * the list into a multi-select download mode. initData reads the chapter id, course id, title,
 * entrance flag and chapter position from the launching intent, builds the adapter and starts
 * KnowledgePointLoader. The loader queries the chapter's points in order and hands them to the
 * adapter on the main thread. When opened from the entrance, taps toggle selection and download
 * mode starts once loading and the network check succeed. Otherwise the title bar's download
 * button enters download mode, and cancel or back leave it.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.KnowledgePointAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.StorageUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.transaction.listener.DownloadProgressListener;
import com.umeng.analytics.MobclickAgent;

import net.sourceforge.simcpux.NetworkChecker;

import java.util.List;

public class KnowPointActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        DownloadProgressListener {

    @Bind(R.id.exam_lv_listview)
    ListView       listView;
    @Bind(R.id.live_lv_empty)
    TextView       live_lv_empty;
    /**
     * Public and static, so every instance shares it and other classes can reach it; it is
     * replaced on each initData and released in onDestroy.
     */
    public static KnowledgePointAdapter adapter;
    /**
     * Set true when download mode is entered and false on exit; while true, taps outside entrance
     * mode open nothing.
     */
    private boolean downloadMode = false;
    private boolean fromEntrance; // 是否从入口进入，从入口进入时直接进入下载模式（多选）
    private int     chapterId;
    private String  title;
    private List<KnowledgePoint> knowledgePoints;
    private RecordDBController recordDBController;
    /**
     * Formatted free space at the download path, computed once in initData and reused by every
     * download info update.
     */
    private String     totalSizeText; // 内存大小
    private int        courseId;
    @Bind(R.id.tv_add_download)
    TextView tv_add_download;
    @Bind(R.id.tv_download_info)
    TextView tv_download_info;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    private int chapterPosition;

    private DBController dbController;

    public ListView getListView() {
        return listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        listView.setOnItemClickListener(this);
        listView.setEmptyView(live_lv_empty);

        // Requires adapter to be assigned already, which initData does.
        adapter.setDownloadProgressListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        dbController = DBController.getInstance(getActivityContext());
        recordDBController = RecordDBController.getInstance(getActivityContext());

        // Missing extras fall back to -1 for both ids, false for the entrance flag and 0 for the
        // chapter position.
        chapterId  = getIntent().getIntExtra("data", -1);
        courseId   = getIntent().getIntExtra("courseId", -1);
        title      = getIntent().getStringExtra("title");
        fromEntrance    = getIntent().getBooleanExtra("entrance", false);
        tb.setTitle(title);
        chapterPosition = getIntent().getIntExtra("chapterPosition", 0);

        adapter = new KnowledgePointAdapter(getActivityContext(), recordDBController);
        adapter.setChapterId(chapterId);
        adapter.setTitle(title);
        listView.setAdapter(adapter);
        // Points reach the adapter only in onPostExecute, so the list stays empty until the query
        // returns.
        new KnowledgePointLoader().execute(chapterId);

        totalSizeText = StorageUtils.getAvailableSizeString(preferenceHelper.getDownloadPath());
        updateDownloadInfo();
        //如果不是从入口进入的则右上角显示下载按钮
        if (!fromEntrance) {
            tb.hiddenArrow();
            tb.showKnowledPointtitle();
            tb.setRightButtonText(R.string.cancle);
            tb.setRightImageButton(R.drawable.icon_download);
            tb.showRightImageButton();
        } else {
            // From the entrance no right-side control is shown, because download mode is entered
            // automatically after loading.
            tb.hiddenArrow();
            tb.showKnowledPointtitle();
            tb.hideright();
        }

    }

    /**
     * Shows zero selected items and zero bytes against the free space; onDownloadProgress later
     * fills in the real counts.
     */
    private void updateDownloadInfo() {
        // 设置下载容量显示
        tv_download_info.setText(getString(R.string.download_video_hint, 0,
                StringUtils.formatFileSize(0), totalSizeText));
    }


    @Override
    public void onClick(View v) {
        // Any click routed here just scrolls the list back to its first row.
        this.listView.smoothScrollToPosition(0);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside entrance mode a tap opens the video detail only while download mode is off; in
        // entrance mode it toggles that point's selection and refreshes the counts.
        if (!fromEntrance) {
            if (downloadMode == false) {

                MobclickAgent.onEvent(getActivityContext(), "click43");
                com.h.a.b.a_2.c().b(getActivityContext(), "视频页_目录_知识点");

                KnowledgePoint knowledgePoint = adapter.getKnowledgePoint(position);
                Intent intent = new Intent(getActivityContext(), VideoDetailActivity.class);
                // The chapter position and list position go as "d1" and "d2". The point itself
                // goes through AppConstants.currentPoint.
                intent.putExtra("d1", chapterPosition);
                intent.putExtra("d2", position);
                AppConstants.currentPoint = knowledgePoint;
                // The point must be stored in AppConstants.currentPoint before launching, because
                // the intent carries only the two positions; the result comes back under request
                // code 9.
                launchForResult(intent, 9);
            }
        } else {
            // Relies on a load having succeeded, since knowledgePoints is assigned only in
            // onPostExecute, and indexes it by the tapped list position.
            knowledgePoints.get(position).setSelected(!knowledgePoints.get(position).isSelected());

            adapter.notifyDataSetChanged();
            adapter.refreshSelectedInfo();
        }
    }

    @Override
    public void onDownloadProgress(int totalCount, long sizeCount) {
        // 设置下载容量显示
        tv_download_info.setText(getString(R.string.download_video_hint, totalCount,
                StringUtils.formatFileSize(sizeCount), totalSizeText));
    }


    // 右上角取消按钮：退出下载状态
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        MobclickAgent.onEvent(getActivityContext(), "click44");
        com.h.a.b.a_2.c().b(getActivityContext(), "视频页_下载");

        exitDownloadMode();

    }

    // 设置退出下载状态
    private void exitDownloadMode() {
        // 切换为普通模式
        adapter.hideDownloadMode();
        // Undoes enterDownloadMode: hides the download bar, restores the download icon outside
        // entrance mode and resets the info to zero.
        downloadMode = false;
        // 若从下载入口进入的则无需显示
        if (!fromEntrance)
            tb.showRightImageButton();
        ll_download.setVisibility(View.GONE);
        updateDownloadInfo();

    }

    // 进入编辑状态
    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        // 进入编辑状态之前先检查网络
        if (checkNetwork(true)) {
            // 显示下载状态窗口
            enterDownloadMode();
            downloadMode = true;
        }

    }

    private void enterDownloadMode() {
        // An empty adapter leaves the screen unchanged, so download mode cannot start before
        // points have loaded.
        if (!adapter.isEmpty()) {
            // 若从下载入口进入的则无需显示关闭按钮
            if (!fromEntrance)
                tb.showRightButton();

            // 切换为下载模式
            adapter.showDownloadMode();
            downloadMode = true;
            ll_download.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK reloads the points; every result then also goes to
        // the base class.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    new KnowledgePointLoader().execute(chapterId);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppConstants.resetOnKnowPointResume) {
            AppConstants.resetOnKnowPointResume = false;
        }

        // A set flag triggers one reload on this resume and is cleared at once, so later resumes
        // skip it until the flag is set again.
        if (AppConstants.refreshKnowledgePoints) {
            new KnowledgePointLoader().execute(chapterId);
            AppConstants.refreshKnowledgePoints = false;
        }

    }

    /**
     * Loads the chapter's points off the main thread, showing the loading dialog from onPreExecute
     * until onPostExecute dismisses it.
     */
    class KnowledgePointLoader extends AsyncTask<Integer, Integer, List<KnowledgePoint>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected List<KnowledgePoint> doInBackground(Integer... params) {
            List<KnowledgePoint> knowledgePoints = null;
            try {
                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                // Tries the network first and falls back to the local query cache when the network
                // request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // Filters on the activity's chapterId field and sorts the points by orderIndex,
                // ascending.
                query.whereEqualTo("chapterId", chapterId);
                query.orderByAscending("orderIndex");
                knowledgePoints = query.find();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return knowledgePoints;
        }

        @Override
        protected void onPostExecute(List<KnowledgePoint> knowledgePoints) {
            super.onPostExecute(knowledgePoints);
            dismissLoadingDialog();

            // A null or empty result keeps any previous data and shows the no-network text in the
            // empty view.
            if (knowledgePoints != null && knowledgePoints.size() > 0) {
                KnowPointActivity.this.knowledgePoints = knowledgePoints;
                adapter.setData(knowledgePoints);
                // The static auto flag enters download mode whether or not the screen came from
                // the entrance; onDestroy clears it.
                if (AppConstants.autoEnterDownloadMode)
                    enterDownloadMode();

                // 从入口进入时网络检查通过后直接进入下载模式
                if (fromEntrance) {
                    // A failed network check returns before download mode, leaving the plain list.
                    if (!checkNetwork(true))
                        return;
                    enterDownloadMode();
                }

            } else {
                live_lv_empty.setText("暂无网络,请检查网络或稍后重试");
            }
        }


    }
    //添加下载按钮
    @OnClick(R.id.tv_add_download)
    public void addDownload(View v) {
        // Adds only when the network is available; the toast duration 0 equals Toast.LENGTH_SHORT.
        if (!NetworkChecker.isUnavailable()) {
            adapter.addToDownload(fromEntrance);
            adapter.notifyDataSetChanged();
            ToastUtils.show(this, "添加到下载列表中", 0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // 下载模式下按返回键则退出下载模式
        if (!fromEntrance && keyCode == KeyEvent.KEYCODE_BACK
                && adapter.isDownloadMode()) {
            exitDownloadMode();
            result = true;
        } else {
            // Every other key, and back when opened from the entrance or outside download mode,
            // gets the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the auto flag so the next instance starts in download mode only if the flag is
        // set again.
        if (AppConstants.autoEnterDownloadMode) {
            AppConstants.autoEnterDownloadMode = false;
        }

        adapter.release();
    }
}
