/*
 * Shows the downloads that are neither done nor deleted, and lets the user pause, resume, start
 * all, pause all, select and delete them. loadDownloads refreshes the storage bar and appends
 * matching records from DBController to downloadItems. The adapter keeps that same list, so each
 * caller clears it first and then reloads. Each row is drawn by an ItemNofinish that gets the live
 * DownloadInfo from DownloadManager, plus a callback holding a soft reference to the row so
 * progress repaints it. A connectivity receiver is registered in onCreate and unregistered in
 * onDestroy, and it reloads the list on network changes.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.callback.AbstractDownloadCallback;
import cn.woblog.android.downloader.db.DBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;
import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.utils.NetworkUtils;

import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTabFragment;
import com.draremex.android.accountlife.base.utils.StorageUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.domain.DownloadItem;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.transaction.listener.DeleteSelectionListener;
import com.draremex.android.accountlife.view.ItemNofinish;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能: 下载片段
 */
public class FragmentDownloadnofinish extends BaseTabFragment implements AdapterView.OnItemClickListener,
        DeleteSelectionListener {

    @Bind(R.id.check_all)
    TextView checkAll;
    @Bind(R.id.delete_all)
    TextView deleteAll;
    @Bind(R.id.check_all_start)
    TextView checkAllStart;
    /**
     * Created in initListeners; onTabResume, the click handlers and the network receiver all
     * dereference it, so they need initListeners to have run.
     */
    private DownloadAdapter adapter;

    private DBController dbController;
    DownloadManager downloadManager;
    /**
     * Read by getView for every row through ItemNofinish.setData. setSelectMode sets it, and
     * onTabResume and hideBottomBar clear it.
     */
    private boolean isSelectMode;

    @Bind(R.id.studyreport_pb)
    ProgressBar studyreportPb;
    @Bind(R.id.lv_downloading)
    ListView lvDownloading;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.rl_phone_storage)
    RelativeLayout rlPhoneStorage;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_start_bottom)
    LinearLayout llStartBottom;
    @Bind(R.id.nodownload_page)
    LinearLayout nodownloadPage;


    /**
     * The adapter stores this same list object after setDownloadList, so clearing and refilling it
     * here changes the rows directly. onItemClick indexes it by the clicked position.
     */
    private List<DownloadItem> downloadItems = new ArrayList<>();
    /**
     * While true, row clicks do nothing and onDeleteSelectionChanged keeps the start bar hidden.
     */
    private boolean isEditMode = false;
    private double storageRatio;

    private NetworkReceiver networkReceiver;
    private String storageTotal;
    private String storageAvailable;
    @Bind(R.id.delete_all_pause)
    TextView deleteAllPause;

    /**
     * Set by delete_all. After that, any reload that finds no items posts a BACK event.
     */
    private boolean isDeleteRequested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity context here and unregistered with getActivity() in
        // onDestroy, so the receiver outlives the view and may fire while views are unbound.
        registerNetworkReceiver(getActivity());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_nofinish, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView so the inflated view exists before the @Bind fields are
        // filled; onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Rebuilds from scratch on each resume: loadDownloads only appends, so the list is cleared
     * first, and both modes are reset.
     */
    @Override
    public void onTabResume() {
        super.onTabResume();
        downloadItems.clear();
        isEditMode = false;
        isSelectMode = false;
        loadDownloads();
        // The list and adapter are set again because initListeners attaches the adapter to the
        // ListView only when the first load found items.
        adapter.setDownloadList(downloadItems);
        lvDownloading.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Must be set before loadDownloads runs on the next line, which queries it.
        dbController = DBController.getInstance(getActivity());
        loadDownloads();
        adapter = new DownloadAdapter(getActivity());
        // With no items at first, the ListView stays without an adapter until onTabResume attaches
        // one.
        if (downloadItems.size() > 0) {
            adapter.setDownloadList(downloadItems);
            lvDownloading.setAdapter(adapter);
        }
        lvDownloading.setOnItemClickListener(this);
        adapter.setItemListener(this);
        // Used by getView and onItemClick to look up, pause and resume downloads.
        downloadManager = DownloadService.getDownloadManager(getActivity());
    }

    /**
     * 注册网络状态改变广播
     */
    private void registerNetworkReceiver(Context context) {
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Appends to downloadItems without clearing it, so a caller that skips clear() gets duplicate
     * rows. It also rewrites the storage text and bar, and switches the empty page and the list
     * depending on the result.
     */
    public void loadDownloads() {
        storageAvailable = StorageUtils.getAvailableSizeString(preferenceHelper.getDownloadPath());
        storageTotal = StorageUtils.getTotalSizeString(preferenceHelper.getDownloadPath());
        // Percent free, truncated by the int cast. For example, 16 GB available of 64 GB gives
        // 0.25 * 100 = 25, and 33.9 becomes 33. A zero total makes the quotient NaN or infinite,
        // which the cast turns into 0 or Integer.MAX_VALUE.
        int freePercent = (int) ((double) StorageUtils.getAvailableBytes(preferenceHelper.getDownloadPath())
                / StorageUtils.getTotalBytes(preferenceHelper.getDownloadPath()) * 100.0);
        tvInfo.setText("手机存储:可用" + storageAvailable + "/" + storageTotal);
        studyreportPb.setProgress(freePercent);
        // Three queries with arguments 0, 1 and 2. They are appended in the order 1, 0, 2, which
        // fixes the order of rows in the list.
        List<DownloadGroup> downloadGroupsLong = dbController.queryAllDownloadComplete(0);
        List<DownloadGroup> downloadGroupsChat = dbController.queryAllDownloadComplete(1);
        List<DownloadGroup> downloadGroups = dbController.queryAllDownloadComplete(2);
        for (int j = 0; j < downloadGroupsChat.size(); j++) {
            List<DownloadInfo> downloadInfos = downloadGroupsChat.get(j).getDatas();
            for (int k = 0; k < downloadInfos.size(); k++) {
                DownloadItem di = new DownloadItem();
                // Keeps every status except DELETE and DONE, so loading, waiting and paused
                // records all appear.
                if (!downloadInfos.get(k).getStatus().equals(DownloadStatus.DELETE) && !downloadInfos.get(k).getStatus().equals(DownloadStatus.DONE)) {
                    di.setDownloadInfo(downloadInfos.get(k));
                    downloadItems.add(di);
                }
            }
        }

        for (int j = 0; j < downloadGroupsLong.size(); j++) {
            List<DownloadInfo> downloadInfos = downloadGroupsLong.get(j).getDatas();
            for (int k = 0; k < downloadInfos.size(); k++) {
                DownloadItem di = new DownloadItem();
                if (!downloadInfos.get(k).getStatus().equals(DownloadStatus.DELETE) && !downloadInfos.get(k).getStatus().equals(DownloadStatus.DONE)) {
                    di.setDownloadInfo(downloadInfos.get(k));
                    downloadItems.add(di);
                }
            }
        }

        for (int j = 0; j < downloadGroups.size(); j++) {
            List<DownloadInfo> downloadInfos = downloadGroups.get(j).getDatas();
            for (int k = 0; k < downloadInfos.size(); k++) {
                DownloadItem di = new DownloadItem();
                if (!downloadInfos.get(k).getStatus().equals(DownloadStatus.DELETE) && !downloadInfos.get(k).getStatus().equals(DownloadStatus.DONE)) {
                    di.setDownloadInfo(downloadInfos.get(k));
                    downloadItems.add(di);
                }
            }
        }

        // A non-empty result shows the list and the start/pause bar and hides the empty page.
        if (downloadItems.size() > 0) {
            llStartBottom.setVisibility(View.VISIBLE);
            nodownloadPage.setVisibility(View.GONE);
            lvDownloading.setVisibility(View.VISIBLE);
            rlPhoneStorage.setVisibility(View.VISIBLE);
            rlPhoneStorage.setVisibility(View.GONE);
        } else {
            // Only after the user asked for a delete does an empty list post BACK; a list that is
            // simply empty on load just shows the empty page.
            if (isDeleteRequested) {
                EventBus.getDefault().post(TransactionEvents.TransactionEvent.BACK);
            }
            llStartBottom.setVisibility(View.GONE);
            nodownloadPage.setVisibility(View.VISIBLE);
            lvDownloading.setVisibility(View.GONE);
            rlPhoneStorage.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadChanged(int position, long fileLength) {
    }

    /**
     * Called through the adapter's listener after a selection or delete change. Reloads the list,
     * then in edit mode hides the start bar again, because loadDownloads shows it whenever items
     * remain.
     */
    @Override
    public void onDeleteSelectionChanged() {
        downloadItems.clear();
        loadDownloads();
        if (isEditMode) {
            llStartBottom.setVisibility(View.GONE);
        } else if (downloadItems.size() > 0) {
            llStartBottom.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Posted after the list is refreshed, so receivers see the new state.
        EventBus.getDefault().post(TransactionEvents.TransactionEvent.NOFINISH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Views are null between onDestroyView and onDestroy, while this receiver is still
            // registered; returning here avoids touching unbound views.
            if (tvInfo == null) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A reload happens only when both the wifi and the mobile NetworkInfo exist. The three
            // branches below cover wifi off with mobile on, both off, and wifi on, and each one
            // reloads in the same way.
            if (connectivityManager != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                    NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mobileNetInfo != null) {
                        NetworkInfo.State mobileState = mobileNetInfo.getState();
                        if (mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
                            downloadItems.clear();
                            loadDownloads();
                            // setDownloadList also calls notifyDataSetChanged, so the rows
                            // repaint.
                            adapter.setDownloadList(downloadItems);
                        } else if (wifiState != null && mobileState != null
                                && NetworkInfo.State.CONNECTED != wifiState
                                && NetworkInfo.State.CONNECTED != mobileState) {
                            downloadItems.clear();
                            loadDownloads();
                            adapter.setDownloadList(downloadItems);
                        } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
                            downloadItems.clear();
                            loadDownloads();
                            adapter.setDownloadList(downloadItems);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after unregistering keeps a repeated onDestroy from unregistering twice.
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @OnClick(R.id.check_all)
    public void check_all(View view) {
        adapter.checkAll();
    }

    @OnClick(R.id.delete_all)
    public void delete_all(View view) {
        // Set before the delete starts, so the reload that follows it can detect the now-empty
        // list.
        isDeleteRequested = true;
        adapter.deleteAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored in edit mode. Otherwise they act only on wifi or when the
        // mobile-cache preference is on, and show a toast if neither holds.
        if (!isEditMode) {
            if (NetworkUtils.isInWifi(getActivity()) || preferenceHelper.isMobileCacheEnabled()) {
                DownloadInfo downloadInfo = downloadItems.get(position).getDownloadInfo();
                downloadInfo.getCallback();
                // LOADING or WAITING pauses, PAUSE resumes, and any other status does nothing.
                if (downloadInfo.getStatus().equals(DownloadStatus.LOADING)
                        || downloadInfo.getStatus().equals(DownloadStatus.WAITING)) {
                    downloadManager.pause(downloadInfo);
                } else if (downloadInfo.getStatus().equals(DownloadStatus.PAUSE)) {
                    downloadManager.resume(downloadInfo);
                    // The child index is the adapter position minus the first visible position:
                    // position 12 with row 10 first on screen gives child 2.
                    int visiblePos = lvDownloading.getFirstVisiblePosition();
                    View vView = lvDownloading.getChildAt(position - visiblePos);
                    lvDownloading.getAdapter().getView(position, vView, lvDownloading);//重新获取该ITEM的VIEW，调用getView()方法。
                    // After the resume, the status text is overwritten at once with the waiting
                    // text in a fixed colour, before any progress callback arrives.
                    TextView waite = (TextView) vView.findViewById(R.id.tv_download_status);
                    waite.setText("等待下载");
                    waite.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                ToastUtils.show(getActivity(),R.string.video_234g_off_disable,Toast.LENGTH_SHORT);
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.percent)
        TextView tvpercent;
        @Bind(R.id.tv_download_status)
        TextView tvDownloadStatus;
        @Bind(R.id.file_total_size)
        TextView fileTotalSize;
        @Bind(R.id.progress_bar)
        ProgressBar progress_bar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders downloadList through ItemNofinish rows and passes the fragment, as a
     * DeleteSelectionListener, to each row.
     */
    class DownloadAdapter extends BaseAdapter {
        List<DownloadItem> downloadList = new ArrayList<>();
        Context context;
        private LayoutInflater inflater;
        DeleteSelectionListener callback;

        Handler handler = new AdapterHandler(this);

        final int refreshMessage = 100;
        final int finishMessage = 101;

        public DownloadAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setItemListener(DeleteSelectionListener listener) {
            this.callback = listener;
        }

        /**
         * Stores the reference, not a copy, then repaints.
         */
        public void setDownloadList(List<DownloadItem> downloadList) {
            this.downloadList = downloadList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return downloadList.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemNofinish cv;
            // The cast is valid because getView only ever returns ItemNofinish, so any recycled
            // view is one.
            if (convertView == null) {
                cv = new ItemNofinish(this.context);
            } else {
                cv = (ItemNofinish) convertView;
            }
            final DownloadItem item = downloadList.get(position);
            // Looks up the manager's current record by the stored item's id. When it is found, it
            // replaces the item's stored info so later clicks act on the live record.
            DownloadInfo downloadInfo = downloadManager.getDownload(item.getDownloadInfo().getId(), FragmentDownloadnofinish.this.downloadManager);

            if (downloadInfo != null) {
                cv.setDownloadData(downloadInfo, callback);
                // The soft reference lets the row view be reclaimed; onRefreshUI checks for that
                // before repainting.
                downloadInfo.setCallback(new DownloadItemCallback(new SoftReference<ItemNofinish>(cv)));
                downloadList.get(position).setDownloadInfo(downloadInfo);
            } else {
                // With no live record, the row is still drawn, with null data.
                cv.setDownloadData(null, callback);
            }
            cv.refresh(callback);
            cv.setData(FragmentDownloadnofinish.this.isSelectMode);
            cv.cbSelect.setOnClickListener(new CheckClickListener(this, item, position));
            cv.setSelectData(item);
            return cv;
        }


        public void checkAll() {
            new CheckAllThread(this).start();
        }

        public void deleteAll() {
            new DeleteAllThread(this).start();
        }

        public void pauseAll() {
            new PauseAllThread(this).start();
        }

        /**
         * Entering or leaving select mode also pauses all downloads through the adapter, then
         * redraws so every row shows the new mode.
         */
        private void setSelectMode(boolean temp) {
            isSelectMode = temp;
            adapter.pauseAll();
            notifyDataSetChanged();
        }

        private void showWaiting() {
            ItemNofinish item = new ItemNofinish(context);
            item.showwaite();
            notifyDataSetChanged();
        }

        class DownloadItemCallback extends AbstractDownloadCallback {

            public DownloadItemCallback(Reference<ItemNofinish> userTag) {
                super(userTag);
            }

            /**
             * Repaints only the row this callback was created for, and does nothing once that row
             * has been collected.
             */
            @Override
            public void onRefreshUI() {
                if (getUserTag() != null) {
                    SoftReference<ItemNofinish> refViewHolder = (SoftReference<ItemNofinish>) getUserTag();
                    if (refViewHolder != null) {
                        ItemNofinish mHolder = refViewHolder.get();
                        if (mHolder != null) {
                            mHolder.refresh(DownloadAdapter.this.callback);
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(FragmentDownloadnofinish.this.getActivity(),"finish",Toast.LENGTH_SHORT);
            }

            /**
             * Repaints the whole list before passing on to the base class.
             */
            @Override
            public void onRemoved() {
                LogUtils.log("removed");
                DownloadAdapter.this.notifyDataSetChanged();
                super.onRemoved();
            }

        }

    }

    /**
     * Does nothing before initListeners creates the adapter; the flag and the delete bar change
     * only when an adapter exists.
     */
    public void setEditMode(boolean isEditMode) {
        if (adapter != null) {
            adapter.setSelectMode(isEditMode);
            if (isEditMode) {
                this.isEditMode = isEditMode;
                llBottom.setVisibility(View.VISIBLE);
            } else {
                this.isEditMode = isEditMode;
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Guarded by the null check, since it can be called before binding or after unbinding. When
     * showing, the start bar appears only if there are items.
     */
    public void setStorageBarVisible(boolean visible) {
        if (rlPhoneStorage != null) {
            if (visible) {
                rlPhoneStorage.setVisibility(View.VISIBLE);
                if (downloadItems.size() > 0) {
                    llStartBottom.setVisibility(View.VISIBLE);
                }
            } else {
                rlPhoneStorage.setVisibility(View.GONE);
                llStartBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears select mode without redrawing the adapter, and leaves isEditMode unchanged.
     */
    public void hideBottomBar() {
        if (llBottom != null) {
            llBottom.setVisibility(View.GONE);
            isSelectMode = false;
        }
    }


    @OnClick(R.id.check_all_start)
    public void check_all_start(View view) {
        MobclickAgent.onEvent(getActivity(), "click215");
        // Gets the manager from DownloadService again instead of using the field, then starts
        // every listed item in list order.
        DownloadManager downloadManager = DownloadService.getDownloadManager(getActivity());
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadItems.size(); i++) {
            downloadInfoList.add(downloadItems.get(i).getDownloadInfo());
        }
        downloadManager.startAll(downloadInfoList);
    }

    @OnClick(R.id.delete_all_pause)
    public void delete_all_pause(View view) {
        MobclickAgent.onEvent(getActivity(), "click214");
        AnalyticsTracker.getInstance().onEvent(getActivity(), "我_用户反馈");
        // Same collection as check_all_start, handed to pauseAll1 after two analytics events.
        DownloadManager downloadManager = DownloadService.getDownloadManager(getActivity());
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadItems.size(); i++) {
            downloadInfoList.add(downloadItems.get(i).getDownloadInfo());
        }
        downloadManager.pauseAll1(downloadInfoList);
    }
}
