/*
 * Lists video-on-demand downloads with their progress and keeps them running. initData gets the
 * downloader, releases it and gets it again; registerReceiver then attaches the entry adapter and
 * calls init, which starts downloading and fills the list. The download callbacks only store a
 * finished path or forward a message or runnable to the handler. onDestroy releases the downloader
 * and drops everything still queued on the handler.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveDownloadAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.PreferenceUtils;

import java.util.List;

/**
 * 点播下载界面
 */
public class LiveDownloadActivity extends BaseTitleActivity implements View.OnClickListener ,AdapterView.OnItemClickListener,VodDownLoader.OnDownloadListener {

    @Bind(R.id.live_download)
    ListView liveDownload;

    LiveDownloadAdapter adapter;
    DownloadEntryAdapter entryAdapter;

    VodDownLoader downloader;
    private static final int NO_MESSAGE = 0;
    /**
     * 下载消息常量
     */
    public interface DownloadMessage {
        /**
         * Message codes that the download callbacks send to the handler; init also sends
         * MSG_REFRESH.
         */
        final int MSG_ERROR    = 2;
        final int MSG_STOP     = 3;
        final int MSG_REFRESH  = 4;
        final int MSG_START     = 5;

        final int MAX_PERCENT  = 100;
    }

    /**
     * Created with this activity, and shared by every download callback and the runnables they
     * post.
     */
    private Handler handler = new DownloadHandler(this);


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_download);
    }

    @Override
    protected void registerReceiver() {
        super.registerReceiver();
        adapter = new LiveDownloadAdapter(this, this);
        entryAdapter = new DownloadEntryAdapter(this);
        // The list shows entryAdapter, which has a count of 0 while its entries are null, until
        // init fills it.
        liveDownload.setAdapter(entryAdapter);
        // init uses downloader, so initData must already have assigned it.
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showMessageTitle();
        tb.setTitle(R.string.download);
        tb.setRightButtonText("");

        // The first instance is released and a second one obtained, so init works with the
        // instance returned after that release.
        downloader = VodDownLoader.instance(this, this, null);
        downloader.release();
        downloader = VodDownLoader.instance(this, this, null);
    }
    protected void init() {

        // Set before download() is called, so the setting is in place from the first item.
        downloader.setAutoDownloadNext(true);
        downloader.download();

        handler.sendEmptyMessage(DownloadMessage.MSG_REFRESH);
        // Hands the downloader's list directly to the adapter, and setEntries then redraws the
        // list.
        entryAdapter.setEntries(downloader.getDownloadList());
    }
    final void initBase() {
        // Skips the refresh when called before registerReceiver has created the adapter.
        if (entryAdapter != null) {
            entryAdapter.setEntries(downloader.getDownloadList());
        }
    }
    @Override
    protected void onDestroy() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        // A null token removes every pending message and runnable, so none of them runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(final View view) {
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {

    }


    /**
     * 下载进度Adapter类
     */
    class DownloadEntryAdapter extends BaseAdapter {
        private Context context;
        private List<VodDownLoadEntity> entries = null;

        public DownloadEntryAdapter(Context context) {
            this.context = context;
        }

        public void setEntries(List<VodDownLoadEntity> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null entries count as an empty list, so the list never asks getItem for a row before
            // setEntries.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row. Text, icon, visibility and listeners are all set again below,
            // so nothing from a previous entry carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_live_download_2, null);
            }

            final VodDownLoadEntity entity = (VodDownLoadEntity) getItem(position);

            TextView downloadTitle = (TextView) convertView.findViewById(R.id.downloadcontextid);
            TextView downloadItem = (TextView) convertView.findViewById(R.id.downloadprogressitem);
            ImageButton deleteImg = (ImageButton) convertView.findViewById(R.id.deleteDownload);
            ImageButton stopImg = (ImageButton) convertView.findViewById(R.id.stopdownload);
            final int state = entity.getnStatus();
            // Finished downloads hide the stop button but keep its space. Stopped downloads show
            // down_loading, begun or started ones show down_normal, and any other state shows
            // down_loading.
            if (state == VodDownLoadStatus.FINISH.getStatus()) {
                stopImg.setVisibility(View.INVISIBLE);
            } else {
                stopImg.setVisibility(View.VISIBLE);

                if (state == VodDownLoadStatus.STOP.getStatus()) {
                    stopImg.setImageResource(R.drawable.down_loading);
                } else if(state == VodDownLoadStatus.BEGIN.getStatus()||state==VodDownLoadStatus.START.getStatus()){
                    stopImg.setImageResource(R.drawable.down_normal);
                }else{
                    stopImg.setImageResource(R.drawable.down_loading);
                }
            }
            downloadTitle.setText(entity.getVodSubject() + " ");
            // Shows the percent as given, so 45 becomes "45%".
            downloadItem.setText(entity.getnPercent() + "%");

            // New listeners on each bind tie both buttons to this row's current entity and the
            // state read above.
            deleteImg.setOnClickListener(new DeleteDownloadClickListener(this, entity));
            stopImg.setOnClickListener(new StopDownloadClickListener(this, state, entity));
            return convertView;
        }
    }

    @Override
    public void onDLFinish(final String path, final String vodPath) {
        // Stores the play path under the download path as key before the handler refreshes the
        // list.
        PreferenceUtils.getInstance(this).putString(path,vodPath);
        handler.post(new DownloadFinishRunnable(this));

    }
    @Override
    public void onDLPosition(String path, int status) {
        // Each callback only hands its work to the handler and does not touch the list itself.
        handler.post(new DownloadPositionRunnable(this));
    }

    @Override
    public void onDLPrepare(String path) {
        handler.post(new DownloadPrepareRunnable(this));

    }

    @Override
    public void onDLStart(String path) {
        handler.sendEmptyMessage(DownloadMessage.MSG_START);
    }

    @Override
    public void onDLStop(String path) {
       handler.sendEmptyMessage(DownloadMessage.MSG_STOP);
    }

    @Override
    public void onDLError(String path, int errorState) {
       handler.sendEmptyMessage(DownloadMessage.MSG_ERROR);
    }

}
