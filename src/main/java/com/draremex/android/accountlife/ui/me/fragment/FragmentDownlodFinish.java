/*
 * Shows a summary of finished video downloads in three subject categories, together with phone
 * storage use, and sends taps to the detail and live-playback screens. onCreate obtains the
 * download manager, the download database controller and the VodDownLoader. When listeners are
 * initialised, refreshStorageInfo queries completed groups for categories 0, 1 and 2, totals their
 * counts and sizes into the bound views, and chooses between the content list and the empty page.
 * The fragment registers with EventBus when its content view is created and unregisters in
 * onDestroy; BACK or NOFINISH transaction events rerun the same summary while views are bound. The
 * static getPathSize helpers touch no fragment state.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.utils.StringUtils;

import com.gensee.download.VodDownLoader;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTabFragment;
import com.draremex.android.accountlife.base.utils.StorageUtils;
import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.live.activity.LiveDownloadActivity;
import com.draremex.android.accountlife.ui.me.activity.ViedeoDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentDownlodFinish extends BaseTabFragment implements VodDownLoader.OnDownloadListener {

    @Bind(R.id.dwonload_model)
    LinearLayout dwonloadModel;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.ll_show_download_model)
    LinearLayout llShowDownloadModel;
    @Bind(R.id.base_count)
    TextView baseCount;
    @Bind(R.id.dqh_count)
    TextView dqhCount;
    @Bind(R.id.regulation_count)
    TextView regulationCount;
    @Bind(R.id.all_count)
    TextView allCount;
    @Bind(R.id.studyreport_pb)
    ProgressBar studyreportPb;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.nodownload_page)
    LinearLayout nodownloadPage;
    @Bind(R.id.iv_live_playbacks)
    ImageView ivLivePlaybacks;
    @Bind(R.id.tv_zhiboreplayer)
    TextView tvZhiboreplayer;
    //为true时下载模式面板处于隐藏状态，点击后显示
    private boolean downloadModelVisible = true;

    private DownloadManager downloadManager;
    private DBController dbController;

    private VodDownLoader vodDownLoader;
    //最终可用空间
    private String availableSpace;
    private String totalSpace;
    //课程总大小  单位为Byte
    private long totalSize;
    /**
     * Per-category byte totals, reset to zero at the start of every refresh so repeated events
     * recount instead of adding onto earlier sums.
     */
    private long baseSize;
    private long dqhSize;
    private long regulationSize;
    //科目分类
    private int baseVideoCount;
    private int dqhVideoCount;
    private int regulationVideoCount = 0;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_download_finish, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These handles are set before any view exists because refreshStorageInfo and
        // onDestroyView both use them.
        downloadManager = DownloadService.getDownloadManager(getActivity());
        dbController = DBController.getInstance(getActivity());
        // Asks for the downloader, releases it, then asks again with this fragment as listener, so
        // the field holds the instance obtained after that release; onDestroyView releases it once
        // more.
        vodDownLoader = VodDownLoader.instance(getActivity(), this, null);
        vodDownLoader.release();
        vodDownLoader = VodDownLoader.instance(getActivity(), this, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 刷新手机存储信息及各科目已下载视频的数量和大小
     */
    private void refreshStorageInfo() {

        baseSize = 0;
        baseVideoCount = 0;
        dqhSize = 0;
        dqhVideoCount = 0;
        regulationSize = 0;
        regulationVideoCount = 0;
        //最终可用空间
        availableSpace = StorageUtils.getAvailableSizeString(preferenceHelper.getDownloadPath());
        totalSpace = StorageUtils.getTotalSizeString(preferenceHelper.getDownloadPath());
        // Share of storage still free, as a whole percent, so the bar fills with free space rather
        // than used space. The numerator is cast to double first, because in long division 8 GB
        // over 32 GB would give 0 before the multiply; as written it gives 0.25 × 100 = 25, and
        // the int cast drops any fraction, so 24.9 becomes 24.
        int percent = (int) ((double)StorageUtils.getAvailableBytes(preferenceHelper.getDownloadPath())/StorageUtils.getTotalBytes(preferenceHelper.getDownloadPath())*100);
        tvInfo.setText("手机存储:可用" + availableSpace + "/" + totalSpace);
        studyreportPb.setProgress(percent);

        // Category 0 feeds the base row, 1 the dqh row and 2 the regulation row, matching the keys
        // the three category taps send to the details screen.
        List<DownloadGroup> baseList = dbController.queryDownDownloadComplete(0);
        List<DownloadGroup> dqhList = dbController.queryDownDownloadComplete(1);
        List<DownloadGroup> regulationList = dbController.queryDownDownloadComplete(2);
        // Each group holds a list of finished DownloadInfo entries. The count adds the list length
        // and the size adds every entry's size, so two groups with 3 and 2 entries of 100 MB each
        // give 5 videos and 500 MB.
        for (int i = 0; i < baseList.size(); i++) {
            List<DownloadInfo> downloadInfo = baseList.get(i).getDatas();
            for (int j = 0; j < downloadInfo.size(); j++) {
                baseSize += downloadInfo.get(j).getSize();
            }

            baseVideoCount = baseVideoCount + baseList.get(i).getDatas().size();
        }

        for (int i = 0; i < dqhList.size(); i++) {
            List<DownloadInfo> downloadInfo = dqhList.get(i).getDatas();
            for (int j = 0; j < downloadInfo.size(); j++) {
                dqhSize += downloadInfo.get(j).getSize();
            }

            dqhVideoCount = dqhVideoCount + dqhList.get(i).getDatas().size();
        }

        for (int i = 0; i < regulationList.size(); i++) {
            List<DownloadInfo> downloadInfo = regulationList.get(i).getDatas();
            for (int j = 0; j < downloadInfo.size(); j++) {
                regulationSize += downloadInfo.get(j).getSize();
            }

            regulationVideoCount = regulationVideoCount + regulationList.get(i).getDatas().size();
        }

        baseCount.setText(baseVideoCount + "视频/" + StringUtils.formatFileSize1(baseSize));
        dqhCount.setText(dqhVideoCount + "视频/" + StringUtils.formatFileSize1(dqhSize));
        regulationCount.setText(regulationVideoCount + "视频/" + StringUtils.formatFileSize1(regulationSize));
        totalSize = regulationSize + baseSize + dqhSize;
        allCount.setText(baseVideoCount + dqhVideoCount + regulationVideoCount + "视频/" + StringUtils.formatFileSize1(totalSize));
        //没有已完成的下载且没有直播下载任务时显示空页面
        if (totalSize <= 0 && vodDownLoader.getDownloadList().size() <= 0) {
            nodownloadPage.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            nodownloadPage.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取得指定文件或文件夹下所有文件的大小
     *
     * @param filePath 文件或文件夹路径
     */
    public static long getPathSize(String filePath) {
        File file = new File(filePath);
        long result = 0;
        try {
            if (file.isDirectory()) {
                result = getDirSize(file);
            } else {
                result = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取得指定文件夹下所有文件大小
     */
    private static long getDirSize(File dir) throws Exception {
        long size = 0;
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                // Recurses into subdirectories, so the result is the total bytes of every file
                // below dir, however deep.
                size += getDirSize(fileList[i]);
            } else {
                size += getFileSize(fileList[i]);
            }
        }
        return size;
    }

    /**
     * 取得指定文件大小，文件不存在时创建空文件
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                // available() on a freshly opened stream is taken as the file length; the stream
                // is closed in finally even if that call throws.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // The summary reads the bound views and the database and downloader handles, so both
        // onCreate and view binding must be done before this runs.
        refreshStorageInfo();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The downloader is released with the view, then ButterKnife clears the view fields; those
        // null fields are what onTransactionEvent checks before refreshing.
        vodDownLoader.release();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ll_show_download_model)
    public void ll_show_download_model(View view) {
        MobclickAgent.onEvent(getActivity(),"click208");
        // Each tap flips the panel and the flag together, so the flag tells whether the next tap
        // will show or hide it.
        if (downloadModelVisible) {
            downloadModelVisible = false;
            dwonloadModel.setVisibility(View.VISIBLE);
        } else {
            dwonloadModel.setVisibility(View.GONE);
            downloadModelVisible = true;
        }
    }

    /**
     * 会计基础
     */
    @OnClick(R.id.ll_account_base)
    public void ll_account_base(View view) {
        // Each category tap logs to both analytics services, then opens the details screen with
        // its category key under selectCategory; the three handlers differ only in event names and
        // key.
        MobclickAgent.onEvent(getActivity(),"click211");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）会计基础");
        Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
        // The category key is passed as a String, although the same category is queried as the int
        // 0 in refreshStorageInfo.
        intent.putExtra("selectCategory", "0");
        startActivity(intent);
    }

    /**
     * 电算化基础
     */
    @OnClick(R.id.ll_account_dqh_base)
    public void ll_account_dqh_base(View view) {
        MobclickAgent.onEvent(getActivity(),"click212");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）会计电算化");
        Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
        intent.putExtra("selectCategory", "1");
        startActivity(intent);
    }

    /**
     * 财经法规
     */
    @OnClick(R.id.ll_inancialregulations)
    public void ll_inancialregulations(View view) {
        MobclickAgent.onEvent(getActivity(),"click213");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）财经法规");
        Intent intent = new Intent(getActivity(), ViedeoDetailsActivity.class);
        intent.putExtra("selectCategory", "2");
        startActivity(intent);
    }

    /**
     * 直播回放
     */
    @OnClick(R.id.iv_live_playbacks)
    public void iv_live_playbacks(View view) {
        MobclickAgent.onEvent(getActivity(),"click209");
        // navigateTo is inherited from the base fragment; unlike the category taps, this passes no
        // extras.
        navigateTo(LiveDownloadActivity.class);
    }

    /**
     * All six VodDownLoader callbacks are empty, so progress, errors and completion reported
     * through them leave the summary unchanged until the next refresh.
     */
    @Override
    public void onDLPrepare(String arg0) {
    }

    @Override
    public void onDLStart(String arg0) {
    }

    @Override
    public void onDLPosition(String arg0, int arg1) {
    }

    @Override
    public void onDLStop(String arg0) {
    }

    @Override
    public void onDLError(String arg0, int arg1) {
    }

    @Override
    public void onDLFinish(String arg0, String arg1) {
    }

    @Subscribe
    public void onTransactionEvent(TransactionEvents.TransactionEvent event){
        // BACK and NOFINISH both rebuild the summary, and any other event is ignored.
        // Without a bound view there is nothing to refresh; the summary is rebuilt when the view
        // is created again.
        if (tvInfo == null) {
            return;
        }
        switch (event){
            case BACK:
                refreshStorageInfo();
                break;
            case NOFINISH:
                refreshStorageInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createContentView; after this no transaction events
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
