/*
 * Shows the user's progress on one reward task. On start it fetches the task list for the stored
 * category and keeps the first task's id. It then fetches that task's detail and switches the
 * screen to the in-progress, not-finished or finished panel, based on the task status and the
 * user's completion status. An offline check or a failed call leads to a shared error panel, whose
 * reload button runs the whole chain again. The detail is kept in dataEntity, which the click
 * handlers, the reward dialog and the share dialog read later. After a successful reward claim, a
 * flag makes onResume fetch the detail again.
 */
package com.draremex.yijian.exam.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.adapter.ExamInfomationAdapter;
import com.draremex.yijian.generalpart.bean.TaskInfoResponse;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.other.adapter.TaskRewardsAdapter;
import com.draremex.yijian.other.bean.CustomerRewards;
import com.draremex.yijian.other.bean.TaskDetailResponse;
import com.draremex.yijian.other.bean.TaskRewardsInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.ListViewForScrollView;
import com.draremex.yijian.widget.TaskCompletedView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnExchangeListener so the reward list adapter inside the claim dialog can report
 * which reward row was picked.
 */
public class ExamInfomationActivity extends BaseNotifyColorActivity implements View.OnClickListener, TaskRewardsAdapter.OnExchangeListener {

    @Bind(R.id.bt_share)
    Button bt_share;

    @Bind(R.id.iv_left_button)
    ImageView closeIv;

    @Bind(R.id.lv_user_info)
    ListViewForScrollView lvUserInfo;

    @Bind(R.id.ll_active_loading)
    LinearLayout llActiveLoading;

    @Bind(R.id.ll_active_no_finished)
    LinearLayout llActiveNoFinished;

    @Bind(R.id.ll_active_finished)
    LinearLayout llActiveFinished;

    @Bind(R.id.tv_active_endtime)
    TextView tvActiveEndtime;

    @Bind(R.id.tv_active_title)
    TextView tvActiveTitle;

    @Bind(R.id.tv_finished_per)
    TextView tvFinishedPer;

    @Bind(R.id.iv_look)
    ImageView ivLook;

    @Bind(R.id.sl_view)
    ScrollView slView;

    @Bind(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    @Bind(R.id.btn_load_too)
    Button btnLoadToo;

    @Bind(R.id.v_top)
    View v_top;

    @Bind(R.id.tv_network_error)
    TextView tvNetworkError;

    @Bind(R.id.ll_all_view)
    LinearLayout llAllView;

    @Bind(R.id.ll_finished_qingk)
    LinearLayout llFinishedQingk;

    @Bind(R.id.ll_finished_percent)
    LinearLayout llFinishedPercent;

    @Bind(R.id.dialog_view)
    LinearLayout llDialogView;

    @Bind(R.id.tv_loading)
    TextView tvLoading;

    /**
     * Not annotated for binding. initViews looks it up by the tasks_view id instead.
     */
    private TaskCompletedView mTasksView;
    /**
     * Progress values for mTasksView. activeLoadingShow fills both before ProgressRunable pushes
     * them to the view.
     */
    private int mCurrentProgress = 0;
    private int mTotalProgress;

    private ExamInfomationAdapter examInfomationAdapter;

    /**
     * Id of the first task returned by getTaskList. onResume reuses it to fetch the detail again
     * after a claim.
     */
    private long taskId;
    /**
     * The customerTask id from the latest detail response. It is sent with the chosen reward id
     * when claiming.
     */
    private long userTaskId;
    /**
     * -1 means no reward row has been picked, and while it stays -1 the confirm button in the
     * claim dialog does nothing.
     */
    private int index = -1;
    /**
     * Set only after a successful claim. onResume consumes it once by fetching the detail again
     * and clearing it.
     */
    private boolean isShowDialog;

    /**
     * Stays null until the first successful detail response. Each later success replaces it.
     */
    private TaskDetailResponse.DataEntity dataEntity;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_infomation;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }


    @Override
    protected void initListener() {
        // Only these three views route through onClick below. The dialogs install their own
        // listeners.
        bt_share.setOnClickListener(this);
        ivLook.setOnClickListener(this);
        btnLoadToo.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        examInfomationAdapter = new ExamInfomationAdapter(ExamInfomationActivity.this);
        lvUserInfo.setAdapter(examInfomationAdapter);
        // The category id stored in SpUtil starts the fetch chain: task list, then task detail,
        // then panel selection.
        getTaskList(SpUtil.getInstance(this).getCategoryId());
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.mine_jiangli));
        tvLoading.setText(R.string.loading);
        // Must run after binding, since it looks up the one view that is not annotated.
        initViews();
    }

    private void initViews() {
        mTasksView = (TaskCompletedView) findViewById(R.id.tasks_view);
    }

    /**
     * Copies the current and total progress fields into mTasksView. activeLoadingShow starts it on
     * a new Thread right after setting both fields.
     */
    private class ProgressRunable implements Runnable {

        @Override
        public void run() {
            mTasksView.setProgress(mCurrentProgress);
            mTasksView.setTotalProgress(mTotalProgress);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetching the detail again after a claim lets the reward status and panels reflect it.
        // Clearing the flag keeps later resumes from refetching.
        if (isShowDialog) {
            getTaskDetail(taskId);
            isShowDialog = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_look: {
                //查看奖励
                if (dataEntity != null && dataEntity.customerTask.rewardStatus == 0) {
                    showExitDialog();
                } else if (dataEntity != null && dataEntity.customerTask.rewardStatus == 1) {
                    //奖励已领取
                    startTaskDetailActivity(dataEntity.customerRewards.get(0).content);
                }
            }
            break;
            case R.id.bt_share: //点击分享
                showShare();
                break;
            case R.id.btn_load_too:
                // The reload button on the error panel restarts the whole chain from the task
                // list, not just the detail.
                getTaskList(SpUtil.getInstance(this).getCategoryId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to finish a share started
        // through another app and fire its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports a share outcome by toast. A favorite is told apart from a normal share by comparing
     * the platform's enum name with WEIXIN_FAVORITE.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ExamInfomationActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ExamInfomationActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ExamInfomationActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ExamInfomationActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shares a fixed text line to the picked platform, reporting the outcome through
     * umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(ExamInfomationActivity.this).setPlatform(share_media).setCallback(umShareListener)
                    .withText("多平台分享").share();
        }
    };

    /**
     * 领奖
     *
     * @param index
     */
    @Override
    public void onExchangeClick(int index) {
        // Only records the picked row. Nothing is claimed until the dialog's confirm button is
        // pressed.
        this.index = index;
    }

    /*获取taskId*/
    private void getTaskList(long subjectId) {
        // When connected, the loading overlay llDialogView is shown here. Every failure path below
        // hides it again, and success hands it to getTaskDetail to hide.
        if (NetworkUtils.isNetWorkConnected(this)) {
            llDialogView.setVisibility(View.VISIBLE);
            ApiService.createApiService3().getTaskList(subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TaskListResponse>() {
                @Override
                public void call(TaskListResponse taskListResponse) {
                    // s == 1 with non-null data counts as success. Each successful response in
                    // this class also stores the server time offset from currServerDate.
                    if (taskListResponse.s == 1 && taskListResponse.data != null) {
                        SpUtil.getInstance().saveServerTimeOffSet(taskListResponse.currServerDate);
                        // Only the first task in the returned list is used.
                        TaskInfoResponse taskResponse = taskListResponse.data.get(0);
                        taskId = taskResponse.id;
                        getTaskDetail(taskId);
                    } else {
                        llDialogView.setVisibility(View.GONE);
                        netWorkError();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    llDialogView.setVisibility(View.GONE);
                    netWorkError();
                }
            });
        } else {
            slView.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            tvNetworkError.setText(R.string.public_network_error_text);
        }
    }

    /*获取任务详情*/
    private void getTaskDetail(Long taskId) {
        // Hides the loading overlay on every outcome, including the offline branch, since
        // getTaskList showed it before calling here.
        if (NetworkUtils.isNetWorkConnected(ExamInfomationActivity.this)) {
            ApiService.createApiService3().getTaskDetail(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TaskDetailResponse>() {
                @Override
                public void call(TaskDetailResponse taskResponse) {
                    llDialogView.setVisibility(View.GONE);
                    if (taskResponse.s == 1 && taskResponse.data != null) {
                        SpUtil.getInstance().saveServerTimeOffSet(taskResponse.currServerDate);
                        if (dataEntity == null) {
                            dataEntity = new TaskDetailResponse().data;
                        }
                        dataEntity = taskResponse.data;
                        // Kept for the claim request, which must name the user's task record and
                        // not the task itself.
                        userTaskId = dataEntity.customerTask.id;
                        slView.setVisibility(View.VISIBLE);
                        llNoNetwork.setVisibility(View.GONE);
                        // Panels are chosen only after the scroll content is made visible and the
                        // error panel hidden.
                        getTaskStatus();
                    } else {
                        netWorkError();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    llDialogView.setVisibility(View.GONE);
                    netWorkError();
                }
            });
        } else {
            slView.setVisibility(View.GONE);
            llNoNetwork.setVisibility(View.VISIBLE);
            tvNetworkError.setText(R.string.public_network_error_text);
            llDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the content for the error panel. It leaves llDialogView alone, so each caller hides
     * the overlay itself.
     */
    private void netWorkError() {
        slView.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
        tvNetworkError.setText(R.string.public_network_error_text);
    }

    /*领奖接口*/
    private void getTaskRewards(long id, long userTaskId) {
        // Failures here only show a toast and leave the screen unchanged. Success sets
        // isShowDialog, then passes the content of the first returned reward to
        // startTaskDetailActivity.
        if (NetworkUtils.isNetWorkConnected(ExamInfomationActivity.this)) {
            ApiService.createApiService3().getTaskReward(id, userTaskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CustomerRewards>() {
                @Override
                public void call(CustomerRewards customerRewards) {
                    if (customerRewards.s == 1 && customerRewards.data != null) {
                        SpUtil.getInstance().saveServerTimeOffSet(customerRewards.currServerDate);
                        isShowDialog = true;
                        startTaskDetailActivity(customerRewards.data.get(0).content);
                    } else {
                        ToastUtil.toastShow(ExamInfomationActivity.this, getResources().getString(R.string.public_network_error_text));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.toastShow(ExamInfomationActivity.this, getResources().getString(R.string.public_network_error_text));
                }
            });
        } else {
            ToastUtil.toastShow(ExamInfomationActivity.this, getResources().getString(R.string.public_network_error_text));
        }
    }

    private void startTaskDetailActivity(String url) {
    }

    private void getTaskStatus() {
        // Per the code's own labels, status 2 is in progress and 3 is ended. Any other status
        // changes no panel. Example: status 3 with completedStatus 1 shows the percent block and
        // the not-finished panel. Status 3 with completedStatus 2 shows the percent block and the
        // finished panel.
        switch (dataEntity.task.status) {
            case 2: //进行中
                llFinishedPercent.setVisibility(View.GONE);
                // Only completedStatus 2 counts as finished. Every other value keeps the user on
                // the loading panel.
                if (dataEntity.customerTask.completedStatus != 2) {
                    activeLoadingShow();
                } else {
                    activeFinishedShow();
                }
                break;
            case 3: //已结束
                llFinishedPercent.setVisibility(View.VISIBLE);
                if (dataEntity.customerTask.completedStatus != 2) {
                    activeNoFinishedShow();
                } else {
                    activeFinishedShow();
                }
                break;
        }
    }

    /**
     * Each of the three panel methods shows one panel, hides the other two, then fills the
     * content.
     */
    private void activeFinishedShow() {
        llActiveFinished.setVisibility(View.VISIBLE);
        llActiveNoFinished.setVisibility(View.GONE);
        llActiveLoading.setVisibility(View.GONE);
        setData();
    }

    private void activeNoFinishedShow() {
        llActiveNoFinished.setVisibility(View.VISIBLE);
        llActiveLoading.setVisibility(View.GONE);
        llActiveFinished.setVisibility(View.GONE);
        setData();
    }

    private void activeLoadingShow() {
        llActiveLoading.setVisibility(View.VISIBLE);
        llActiveNoFinished.setVisibility(View.GONE);
        llActiveFinished.setVisibility(View.GONE);
        if (dataEntity != null) {
            // The view's total is the task's standard content value, and its current value is the
            // number of people completed.
            mTotalProgress = dataEntity.task.apiTaskStandard.content;
            mCurrentProgress = dataEntity.peopleCompleted;
            new Thread(new ProgressRunable()).start();
            // The end time is formatted by TimeUtils.getDateForYear, then a fixed Chinese suffix
            // is appended.
            tvActiveEndtime.setText(TimeUtils.getDateForYear(dataEntity.task.realEndTime) + "前完成就能得到考前资料");
            tvActiveTitle.setText(dataEntity.task.taskName);
            bt_share.setEnabled(true);
            // Turns the completion fraction into a whole percent, dropping any remainder. For
            // example 0.756 becomes 75 and shows as 75%.
            tvFinishedPer.setText((int) (dataEntity.customerTask.completedPercentage * 100) + "%");
            // An empty detail list hides the completion section and leaves the adapter's earlier
            // rows in place.
            if (dataEntity.customerTaskDetails.size() > 0) {
                llFinishedQingk.setVisibility(View.VISIBLE);
                examInfomationAdapter.setDatas(dataEntity.customerTaskDetails);
            } else {
                llFinishedQingk.setVisibility(View.GONE);
            }
        }
        llAllView.setVisibility(View.VISIBLE);
        // Making v_top focusable in touch mode is what lets requestFocus succeed while the user is
        // touching the screen.
        v_top.setFocusable(true);
        v_top.setFocusableInTouchMode(true);
        v_top.requestFocus();
    }

    /**
     * Content for the finished and not-finished panels. Unlike the loading panel, it disables
     * sharing, sets no end time or progress, and leaves llFinishedQingk as it is.
     */
    private void setData() {
        if (dataEntity != null) {
            tvActiveTitle.setText(dataEntity.task.taskName);
            bt_share.setEnabled(false);
            tvFinishedPer.setText((int) (dataEntity.customerTask.completedPercentage * 100) + "%");
            // An empty detail list skips the adapter update, so rows from an earlier load stay
            // shown.
            if (dataEntity.customerTaskDetails.size() > 0) {
                examInfomationAdapter.setDatas(dataEntity.customerTaskDetails);
            }
            llAllView.setVisibility(View.VISIBLE);
            v_top.setFocusable(true);
            v_top.setFocusableInTouchMode(true);
            v_top.requestFocus();
        }
    }

    /*对话框*/
    private Dialog startDialog;

    /**
     * The claim dialog is built on first use and reused. Its reward list is filled from
     * dataEntity.taskRewards only when it is built, so a later detail fetch does not change the
     * rows.
     */
    private void showExitDialog() {
        if (startDialog == null) {
            startDialog = new Dialog(this, R.style.public_dialog_style);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_exam_infomation, null);
            startDialog.setCanceledOnTouchOutside(true);
            startDialog.setContentView(dialogView);
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });

            //取消领奖
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });


            //领奖
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no row picked the press is ignored and the dialog stays open. Otherwise
                    // the dialog closes before the claim request goes out.
                    if (index != -1) {
                        startDialog.dismiss();
                        // index is the row position the adapter reported, used directly as a
                        // position in taskRewards.
                        TaskRewardsInfo taskRewardsInfo = dataEntity.taskRewards.get(index);
                        getTaskRewards(taskRewardsInfo.id, userTaskId);
                    }
                }
            });

            ListView ll_dialog = (ListView) dialogView.findViewById(R.id.lv_exam_info);
            TaskRewardsAdapter taskRewardsAdapter = new TaskRewardsAdapter(this, this);
            ll_dialog.setAdapter(taskRewardsAdapter);
            taskRewardsAdapter.setDatas(dataEntity.taskRewards);
            taskRewardsAdapter.addCheckedStates();
            Window window = startDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Sizes the dialog window to its content rather than to the theme's default.
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        startDialog.show();
    }

    private Dialog shareDialog;

    /**
     * Builds a full-width share sheet anchored to the bottom on first use, then reuses it. Each
     * platform button shares first and then dismisses the sheet.
     */
    private void showShare() {
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.share_dialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_shareboard, null);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(dialogView);

            dialogView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QQ);
                    shareDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QZONE);
                    shareDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN);
                    shareDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE);
                    shareDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        shareDialog.show();
    }

    /**
     * Shares a web link to inviteUrl from the current detail, with the bundled share icon as
     * thumbnail and a fixed title and description, to the given platform.
     */
    private void shareData(SHARE_MEDIA type3) {
        UMImage image = new UMImage(this,
                R.drawable.share_icon);
        UMWeb web = new UMWeb(dataEntity.inviteUrl);
        web.setTitle("我获得了2016年的一建考前资料！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("快来，我给你一份");//描述
        new ShareAction(this)
                .setPlatform(type3)
                .withMedia(web)
                .share();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs keeps their windows from outliving the activity. Either may still
        // be null if it was never opened.
        super.onDestroy();
        if (startDialog != null) {
            startDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
