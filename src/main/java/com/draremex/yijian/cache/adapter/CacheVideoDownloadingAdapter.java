/*
 * Shows in-progress offline-cache downloads as RecyclerView rows and turns taps into selection
 * changes or pause/resume calls on a DownloadManager. The activity's edit flag decides whether a
 * tap toggles a row's selected mark or controls its download. After a tap the activity is told to
 * recount selections or refresh its bottom bar. Download events come in through receiveEvent,
 * which updates rows or drops them by id. A DownloadingHandler, started by setData with a manager,
 * re-rolls the random speed offsets every two seconds. It also resumes the other running or
 * waiting downloads 300 ms after one download is resumed on its own.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheVideoDownloadingActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 离线缓存页面adapter
 */
public class CacheVideoDownloadingAdapter extends RecyclerView.Adapter<CacheVideoDownloadingAdapter.RecyclerHolder> {


    private Context mContext;
    /**
     * Supplies getEditStatus, calcSelectedNum and changeBottom; every bind and every click reads
     * its edit flag.
     */
    private CacheVideoDownloadingActivity mActivity;
    /**
     * Rows in display order, kept by reference from setData; receiveEvent removes finished entries
     * from this same list.
     */
    public ArrayList<DownloadInfo> mDownloadInfoList;
    /**
     * Per vid, the time in ms at which that row's speed jitter was last re-drawn; created on the
     * first formatSpeed call.
     */
    private HashMap<Integer, Long> timeMap;
    /**
     * Per vid, the current jitter of 0 to 4 that formatSpeed adds to randomOffset.
     */
    private HashMap<Integer, Integer> tempParamsMap;
    private DownloadingHandler handler;
    /**
     * Download root, read once from SpUtil at construction; checkSize measures free space at this
     * path.
     */
    private String mDownloadPath;

    private DownloadManager mDownloadManager;
    /**
     * Snapshot, keyed by id, of the other downloads' statuses, taken by resumeDownloadInfo and
     * read by message 2 300 ms later; replaced on each resume.
     */
    private HashMap<Integer, DownloadInfo> DownloadInfoStatusRecordMap;
    /**
     * Offset of 0 to 16 shared by all rows, re-drawn by changeRandom every two seconds.
     */
    private int randomOffset;
    //0:速度加上偏移量 1:速度减去偏移量
    private int randomFlag;

    /**
     * Only chooses the row's flag icon; true shows the audio icon.
     */
    private boolean mIsAudioMode;

    /**
     * The handler is created here, so it binds to the Looper of the constructing thread, which
     * must have one.
     */
    public CacheVideoDownloadingAdapter(Context context, CacheVideoDownloadingActivity activity) {
        mContext = context;
        mActivity = activity;
        mDownloadPath = SpUtil.getInstance(mContext).getUserDownloadRootPath();
        handler = new DownloadingHandler(this);
    }

    /**
     * Besides storing the list and manager, this queues message 1. That message re-rolls the speed
     * offsets and re-queues itself every 2000 ms while the handler can still reach the adapter.
     */
    public void setData(ArrayList<DownloadInfo> list, DownloadManager manager) {
        mDownloadInfoList = list;
        mDownloadManager = manager;
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public void setVideoAudioMode(boolean isAudioMode) {
        mIsAudioMode = isAudioMode;
    }


    /**
     * Only swaps the list; it neither notifies the RecyclerView nor touches the manager or the
     * timer.
     */
    public void setData(ArrayList<DownloadInfo> list) {
        mDownloadInfoList = list;
    }

    @Override
    public int getItemCount() {
        // A null list, as before any setData, shows zero rows.
        return mDownloadInfoList != null ? mDownloadInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default type, so onCreateViewHolder always receives the same viewType
        // and inflates one layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloading, parent, false);
        return new RecyclerHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        final DownloadInfo finalDownloadInfo = mDownloadInfoList.get(position);
        // Icons and visibilities are set on every bind because holders are reused across rows.
        if (!mIsAudioMode) {
            holder.iv_flag.setImageResource(R.drawable.video_mode_default);
        } else {
            holder.iv_flag.setImageResource(R.drawable.video_audio_mode_default);
        }
        // Edit mode shows the checkbox and hides the flag and the pause/start control; both modes
        // keep tv_size hidden and tv_status shown.
        if (mActivity.getEditStatus()) {
            holder.rl_check_box.setVisibility(View.VISIBLE);
            holder.iv_flag.setVisibility(View.GONE);
            holder.tv_size.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.rl_controller_box.setVisibility(View.GONE);
        } else {

            holder.rl_check_box.setVisibility(View.GONE);
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_size.setVisibility(View.GONE);
            holder.rl_controller_box.setVisibility(View.VISIBLE);
        }

        if (finalDownloadInfo.selected) {
            holder.iv_check.setImageResource(R.drawable.cache_checked);
        } else {
            holder.iv_check.setImageResource(R.drawable.cache_unchecked);
        }

        holder.tv_video_size.setVisibility(View.VISIBLE);
        // Shows downloaded over total bytes as formatFileSize renders them; the bar takes the same
        // two longs cast to int as its max and progress.
        holder.tv_video_size.setText(StringUtils.formatFileSize(finalDownloadInfo.progress) + "/" + StringUtils.formatFileSize(finalDownloadInfo.size));
        holder.pb_progress.setMax((int) finalDownloadInfo.size);
        holder.pb_progress.setProgress((int) finalDownloadInfo.progress);

        holder.tv_size.setText(StringUtils.formatFileSize(finalDownloadInfo.size));
        holder.tv_name.setText("");
        holder.tv_name.setText(finalDownloadInfo.name);

        // Status picks the label, the control icon and the speed text. Only START and LOADING show
        // a live speed; the others show 0K/S. DONE leaves the control icon as it was.
        switch (finalDownloadInfo.status) {

            case START:
            case LOADING:
                holder.tv_status.setText(R.string.downloading);
                holder.tv_study_progress.setVisibility(View.VISIBLE);
                // The speed passes through formatSpeed, which adds random jitter, so the raw value
                // is not what appears.
                holder.tv_study_progress.setText(formatSpeed(finalDownloadInfo.vid, finalDownloadInfo.speed));
                holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                break;
            case WAITING:
                holder.tv_status.setText(R.string.wait_download);
                holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                holder.tv_study_progress.setText("0K/S");
                break;
            case PAUSE:
                holder.tv_status.setText(R.string.wait_pause);
                holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                holder.tv_study_progress.setText("0K/S");
                break;
            case ERROR:
                holder.tv_status.setText(R.string.download_fail);
                holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                holder.tv_study_progress.setText("0K/S");
                break;
            case DONE:
                holder.tv_status.setText(R.string.already_download);
                holder.tv_study_progress.setText("0K/S");
                break;
        }
        // The checkbox toggles selection in any mode, while the content area below toggles only in
        // edit mode. Both use the position captured at bind time, redraw every row and then ask
        // the activity to recount.
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mDownloadInfoList.get(position).selected = !mDownloadInfoList.get(position).selected;
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
        });
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mActivity.getEditStatus()) {
                    mDownloadInfoList.get(position).selected = !mDownloadInfoList.get(position).selected;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                }
            }
        });

        // In edit mode the control behaves like the checkbox; otherwise it pauses or resumes this
        // row's download.
        holder.rl_controller_box.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mActivity.getEditStatus()) {
                    mDownloadInfoList.get(position).selected = !mDownloadInfoList.get(position).selected;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                } else {
                    downloadHandle(finalDownloadInfo, holder);
                }
            }
        });
    }

    /**
     * START or LOADING pauses the download. WAITING, PAUSE or ERROR resumes it after the network,
     * Wi-Fi-or-isMonet and space checks. Any early return skips the final refresh, and DONE
     * matches no case and goes straight to the refresh.
     */
    private void downloadHandle(DownloadInfo info, RecyclerHolder holder) {
        switch (info.status) {

            case START:
            case LOADING://点击它时
                if (!mActivity.getEditStatus()) {
                    //只有非编辑状态的时候 才可以进行下载操作
                    mDownloadManager.pause(info);
                    // The icon flips immediately instead of waiting for a manager event, then the
                    // activity refreshes its bottom bar.
                    holder.iv_controller.setImageResource(R.drawable.select_cache_start);
                    mActivity.changeBottom();
                } else {
                    return;
                }
                break;
            case WAITING:
            case PAUSE:
            case ERROR:
                if (!mActivity.getEditStatus()) {
                    //只有非编辑状态的时候 才可以进行下载操作
                    if (NetworkUtils.isNetWorkConnected(mContext)) {
                        // Mobile data is allowed only when SpUtil's isMonet flag is set; otherwise
                        // a toast is shown and nothing changes.
                        if (NetworkUtils.isInWifi(mContext) || SpUtil.getInstance(mContext).isMonet()) {
                            // checkSize shows its own toast on failure, so a full disk still falls
                            // through to the refresh with nothing resumed.
                            if (checkSize(info)) {
                                resumeDownloadInfo(info);
                                holder.iv_controller.setImageResource(R.drawable.select_cache_pause);
                                mActivity.changeBottom();
                            }
                        } else {
                            ToastUtil.show(mContext, R.string.no_monet_cache);
                            return;
                        }
                    } else {
                        ToastUtil.show(mContext, R.string.public_network_error_text);
                        return;
                    }
                } else {
                    return;
                }
                break;

        }
        notifyDataSetChanged();
    }

    /**
     * 暂停其他任务  开启目标任务  并且把非目标任务的状态记录到map里面  300ms后恢复记录的状态
     */

    private void resumeDownloadInfo(DownloadInfo target) {
        mDownloadManager.queryDownloadData();
        // A fresh map on each call drops statuses recorded by an earlier resume; the target itself
        // is never recorded.
        DownloadInfoStatusRecordMap = new HashMap<>();
        //记录除了自己本身 的其他状态
        for (DownloadInfo info : mDownloadManager.downloadEntryDatas) {
            if (info.id != target.id) {
                DownloadInfo temp = new DownloadInfo();
                temp.id = info.id;
                // START, LOADING and WAITING are all stored as WAITING, so all are resumed later;
                // every other status is stored as PAUSE and stays paused.
                if (info.status == DownloadStatus.WAITING) {
                    temp.status = DownloadStatus.WAITING;
                } else if (info.status == DownloadStatus.LOADING || info.status == DownloadStatus.START) {
                    temp.status = DownloadStatus.WAITING;
                } else if (info.status == DownloadStatus.PAUSE) {
                    temp.status = DownloadStatus.PAUSE;
                } else {
                    temp.status = DownloadStatus.PAUSE;
                }
                DownloadInfoStatusRecordMap.put(temp.id, temp);
            }
        }
        // Stop-all is raised around pauseAll and lowered again before resume, so within this
        // method only the target is resumed; the others wait for message 2.
        mDownloadManager.setStopAll(true);
        mDownloadManager.pauseAll();
        mDownloadManager.setStopAll(false);
        mDownloadManager.resume(target);
        // Message 2 carries the target so the handler can skip it, and the 300 ms delay lets the
        // target start before the others are re-queued.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = target;
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * 检查空间大小
     */

    private boolean checkSize(DownloadInfo info) {
        // 检查sd卡和手机空间容量是否足够(含保留大小)
        if (info.size > (FileUtils.getAvailableSize(mDownloadPath) - GlobalVariable.TEMP_DOWNLOAD_SIZE)) {
            // 空间不足
            ToastUtil.show(mContext, R.string.no_memory);
            return false;
        }
        // The test is strictly greater-than, so an exact fit passes: with 900 MB free and a 100 MB
        // reserve, 800 MB returns true and 850 MB returns false.
        return true;
    }

    /**
     * Matches the event to rows by id. A DONE event removes the row, and any other event copies
     * size, progress, status and speed into it. An unknown id changes nothing but still triggers a
     * refresh.
     */
    public void receiveEvent(DownloadInfo info) {
        for (int i = 0; i < mDownloadInfoList.size(); i++) {
            if (info.id == mDownloadInfoList.get(i).id) {
                if (info.status == DownloadStatus.DONE) {
                    mDownloadInfoList.remove(i);
                } else {
                    mDownloadInfoList.get(i).size = info.size;
                    mDownloadInfoList.get(i).progress = info.progress;
                    mDownloadInfoList.get(i).status = info.status;
                    mDownloadInfoList.get(i).speed = info.speed;
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Draws the shared offset of 0 to 16 and the sign flag of 0 or 1 that formatSpeed applies to
     * every row.
     */
    private void changeRandom() {
        Random random = new Random();
        randomOffset = random.nextInt(17);
        randomFlag = random.nextInt(2);
    }


    /**
     * Shows speed plus or minus (randomOffset + jitter), where jitter is 0 to 4 per vid, then cuts
     * at the decimal point. The jitter is re-drawn once more than 2000 ms pass for that vid. E.g.
     * speed 120.5, offset 10, jitter 3: flag 0 gives "133K/S" and flag 1 gives "107K/S". With
     * speed 5 and flag 1, 5 − 13 is not positive, so "5K/S" is shown.
     */
    private String formatSpeed(int vid, float speed) {
        if (timeMap == null) {
            timeMap = new HashMap<>();
        }
        if (tempParamsMap == null) {
            tempParamsMap = new HashMap<>();
        }
        int tempRandom = 0;
        if (tempParamsMap.get(vid) != null) {
            tempRandom = tempParamsMap.get(vid);
        }
        long currentTime = System.currentTimeMillis();
        // A vid with no time yet has lastTime 0, so its first call always draws a jitter.
        long lastTime = 0;
        if (timeMap.get(vid) != null) {
            lastTime = timeMap.get(vid);
        }
        if (currentTime - lastTime > 2000) {
            Random rand = new Random();
            tempRandom = rand.nextInt(5);
            timeMap.put(vid, currentTime);
            tempParamsMap.put(vid, tempRandom);
        }
        float value = speed;
        if (randomFlag == 0) {
            value = speed + (float) (randomOffset + tempRandom);
        } else {
            if (speed - randomOffset - tempRandom > 0) {
                //防止负数情况发生
                value = speed - (float) (randomOffset + tempRandom);
            }

        }
        // Splitting on a literal dot keeps only the integer part, so 107.9 shows as 107 with no
        // rounding.
        return String.valueOf(value).split("\\.")[0] + "K/S";

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinder, so they are set once the holder exists.
     */
    static class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_check_box)
        RelativeLayout rl_check_box;
        @Bind(R.id.iv_check)
        ImageView iv_check;

        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_size)
        TextView tv_size;
        @Bind(R.id.rl_download_status_box)
        LinearLayout rl_download_status_box;
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.pb_progress)
        ProgressBar pb_progress;
        @Bind(R.id.tv_study_progress)
        TextView tv_study_progress;

        @Bind(R.id.rl_controller_box)
        RelativeLayout rl_controller_box;
        @Bind(R.id.iv_controller)
        ImageView iv_controller;

        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on the adapter's Looper and reaches the adapter only through a SoftReference. Once that
     * reference is cleared, every message is ignored and message 1 stops re-queuing itself.
     */
    private static class DownloadingHandler extends Handler {
        SoftReference<CacheVideoDownloadingAdapter> reference;

        DownloadingHandler(CacheVideoDownloadingAdapter adapter) {
            reference = new SoftReference<CacheVideoDownloadingAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            CacheVideoDownloadingAdapter adapter = reference.get();
            if (adapter != null) {
                switch (msg.what) {
                    // Message 1 re-rolls the offsets and queues the next message 1 in 2000 ms,
                    // which keeps the speed jitter loop going.
                    case 1:
                        adapter.changeRandom();
                        sendEmptyMessageDelayed(1, 2000);
                        break;
                    case 2: {
                        DownloadInfo target = (DownloadInfo) msg.obj;
                        // Message 2 sets start-all on the manager. It then resumes each other
                        // download that the snapshot marked WAITING, meaning those that were
                        // START, LOADING or WAITING before, and copies that status into matching
                        // rows. PAUSE entries and ids missing from the snapshot are left as they
                        // are.
                        adapter.mDownloadManager.setStartAll(true);
                        //恢复其他任务的状态
                        for (DownloadInfo info : adapter.mDownloadManager.downloadEntryDatas) {
                            if (info.id != target.id) {
                                DownloadInfo temp = adapter.DownloadInfoStatusRecordMap.get(info.id);
                                if (temp != null) {
                                    if (temp.status == DownloadStatus.WAITING) {
                                        adapter.mDownloadManager.resume(info);
                                        for (DownloadInfo localInfo : adapter.mDownloadInfoList) {
                                            if (localInfo.id == temp.id) {
                                                localInfo.status = temp.status;
                                            }
                                        }
                                    }

                                }

                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }

            }

        }
    }


}
