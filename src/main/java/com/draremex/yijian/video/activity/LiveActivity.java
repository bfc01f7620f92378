/*
 * Plays either a live session through Player or a recorded playback through VODPlayer, and acts as
 * the LiveContract view for a presenter that makes most of the decisions and calls back into the
 * view methods here. The player listeners and the chat listener move view work onto VodHandler
 * messages or runOnUiThread rather than touching widgets directly. The shared watch timer is
 * started, paused, restarted and stopped in step with player events. Its output is written into
 * DurationRecordBean rows through the DAO and can trigger an upload. The activity also runs a
 * draggable floating window that swaps the video and document surfaces with the main area,
 * horizontal swipe seeking on the video mask, chat sending, purchase prompts and the portrait or
 * landscape layouts. initData creates both handlers and registers for EventBus before calling into
 * the presenter, and onDestroy undoes these steps.
 */
package com.draremex.yijian.video.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.holder.chat.ExpressionResource;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.adapter.ChatHistoryAdapter;
import com.draremex.yijian.other.adapter.ChatOnlineAdapter;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.study.goods.activity.StudyPayActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.duration.IWatchTimer;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.WatchTimer;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.video.contract.LiveContract;
import com.draremex.yijian.video.presenter.LivePresenter;
import com.draremex.yijian.video.repository.LiveRepository;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;
import com.draremex.yijian.widget.MyGSDocView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播/回放播放
 */

public class LiveActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener, View.OnTouchListener, LiveContract.View {

    /**
     * These codes share one message `what` space with the MSG_ codes, SHOW_HISTORY and
     * RESIZE_VIDEO on VodHandler, so any new code must not reuse 0 to 4, 853, 895 or these values.
     */
    public static final int START_DOWNLOAD_ANIM = 111;
    public static final int QUERY_IF_DOWNLOAD_LIVE = 112;
    public static final int SHOW_AUDITION_END_VIEW = 113;
    public static final int RECEIVE_MSG = 114;
    public static final int AFTER_CHAT_TO_PUBLIC = 115;
    public static final int SHOW_SWITCH_VIEW_GUIDE = 116;
    public static final int RECEIVE_ONLINE_CHAT_MSG = 117;

    /**
     * A distance in dp, converted with dip2px in onTouch. A horizontal move of at least this much
     * past the current anchor counts as one seek step of VIDEO_STEP.
     */
    private static final float STEP_PROGRESS = 1;

    private final String TAG = LiveActivity.class.getSimpleName();

    /**
     * Handled by VodHandler. arg1 carries the new height in pixels for rl_video_box and for both
     * main surfaces.
     */
    public static final int RESIZE_VIDEO = 895;
    /**
     * The VOD listener posts these codes. MSG_ON_INIT carries the total time in arg1. MSG_ON_SEEK
     * and MSG_ON_POSITION box a millisecond position in obj, which VodHandler casts back to int.
     */
    private static final int MSG_PAUSE = 0;
    private static final int MSG_PLAY = 1;
    private static final int MSG_ON_INIT = 2;
    private static final int MSG_ON_SEEK = 3;
    private static final int MSG_ON_POSITION = 4;
    private static final int SHOW_HISTORY = 853;

    /**
     * Root container. The floating window and the switch-view guide overlay are added to it and
     * removed from it at runtime.
     */
    @Bind(R.id.rl_live_root_box)
    RelativeLayout rl_live_root_box;

    @Bind(R.id.iv_switch_window_top)
    ImageView iv_switch_window_top;

    @Bind(R.id.gs_doc_view_gx)
    GSDocViewGx gs_doc_view_gx;

    /**
     * Main-area video surface. Its isShown state is what switchWindow and the float animations
     * test to know whether video or the document currently fills the main area.
     */
    @Bind(R.id.gs_video_view)
    GSVideoView gs_video_view;

    /**
     * Registered in initListener but left unclickable there. Only onVideoStart, onVideoBegin and
     * onPublish(true) make it clickable, so the surfaces cannot be swapped before playback reports
     * a start.
     */
    @Bind(R.id.iv_switch_window)
    ImageView iv_switch_window;

    /**
     * Receives both clicks, which go to the presenter, and raw touches, which drive swipe seeking
     * in onTouch.
     */
    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;

    @Bind(R.id.rl_live_unstart_remind)
    RelativeLayout rl_live_unstart_remind;

    @Bind(R.id.tv_live_time)
    TextView tv_live_time;

    @Bind(R.id.tv_play_time)
    TextView tv_play_time;

    @Bind(R.id.ll_qa)
    LinearLayout ll_qa;

    @Bind(R.id.ll_progress_video_bottom)
    LinearLayout ll_progress_video_bottom;

    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    @Bind(R.id.tv_video_title)
    TextView tv_video_title;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_time_info)
    TextView tv_time_info;

    @Bind(R.id.ll_play_controller_box)
    RelativeLayout ll_play_controller_box;

    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;

    /**
     * Its max is set to the total duration in milliseconds in onVodVideoInit, and seek positions
     * are written to it on the same scale.
     */
    @Bind(R.id.sk_bar)
    SeekBar sk_bar;

    @Bind(R.id.tv_progress)
    TextView tv_progress;

    @Bind(R.id.iv_play)
    ImageView iv_play;

    @Bind(R.id.rl_switch_line)
    RelativeLayout rl_switch_line;

    @Bind(R.id.tv_switch_line)
    TextView tv_switch_line;

    @Bind(R.id.rl_play_speed)
    RelativeLayout rl_play_speed;

    @Bind(R.id.iv_play_speed)
    ImageView iv_play_speed;

    @Bind(R.id.rl_vod_download)
    RelativeLayout rl_vod_download;

    @Bind(R.id.iv_vod_download_arrow)
    ImageView iv_vod_download_arrow;

    @Bind(R.id.iv_vod_download)
    ImageView iv_vod_download;

    @Bind(R.id.ll_controller)
    LinearLayout ll_controller;

    @Bind(R.id.ll_menu_controller)
    LinearLayout ll_menu_controller;

    @Bind(R.id.tv_video_speed)
    TextView tv_video_speed;

    @Bind(R.id.tv_video_speed_normal)
    TextView tv_video_speed_normal;

    @Bind(R.id.tv_video_speed_12)
    TextView tv_video_speed_12;

    @Bind(R.id.tv_video_speed_15)
    TextView tv_video_speed_15;

    @Bind(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;

    @Bind(R.id.ll_speed_box)
    LinearLayout ll_speed_box;

    @Bind(R.id.rl_switch_window)
    RelativeLayout rl_switch_window;

    @Bind(R.id.gs_impl_chat_view)
    GSImplChatView gs_impl_chat_view;

    @Bind(R.id.lv_chat)
    ListView lv_chat;

    @Bind(R.id.et_chat)
    ChatEditText et_chat;

    @Bind(R.id.iv_play_in_menu)
    ImageView iv_play_in_menu;

    @Bind(R.id.tv_minute)
    TextView tv_minute;

    @Bind(R.id.tv_second)
    TextView tv_second;

    @Bind(R.id.ll_play)
    LinearLayout ll_play;

    @Bind(R.id.ll_play_mask)
    LinearLayout ll_play_mask;

    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;

    @Bind(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;

    @Bind(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;

    @Bind(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;

    @Bind(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;

    @Bind(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;

    @Bind(R.id.tv_audition_buy_price)
    TextView tv_audition_buy_price;

    @Bind(R.id.tv_purchase)
    TextView tv_purchase;

    @Bind(R.id.ll_purchase)
    LinearLayout ll_purchase;

    @Bind(R.id.tv_audition_end_buy)
    TextView tv_audition_end_buy;

    @Bind(R.id.rl_audition_end)
    RelativeLayout rl_audition_end;

    @Bind(R.id.tv_touch_live_time)
    TextView tv_touch_live_time;

    @Bind(R.id.iv_touch_progress_icon)
    ImageView iv_touch_progress_icon;

    @Bind(R.id.tv_touch_current_progress_touch)
    TextView tv_touch_current_progress_touch;

    /**
     * Uses the same millisecond scale as sk_bar and shows the pending target of a swipe seek
     * inside rl_touch_box.
     */
    @Bind(R.id.sk_touch_progress)
    SeekBar sk_touch_progress;

    @Bind(R.id.rl_touch_box)
    RelativeLayout rl_touch_box;

    /**
     * Paired with iv_progress_right. refreshProgressVideoBottom sets their layout weights so that
     * the left image's share of the width equals the played fraction.
     */
    @Bind(R.id.iv_progress_left)
    ImageView iv_progress_left;

    @Bind(R.id.iv_progress_right)
    ImageView iv_progress_right;

    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;

    /**
     * Shown only while the floating window is collapsed. Its window location is the point the hide
     * animation shrinks toward and the show animation grows from.
     */
    @Bind(R.id.rl_small_window_revive)
    RelativeLayout rl_small_window_revive;

    @Bind(R.id.iv_small_window_revive)
    ImageView iv_small_window_revive;

    @Bind(R.id.btn_send1)
    Button btn_send1;

    @Bind(R.id.btn_send2)
    Button btn_send2;

    @Bind(R.id.rl_chat_box)
    RelativeLayout rl_chat_box;

    @Bind(R.id.rl_send)
    RelativeLayout rl_send;

    @Bind(R.id.rl_watch_on_pc)
    RelativeLayout rl_watch_on_pc;

    @Bind(R.id.ll_watch_on_cellphone)
    LinearLayout ll_watch_on_cellphone;

    @Bind(R.id.rl_watch_on_pc_box)
    RelativeLayout rl_watch_on_pc_box;

    @Bind(R.id.ll_chat_send_msg)
    LinearLayout ll_chat_send_msg;

    @Bind(R.id.rl_progress_box)
    RelativeLayout rl_progress_box;

    /**
     * onTouch compares this with VIDEO_MODE before seeking, and sets it to VIDEO_MODE when the
     * first qualifying movement of a gesture is more horizontal than vertical.
     */
    private int MODE;

    /**
     * Inflated by showSwitchViewGuide. A click on rl_switch_view_guide removes this overlay and
     * re-adds floatView.
     */
    View switch_view_guide_view;
    RelativeLayout rl_switch_view_guide;
    ImageView iv_switch_view_guide;

    /**
     * The draggable box inside floatView. reLayout replaces its layout params, with left and top
     * as margins, to move it.
     */
    RelativeLayout rl_float_box;
    RelativeLayout rl_float_video_area;

    /**
     * Shows the download toasts for RESULT codes and schedules the restart of the download arrow
     * animation.
     */
    private LiveHandler mHandler;

    private LiveContract.Presenter mPresenter;

    /**
     * left and top are written by dragging and by the two position presets, then read by reLayout.
     * right and bottom are only used while clamping a drag to the screen.
     */
    private int left;//left-->相对于父容的左偏移距离
    private int top;//top-->相对于父容的上偏移距离
    private int right;//right-->相对于父容的右偏移距离
    private int bottom;//bottom-->相对于父容的下偏移距离
    /**
     * Refreshed by getScreenSize in initV and on every switch between normal and full screen, so
     * drag clamping and the position presets use the current orientation's size.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Read from dimension resources in initV. floatMargin is the d_30 size plus 20 pixels.
     */
    private int floatWidth;
    private int floatMaxHeight;
    private int floatMaxTop;
    private int floatMargin;
    private SpUtil mSpUtil;
    /**
     * Created on the first vodPlay and left null in live mode, which is why every VOD call here
     * checks it first.
     */
    private VODPlayer mVodPlayer;
    private GSVideoView gs_video_view_float;
    private MyGSDocView gs_doc_view_gx_float;
    private ImageView iv_close_float_view;
    /**
     * The last known playback position in milliseconds. MSG_ON_SEEK and MSG_ON_POSITION update it,
     * except while the seek bar is being dragged. onPlayStop resets it to 0, and timer restarts
     * pass it divided by 1000.
     */
    private int currentVideoProgress;
    private Animation downloadAnimation;
    private ChatOnlineAdapter chatOnlineAdapter;
    private OnPlayListener onPlayListener;
    private ChatHistoryAdapter chatHistoryAdapter;

    View floatView;
    private ImageView iv_float;

    private int VIDEO_MODE = 0;
    /**
     * Each swipe step moves the seek target by 10,000 ms, so three left steps from 45,000 end at
     * 15,000.
     */
    private int VIDEO_STEP = 10 * 1000;

    /**
     * startX is the anchor for horizontal steps. After each step it moves to the current x, so the
     * next step needs a further STEP_PROGRESS of movement.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * True while the user drags sk_bar. VodHandler drops MSG_ON_POSITION during that time so the
     * thumb is not pulled back, and MSG_ON_SEEK clears it.
     */
    private boolean isTouch = false;
    /**
     * The seek target in milliseconds built up during one swipe. It starts from
     * currentVideoProgress on ACTION_DOWN and is only sent to the player on ACTION_UP.
     */
    private int movePosition;
    /**
     * Stays true until a movement passes the 10 dp slop. For a plain tap it is still true at
     * ACTION_UP, so no seek is issued.
     */
    private boolean isFirstScroll;
    private float distanceX;//滑动的距离
    private float distanceY;//滑动的距离
    /**
     * Set once a seek step has happened. It makes ACTION_UP return true, which consumes the up
     * event so the mask's click listener does not also fire.
     */
    private boolean isMove;
    /**
     * Both arrays hold window coordinates. Their difference gives the translation used by the
     * float show and hide animations.
     */
    private int[] floatWindowLocation = new int[2];//缩小时浮动窗口的位置
    private int[] reviveFloatViewBtnLocation = new int[2];//复位按钮的位置

    private ExamAnswerStatusPopWindow pop;
    private Player mPlayer;
    private TranslateAnimation titleInAnimation;
    private TranslateAnimation titleOutAnimation;
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;
    private AnimatorSet floatWindowShowAnimationSet;
    private AnimatorSet floatWindowHideAnimationSet;
    /**
     * A timer shared through WatchTimer.Companion. Its listener is installed in initListener and
     * it is disposed in onDestroy.
     */
    private IWatchTimer watchTimer = WatchTimer.Companion.getTimer();
    private VodHandler vodHandler;
    /**
     * The record currently being filled. generateDurationBean replaces it when the timer asks for
     * a new record, and initListenerCallback updates and saves it otherwise.
     */
    private DurationRecordBean durationRecordBean = new DurationRecordBean();
    /**
     * May be null, in which case saveDurationBean does nothing.
     */
    private DurationRecordDao durationRecordDao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
    /**
     * Total length in milliseconds from the VOD onInit. It stays -1 until then, and -1 / 1000 in
     * long division is 0, so a playback record built earlier gets tt of 0.
     */
    private long mDuration = -1;
    /**
     * Set by onPause only when a live Player was actually released, so onResume rejoins once and
     * then clears it.
     */
    private boolean pauseWhenLive = false;

    @Override
    protected void beforeSetContentView() {
        // The presenter is given this view and the repository singleton. Every later hook in this
        // class reaches the presenter through this field.
        mPresenter = new LivePresenter(this, LiveRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Intent extras are parsed entirely by the presenter, and this class reads none of them
        // itself.
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        iv_switch_window.setOnClickListener(this);
        // Re-enabled only by the start callbacks of either player.
        iv_switch_window.setClickable(false);
        rl_play_speed.setOnClickListener(this);
        rl_vod_download.setOnClickListener(this);
        ll_video_mask.setOnClickListener(this);
        // The same view has a click listener and a touch listener. onTouch returns false on taps,
        // so the click still happens, and returns true after a swipe, which suppresses it.
        ll_video_mask.setOnTouchListener(this);
        iv_play.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // onProgressChanged is left empty, so the bar only acts when a drag starts and when it
        // ends.
        sk_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Freezes position updates from the player until the seek completes.
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar is handed to the presenter. The seek itself happens in this class's
                // onStopTrackingTouch(int), which seeks and posts MSG_PLAY.
                mPresenter.onStopTrackingTouch(seekBar);
            }
        });
        ll_qa.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        tv_audition_end_buy.setOnClickListener(this);
        rl_small_window_revive.setOnClickListener(this);
        rl_send.setOnClickListener(this);
        btn_send1.setOnClickListener(this);
        btn_send2.setOnClickListener(this);
        // The watcher only toggles the send button, showing it while the chat input is non-empty.
        et_chat.addTextChangedListener(new TextWatcherEx());
        rl_live_root_box.addOnLayoutChangeListener(this);
        rl_switch_line.setOnClickListener(this);
        rl_watch_on_pc.setOnClickListener(this);
        ll_watch_on_cellphone.setOnClickListener(this);
        rl_switch_window.setOnClickListener(this);
        // Installs the listener for the shared watch timer, created from this activity.
        watchTimer.setTimeListener(LiveActivityWatchTimeListener.create(this));
    }

    /**
     * Static, with the activity passed in, so it holds no implicit outer instance. With
     * generateRecord it only starts a new record and ignores the four values. Otherwise it copies
     * sp, ep, st and et into the current bean, fills tt if needed, and saves the bean. If
     * uploadRecord is set, it then records the bean id and starts an upload with the application
     * context.
     */
    static void initListenerCallback(LiveActivity activity, long sp, long ep, long st, long et, boolean uploadRecord, boolean generateRecord) {
        if(generateRecord) {
            Ln.e("onTimerOutput generateRecord");
            activity.generateDurationBean();
        } else {
            DurationRecordBean durationRecordBean = activity.durationRecordBean;
            durationRecordBean.setSp(sp);
            durationRecordBean.setEp(ep);
            durationRecordBean.setSt(st);
            durationRecordBean.setEt(et);
            // Only a non-live record whose tt still holds -1 gets it filled. mDuration is in
            // milliseconds, so a total of 5,400,000 becomes a tt of 5400.
            if(durationRecordBean.getMediaType() != 0 && durationRecordBean.getTt() == -1) {
                durationRecordBean.setTt(activity.mDuration / 1000);
            }
            activity.saveDurationBean(durationRecordBean);
            if(uploadRecord) {
                // The id is stored before the upload starts, so the helper already has the newest
                // record id when the sync runs.
                StatisticsHelper.Companion.getInstance().setLastLastRecordId(durationRecordBean.getId());
                SyncWatchRecord.Companion.uploadRecord(YiJianApplication.getInstance());
            }
        }
    }

    /**
     * The new bean is saved empty first so that a row exists, and its id is then read back as the
     * newest id in the DAO. The fields set afterwards only reach storage on the next save, which
     * happens in initListenerCallback.
     */
    private void generateDurationBean() {
        // isOffline is true only for fromType 3, and that flag picks the channel and the data
        // source below.
        boolean isOffline = mPresenter.getFromType() == 3;
        LiveCourse liveCourse = mPresenter.getLiveCourse();
        durationRecordBean = new DurationRecordBean();
        saveDurationBean(durationRecordBean);
        durationRecordBean.setId(StatisticsHelper.Companion.getInstance().getDurationRecordDao().getNewestRecordId());

        //渠道：离线 401，在线 402
        durationRecordBean.setChannel(isOffline ? 401 : 402);
        // In live mode sr is fixed at 1F whatever the speed, and tt is set to -1, which
        // initListenerCallback never overwrites for media type 0.
        if(mPresenter.isLive()) {
            //直播
            durationRecordBean.setSr(1F);
            //直播是0 回放是1
            durationRecordBean.setMediaType(0);
            durationRecordBean.setCategoryId(spUtil.getCategoryId());
            durationRecordBean.setSubjectId(liveCourse.subjectId);
            durationRecordBean.setMediaId(liveCourse.liveId);
            durationRecordBean.setRid(liveCourse.ridPrefix);
            durationRecordBean.setTt(-1L);
        } else {
            // Playback takes the presenter's current speed as a float.
            durationRecordBean.setSr(mPresenter.getPlaySpeedFloat());
            durationRecordBean.setMediaType(1);//直播是0 回放是1
            if (isOffline) {
                // When DownloadInfo is null, category, subject and media ids stay unset, but
                // playbackItemId is still taken from the presenter.
                DownloadInfo downloadInfo = mPresenter.getDownloadInfo();
                if(downloadInfo != null) {
                    durationRecordBean.setCategoryId(downloadInfo.categoryId);
                    durationRecordBean.setSubjectId(downloadInfo.subjectId);
                    durationRecordBean.setMediaId(downloadInfo.parentId);
                    // A vid of 0 is stored as -1L.
                    durationRecordBean.setMediaItemId(downloadInfo.vid == 0 ? -1L : downloadInfo.vid);
                }
                durationRecordBean.setPlaybackItemId(mPresenter.getPlaybackItemId());
            } else {
                durationRecordBean.setCategoryId(spUtil.getCategoryId());
                durationRecordBean.setSubjectId(mPresenter.getLiveCourse().subjectId);
                durationRecordBean.setMediaId(liveCourse.liveId);
                durationRecordBean.setRid(liveCourse.ridPrefix);
                // Only the first playback entry's id is used. For a null or empty list,
                // mediaItemId stays unset.
                List<PlayBack> playBackList = liveCourse.playBackList;
                if(playBackList!=null&&!playBackList.isEmpty()){
                    durationRecordBean.setMediaItemId(playBackList.get(0).playbackId);
                }
            }
            // If onInit has not fired yet, mDuration is -1 and tt becomes 0.
            durationRecordBean.setTt(mDuration / 1000);
        }
    }

    private void saveDurationBean(DurationRecordBean bean) {
        if(durationRecordDao != null) {
            durationRecordDao.saveRecord(bean);
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. receiveEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
        mSpUtil = SpUtil.getInstance(this);
        // Both handlers are created here, before the presenter is initialised, so any view
        // callback that posts to them finds them ready.
        mHandler = new LiveHandler(this);
        vodHandler = new VodHandler(this);
        mPresenter.init(this);
        mPresenter.initData(this);
    }

    @Override
    public void setTitleText(String title) {
        tv_video_title.setText(title);
    }

    @Override
    public void initChatOnlineAdapter(String coursewareId, String playbackId, List<OnlineChatBean> onlineChatBeanList) {
        // Replaces whatever adapter lv_chat had. scrollToBottom(true) reads this adapter, so it
        // must be the installed one when that call is made.
        chatOnlineAdapter = new ChatOnlineAdapter(this, coursewareId, playbackId);
        lv_chat.setAdapter(chatOnlineAdapter);
        chatOnlineAdapter.setData(onlineChatBeanList);
    }

    @Override
    public void initChatHistoryAdapter(String coursewareId, String playbackId, long liveCourseId) {
        // Replaces the list's adapter. refreshHistoryChatAdapter and scrollToBottom(false) read
        // this field, so it must be set before either is called.
        chatHistoryAdapter = new ChatHistoryAdapter(this, coursewareId, playbackId, liveCourseId);
        lv_chat.setAdapter(chatHistoryAdapter);
    }

    @Override
    public void showLiveController(LiveCourse liveCourse) {
        ll_play_controller_box.setVisibility(View.GONE);
        // The start and end times are formatted as hours, minutes and seconds and passed into the
        // live_time format string.
        tv_time_info.setText(getString(R.string.live_time, TimeUtils.getHMS(liveCourse.startTime), TimeUtils.getHMS(liveCourse.endTime)));
        tv_time_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlaybackController() {
        ll_play_controller_box.setVisibility(View.VISIBLE);
        tv_time_info.setVisibility(View.GONE);
    }

    @Override
    public void initV() {
        // The sizes are read before createFloatBoxView and before any position preset uses them.
        // The line switch stays hidden until onVideoBegin shows it.
        floatMaxHeight = getResources().getDimensionPixelSize(R.dimen.d_210);
        floatWidth = getResources().getDimensionPixelSize(R.dimen.d_220);
        floatMaxTop = getResources().getDimensionPixelSize(R.dimen.d_140);
        floatMargin = getResources().getDimensionPixelSize(R.dimen.d_30) + 20;
        getScreenSize();
        createFloatBoxView();
        tvLineWayVisibility(false);
    }

    @Override
    public void showAuditionPurchaseView(Goods4SaleVo goods4SaleVo, boolean isNewCustomer) {
        ll_purchase.setVisibility(View.VISIBLE);
        // Splits the two-decimal text on the dot, so "99.50" gives "99" for the integer view and
        // "50" for the decimal view. This needs the formatted text to contain a dot.
        String[] split = StringUtils.getFloatForTwoDim(goods4SaleVo.amount).split("\\.");
        tv_total_price_integer.setText(split[0]);
        tv_total_price_decimal.setText(split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
        if(isNewCustomer) {
            // New customers also see amountReal in struck-through text beside amount.
            tv_new_customer_price.setText(StringUtils.getFloatForTwoDim(goods4SaleVo.amountReal));
            //给文字添加横线
            tv_new_customer_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
            ll_new_customer_area.setVisibility(View.VISIBLE);
        }
        tv_audition_buy_price.setText(String.format(getString(R.string.audition_bye_price), StringUtils.getFloatForTwoDim(goods4SaleVo.amount)));
        // A purchased item has its button disabled both for clicks and for enabled state, and
        // greyed out. Otherwise it is re-enabled in the primary colour.
        if(goods4SaleVo.purchased) {
            tv_purchase.setClickable(false);
            tv_purchase.setEnabled(false);
            tv_purchase.setText("已购买");
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.divide_gray));
        } else {
            tv_purchase.setEnabled(true);
            tv_purchase.setClickable(true);
            tv_purchase.setText("立即购买");
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void setDownloadBtnVisible(boolean isVisible) {
        rl_vod_download.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSwitchSpeedBtnVisible(boolean isVisible) {
        rl_play_speed.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChatSendAreaVisible(boolean isVisible) {
        ll_chat_send_msg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View v) {
        // Every click in this class, including the floating window's close button and the guide
        // overlay, is dispatched from this switch.
        switch (v.getId()) {
            case R.id.rl_vod_download:
                mPresenter.handleDownloadBtnCLick(this);
                break;
            case R.id.iv_switch_window:
            case R.id.rl_switch_window:
                switchWindow();
                break;
            case R.id.rl_send:
                // Sends both the plain text and the rich text of the input.
                mPresenter.chatSend(et_chat.getChatText(), et_chat.getRichText());
                break;
            case R.id.btn_send1:
                // The two quick buttons send fixed content, "1" and "2", as both the text and the
                // rich text.
                mPresenter.chatSend("1", "1");
                break;
            case R.id.btn_send2:
                mPresenter.chatSend("2", "2");
                break;
            case R.id.iv_back:
                // In landscape the back icon only flips the orientation, the same as the back key.
                // In portrait it releases the VOD player and finishes.
                if(!isScreenPortrait(getResources().getConfiguration().orientation)) {
                    fullScreen();
                    return;
                }
                release();
                finish();
                break;
            case R.id.ll_video_mask:
                mPresenter.touchVideoMask();
                break;
            case R.id.iv_full_screen:
                fullScreen();
                break;
            case R.id.ll_watch_on_cellphone:
                mPresenter.onEndWatchOnPcClick(this);
                break;
            case R.id.tv_audition_end_buy:
            case R.id.tv_purchase:
                mPresenter.onPurchaseClick();
                break;
            case R.id.iv_play:
                // Ignored while no VOD player exists, which includes the whole of live mode.
                if(mVodPlayer != null) {
                    mPresenter.onIvPlayClick(this);
                }
                break;
            case R.id.rl_watch_on_pc:
                mPresenter.onWatchOnPcClick(this);
                // The timer is stopped here as well as whatever the presenter does, so phone watch
                // time ends when the PC option is chosen.
                watchTimer.stopTimer();
                break;
            case R.id.rl_small_window_revive:
                // Re-adds the collapsed floating window and plays the show animation.
                floatWindowVisible(true);
                break;
            case R.id.rl_switch_line://切换线路
                mPresenter.switchLines();
                break;
            case R.id.rl_play_speed:
                mPresenter.onVodSwitchSpeed();
                break;
            case R.id.iv_close_float_view:
                floatWindowVisible(false);
                break;
            case R.id.rl_switch_view_guide:
                // Restores floatView, which showSwitchViewGuide removed while the overlay was up.
                rl_live_root_box.removeView(switch_view_guide_view);
                rl_live_root_box.addView(floatView);
                break;
        }
    }

    @Override
    public void vodPlay(String playBackUrl) {
        // The player object is reused across calls and its surfaces are rebound each time: video
        // to the floating surface and the document to the main document view.
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
        }
        mVodPlayer.setGSVideoView(gs_video_view_float);
        mVodPlayer.setGSDocViewGx(gs_doc_view_gx);
        // Each callback either posts a message to vodHandler for view work or drives watchTimer
        // directly, and several do both.
        final GSOLPlayer.OnOLPlayListener listener = new GSOLPlayer.OnOLPlayListener() {
            @Override
            public void onInit(int totalPageNum, boolean HasAnimation, int totalTime, List<DocInfo> docInfoList) {
                Ln.d("vodPlay onInit");
                // The total time travels in arg1. The speed is reapplied from the presenter on
                // every init, and mDuration keeps the millisecond total for records.
                Message message = new Message();
                message.what = MSG_ON_INIT;
                message.arg1 = totalTime;
                vodHandler.sendMessage(message);
                mVodPlayer.setSpeed(mPresenter.getPlaySpeed(), null);
                mDuration = totalTime;
            }

            @Override
            public void onVideoStart() {
                Ln.d("vodPlay onVideoStart");
                mPresenter.onVodVideoStart();
                mPresenter.onVideoStart(LiveActivity.this);
                // The VOD callbacks pass true as the timer's second argument, and the live ones
                // pass false.
                iv_switch_window.setClickable(true);
                watchTimer.startTimer(0L, true);
            }

            @Override
            public void onDocInfo(List<DocInfo> docInfoList) {

            }

            @Override
            public void onChatCensor(String s, String s1) {

            }

            @Override
            public void onChat(List<ChatMsg> list) {
                mPresenter.onVodHistoryChat(list);
            }

            @Override
            public void onPlayPause() {
                Ln.d("vodPlay onPlayPause");
                // MSG_PAUSE swaps the icon to play and tells the presenter the status is 1.
                vodHandler.obtainMessage(MSG_PAUSE).sendToTarget();
                watchTimer.pauseTimer();
            }

            @Override
            public void onPlayResume() {
                Ln.d("vodPlay onPlayResume");
                vodHandler.obtainMessage(MSG_PLAY).sendToTarget();
                // Resumes counting from the last known second, so 125,400 ms restarts the timer at
                // 125.
                watchTimer.startTimer(currentVideoProgress / 1000, true);
            }

            @Override
            public void onSeek(int position) {
                Ln.d("vodPlay onSeek:"+position);
                // The int is boxed into obj, and MSG_ON_SEEK casts it back.
                vodHandler.obtainMessage(MSG_ON_SEEK, position).sendToTarget();
                watchTimer.restartTimer(position / 1000, true);
            }

            @Override
            public void onPosition(int position) {
                Ln.d("vodPlay onPosition:"+position);
                // A report more than 30 s past the last known position is treated as a jump, and
                // the timer restarts there. From 60,000 to 95,000 the gap is 35,000, so it
                // restarts at 95. A backward jump gives a negative gap and is not caught here.
                if(position - currentVideoProgress > 30000) {
                    watchTimer.restartTimer(position / 1000, true);
                }
                vodHandler.obtainMessage(MSG_ON_POSITION, position).sendToTarget();
                // The timer's progress is updated in whole seconds on every report, after any
                // restart.
                watchTimer.updateCurrentProgress(position / 1000);
            }

            @Override
            public void onPlayStop() {
                Ln.d("vodPlay onPlayStop");
                watchTimer.stopTimer();
                mPresenter.onVodPlayStop(LiveActivity.this);
                // Reset so that a later resume or caching end starts the timer from 0.
                currentVideoProgress = 0;
            }

            @Override
            public void onVideoSize(int position, int width, int height) {
                mPresenter.onVodVideoSize(LiveActivity.this, width, height);

            }

            @Override
            public void onCaching(boolean isCaching) {
                Ln.d("vodPlay onCaching:"+isCaching);
                // Buffering pauses the timer. When buffering ends, the timer resumes from the last
                // known second.
                if(isCaching) {
                    watchTimer.pauseTimer();
                } else {
                    watchTimer.startTimer(currentVideoProgress / 1000, true);
                }
            }

            @Override
            public void onError(int errorCode) {
                Ln.d("vodPlay onError:"+errorCode);
                watchTimer.stopTimer();
            }

            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onPageSize(int i, int i1, int i2) {

            }
        };
        mVodPlayer.play(playBackUrl, listener, "", false);
    }

    @Override
    public void resizeVideo(int videoHeight) {
        // Posted rather than applied directly, so the layout change runs on vodHandler's thread.
        Message message = Message.obtain();
        message.what = RESIZE_VIDEO;
        message.arg1 = videoHeight;
        vodHandler.sendMessage(message);
    }

    @Override
    public void vodSeekTo(int progress) {
        // The timer restarts at the target second even when no VOD player exists and the seek
        // itself is skipped.
        watchTimer.restartTimer(progress / 1000, true);
        if (mVodPlayer != null) {
            mVodPlayer.seekTo(progress);
        }
    }

    @Override
    public void onVodVideoInit(int totalTime) {
        if (sk_bar != null) {
            // Both bars use the millisecond total as max, while the labels below use whole
            // seconds, so 3,600,000 ms is shown as 3600 s.
            sk_bar.setMax(totalTime);
            sk_touch_progress.setMax(totalTime);
        }
        int time = totalTime / 1000;
        tv_live_time.setText(TimeUtils.getTime(time));
        // The icon shows pause because playback is running once init arrives.
        iv_play.setImageResource(R.drawable.video_live_pause);

        tv_touch_live_time.setText("/" + TimeUtils.getTime(time));
    }

    @Override
    public void vodPause() {
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    public void vodResume() {
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    /**
     * 替换历史聊天数据
     *
     * @param chatMsgList
     */
    @Override
    public void refreshHistoryChatAdapter(List<ChatMsg> chatMsgList) {
        // Replaces the whole history and then jumps to its last row using the history adapter.
        chatHistoryAdapter.setDatas(chatMsgList);
        scrollToBottom(false);
    }

    @Override
    public void livePlay() {
        // A new Player is built on every call, so each rejoin after onPause gets a fresh instance
        // with the same surface bindings: video to the floating surface and the document to the
        // main view.
        mPlayer = new Player();
        mPlayer.setGSVideoView(gs_video_view_float);
        mPlayer.setGSDocViewGx(gs_doc_view_gx);

        gs_doc_view_gx.showFillView();
        // Replaces the center-crop mode that createFloatBoxView set on the floating surface with
        // fill XY.
        gs_video_view_float.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        ExpressionResource.initExpressionResource(this);
        // The expression resources are loaded before the chat listener is attached.
        mPlayer.setOnChatListener(new OnChatListenerEx());
        onPlayListener = new OnPlayListener() {
            // Kept per listener instance. onPublish(false) sets it, and while it is set onCaching
            // neither hides the not-started layout nor changes the timer.
            private boolean isTeacherPause = false;
            @Override
            public void onJoin(int retCode) {
                Ln.d("livePlay onJoin:"+retCode);
                String joinInfo = "";
                // Every code shows a toast. Only 6 starts the timer and reports the start, and
                // only 11 shows the not-started layout.
                switch (retCode) {
                    case 6://加入成功
                        joinInfo = "加入成功";
                        watchTimer.startTimer(0, false);
                        mPresenter.onVideoStart(LiveActivity.this);
                        break;
                    case 7://正在加入
                        joinInfo = "正在加入";
                        break;
                    case 8://连接失败
                        joinInfo = "连接失败";
                        break;
                    case 10://连接服务器失败
                        joinInfo = "连接服务器失败";
                        break;
                    case 11://直播还未开始
                        joinInfo = "直播还未开始";
                        setNotStartLayoutVisible(true);
                        break;
                    case 12://人数已满
                        joinInfo = "人数已满";
                        break;
                    default:
                        joinInfo = "加入返回错误" + retCode;
                        break;
                }
                ToastUtil.showOnMainThread(LiveActivity.this, LiveActivity.this, joinInfo);
            }

            @Override
            public void onLeave(int retCode) {
                Ln.d("livePlay onLeave:" + retCode);
                // The timer stops for every leave code. Only codes 3 and 5 notify the presenter,
                // and any unlisted code shows an empty toast.
                watchTimer.stopTimer();
                String leaveInfo = "";
                switch (retCode) {
                    case 1://用户自己退出，默认值
                        leaveInfo = "您已经退出直播间";
                        break;
                    case 2://被 T
                        leaveInfo = "您已被踢出直播间";
                        break;
                    case 3://网络超时
                        leaveInfo = "连接超时，您已经退出直播间";
                        mPresenter.onLeaveLive();
                        break;
                    case 4://房间已停止
                        leaveInfo = "直播已经停止";
                        break;
                    case 5:
                        leaveInfo = "您已退出直播间，请检查网络、直播间等状态";
                        mPresenter.onLeaveLive();
                        break;
                }
                ToastUtil.showOnMainThread(LiveActivity.this, LiveActivity.this, leaveInfo);
            }

            @Override
            public void onUserJoin(UserInfo userInfo) {

            }

            @Override
            public void onUserLeave(UserInfo userInfo) {

            }

            @Override
            public void onUserUpdate(UserInfo userInfo) {

            }

            @Override
            public void onRosterTotal(int i) {

            }

            @Override
            public void onReconnecting() {
                Ln.d("livePlay onReconnecting");
                watchTimer.stopTimer();
            }

            @Override
            public void onVideoBegin() {
                Ln.d("livePlay onVideoBegin");
                // Video beginning restarts the live timer from 0, hides the not-started notice,
                // shows the line switch and enables window switching.
                watchTimer.restartTimer(0, false);
                setNotStartLayoutVisible(false);
                tvLineWayVisibility(true);
                mPresenter.onVideoStart(LiveActivity.this);
                iv_switch_window.setClickable(true);
            }

            @Override
            public void onVideoEnd() {
                Ln.d("livePlay onVideoEnd");
                watchTimer.stopTimer();
                mPresenter.onVideoEnd();
            }

            @Override
            public void onVideoSize(int width, int height, boolean bLand) {

            }

            @Override
            public void onVideoDataNotify() {

            }

            @Override
            public void onPublicMsg(long userId, String strContent) {

            }

            @Override
            public void onLiveText(String sender, String strContent) {

            }

            @Override
            public void onRollcall(int timeout) {

            }

            @Override
            public void onLottery(int nType, String strContent) {

            }

            @Override
            public void onFileShare(int size, String strName, String strDesc) {

            }

            @Override
            public void onFileShareDl(int speed, String strName, String strDesc) {

            }

            @Override
            public void onInvite(int timeout, boolean isAutoOpenMic) {

            }

            @Override
            public void onMicNotify(int isOpen) {

            }

            @Override
            public void onCameraNotify(int isOpen) {

            }

            @Override
            public void onScreenStatus(boolean isOpen) {

            }

            @Override
            public void onCaching(boolean buffering) {
                Ln.d("livePlay onCaching:"+buffering + " isTeacherPause:" + isTeacherPause);
                // While publishing is off, buffering changes are ignored, so the timer stays
                // stopped as onPublish(false) left it.
                if(!isTeacherPause) {
                    setNotStartLayoutVisible(false);
                    if (buffering) {
                        watchTimer.pauseTimer();
                    } else {
                        watchTimer.startTimer(0, false);
                    }
                }
            }

            @Override
            public void onPageSize(int docId, int pageCount, int minPage) {

            }

            @Override
            public void onDocSwitch(int docId, String docSubject) {

            }

            @Override
            public void onModuleFocus(int moduleId) {

            }

            @Override
            public void onIdcList(List<PingEntity> idcList) {

            }

            @Override
            public void onErr(int errorCode) {
                Ln.d("livePlay onErr:" + errorCode);
                // The timer is stopped for every error before the message is chosen. Unknown codes
                // fall through to a generic message that contains the code.
                watchTimer.stopTimer();
                String errorInfo = "";
                switch (errorCode) {
                    case 5:
                        errorInfo = "站点登录帐号或登录密码错误";
                        break;
                    case 0:
                        errorInfo = "编号不存在";
                        break;
                    case 4:
                        errorInfo = "口令错误";
                        break;
                    case -100:
                        errorInfo = "域名domain不正确";
                        break;
                    case -101:
                        errorInfo = "请求超时，稍后重试";
                        break;
                    case -103:
                        errorInfo = "站点不可用，请联系客服或相关人员";
                        break;
                    case -104:
                        errorInfo = "网络不可用，请检查网络连接正常后再试";
                        break;
                    case -106:
                        errorInfo = "service  错误，请确认是webcast还是training";
                        break;
                    case -107:
                        errorInfo = "initparam参数不全";
                        break;
                    case -108:
                        errorInfo = "第三方认证失败";
                        break;
                    default:
                        errorInfo = "错误：errCode = " + errorCode;
                        break;
                }
                ToastUtil.showOnMainThread(LiveActivity.this, LiveActivity.this, errorInfo);
            }

            @Override
            public void onThirdVote(String s) {

            }

            @Override
            public void onRewordEnable(boolean b, boolean b1) {

            }

            @Override
            public void onRedBagTip(RewardResult rewardResult) {

            }

            @Override
            public void onGotoPay(PayInfo payInfo) {

            }

            @Override
            public void onGetUserInfo(UserInfo[] userInfo) {

            }

            @Override
            public void onLiveInfo(LiveInfo liveInfo) {

            }

            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onSubject(String s) {

            }

            @Override
            public void onPublish(boolean b) {
                Ln.d("livePlay onPublish:" + b);
                // On publish the current line from getCurIdc is handed to the presenter, and
                // start-up is reported in the same way as for a join.
                if (b) {
                    mPresenter.setCurrentLineWay(mPlayer.getCurIdc());
                    mPresenter.onVideoStart(LiveActivity.this);
                    iv_switch_window.setClickable(true);
                }
                if(b) {
                    watchTimer.startTimer(0, false);
                } else {
                    watchTimer.stopTimer();
                }
                // Mirrors the publish state so that onCaching can ignore buffering while nothing
                // is published.
                isTeacherPause = !b;
            }
        };
        // Joins with the application context and the presenter's init parameters. The result comes
        // back through onJoin.
        mPlayer.join(getApplicationContext(), mPresenter.initParam(), onPlayListener);
    }

    @Override
    public void releasePlayer() {
        // Leaves before releasing. mPlayer keeps its reference afterwards, so the later null
        // checks still pass.
        watchTimer.stopTimer();
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
        }
    }

    @Override
    public void showSwitchViewGuide(int margin) {
        // The overlay fills the root, with its image pinned to the end edge and pushed down by
        // margin. floatView is taken out while the overlay is shown, and the overlay's click
        // handler puts it back.
        switch_view_guide_view = View.inflate(this, R.layout.live_show_switch_view_guide, null);
        rl_switch_view_guide = (RelativeLayout) switch_view_guide_view.findViewById(R.id.rl_switch_view_guide);
        iv_switch_view_guide = (ImageView) switch_view_guide_view.findViewById(R.id.iv_switch_view_guide);
        rl_switch_view_guide.setOnClickListener(this);
        rl_live_root_box.addView(switch_view_guide_view);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(0, 0, 0, 0);
        rl_switch_view_guide.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, margin, 0, 0);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        iv_switch_view_guide.setLayoutParams(layoutParams2);
        rl_live_root_box.removeView(floatView);
        rl_switch_view_guide.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A horizontal swipe on the mask seeks in 10 s steps. For example, with
        // currentVideoProgress at 45,000, two left steps show 35,000 and then 25,000, and
        // ACTION_UP seeks to 25,000.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                // Each gesture starts from the last known position, not from any target left by an
                // earlier swipe.
                movePosition = currentVideoProgress;
                break;
            case MotionEvent.ACTION_UP:
                // A seek is issued only when the gesture passed the slop. The overlay is hidden at
                // the same moment.
                if(!isFirstScroll) {
                    if (MODE == VIDEO_MODE) {
                        rl_touch_box.setVisibility(View.GONE);
                        if(mVodPlayer != null) {
                            mVodPlayer.seekTo(movePosition);
                        }
                    }
                }
                if(isMove) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                distanceX = startX - endX;
                distanceY = startY - endY;
                //调至响应手指滑动距离
                int flowSpace = DensityUtils.dip2px(LiveActivity.this, 10);
                if (Math.abs(distanceX) < flowSpace && Math.abs(distanceY) < flowSpace) return true;
                // Only the first qualifying move decides the mode for the rest of the gesture.
                if (isFirstScroll) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        MODE = VIDEO_MODE;
                    }
                    isFirstScroll = false;
                }
                if (MODE == VIDEO_MODE) {
                    //向左滑动，后退
                    if (distanceX >= DensityUtils.dip2px(LiveActivity.this, STEP_PROGRESS)) {
                        // At 0 no further backward step is taken. A step from 5,000 would give
                        // -5,000, which is clamped to 0.
                        if (movePosition > 0) {
                            movePosition -= VIDEO_STEP;
                            if (movePosition < 0) {
                                movePosition = 0;
                            }
                            iv_touch_progress_icon.setImageResource(R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(movePosition);
                        break;
                    }
                    //向右滑动，快进
                    if (distanceX < 0 - DensityUtils.dip2px(LiveActivity.this, STEP_PROGRESS)) {
                        // Forward steps are clamped to the presenter's live duration, compared
                        // directly with the millisecond position.
                        if (movePosition < mPresenter.getLiveDuration()) {
                            movePosition += VIDEO_STEP;
                            if(movePosition > mPresenter.getLiveDuration()) {
                                movePosition = mPresenter.getLiveDuration();
                            }
                            iv_touch_progress_icon.setImageResource(R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(movePosition);
                    }
                }
                break;
        }
        // Returned for down events and unconsumed moves, so taps still reach the click listener.
        return false;
    }

    private void updateVideoPosition(int vodProgress) {
        // The overlay is shown on every step, and onTouch hides it again on ACTION_UP.
        tv_touch_current_progress_touch.setText(StringUtils.getTimeInfo(vodProgress));
        sk_touch_progress.setProgress(vodProgress);
        rl_touch_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyOnlineChatAdapter(){
        // Only refreshes the list. The presenter updates the adapter's data before this is called.
        chatOnlineAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg) {
        // "IN_MONET" with the mobile-data setting off shows a toast, stops the timer and pauses
        // only the VOD player, so a live session keeps playing. "ORDER_FINISH" closes the
        // activity.
        if ("IN_WIFI".equals(msg)) {
            // WiFi 下无需处理
        } else if ("IN_MONET".equals(msg)) {
            if (!mSpUtil.isMonet()) {
                ToastUtil.show(LiveActivity.this, R.string.no_monet_watch);

                if(mVodPlayer != null) {
                    watchTimer.stopTimer();
                    mVodPlayer.pause();
                }
            }
        } else if ("DISCONNECT".equals(msg)) {
            ToastUtil.show(this, R.string.public_network_error_text);
        } else if (msg.equals("ORDER_FINISH")) {
            finish();
        }
    }

    @Override
    public void startDownloadAnim(final boolean isDownloadAnimRunning) {
        // The arrow is looped by restarting it 10 ms after each end, while the flag captured at
        // call time is true. A call with false plays the arrow once.
        iv_vod_download.setImageResource(R.drawable.video_live_download_frame);
        downloadAnimation = AnimationUtils.loadAnimation(this, R.anim.live_download_anim);
        downloadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDownloadAnimRunning) {
                            iv_vod_download_arrow.clearAnimation();
                            downloadAnimation.reset();
                            iv_vod_download_arrow.startAnimation(downloadAnimation);
                        }
                    }
                }, 10);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_vod_download_arrow.startAnimation(downloadAnimation);
        iv_vod_download_arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadAnim() {
        // The animation is reset and cancelled before the view's animation is cleared and the
        // arrow hidden.
        if (downloadAnimation != null) {
            downloadAnimation.reset();
            downloadAnimation.cancel();
        }
        iv_vod_download_arrow.clearAnimation();
        iv_vod_download_arrow.setVisibility(View.GONE);
    }

    @Override
    public void showDownloadFinishView() {
        iv_vod_download.setImageResource(R.drawable.video_live_download_complete);
        hideDownloadAnim();
    }

    @Override
    public void setDownloadBtnComplete() {
        iv_vod_download.setImageResource(R.drawable.video_live_download_complete);
    }

    @Override
    public void setDownloadBtnPause() {
        iv_vod_download.setImageResource(R.drawable.video_live_download_pause);
    }

    @Override
    public void switchLines(String line, OnTaskRet taskRet, String way) {
        // The line only changes in live mode, and taskRet receives the outcome. The label is
        // updated even when no Player exists.
        if (mPlayer != null) {
            mPlayer.setIdcId(line, taskRet);
        }
        if (tv_switch_line != null) {
            tv_switch_line.setText(way);
        }
    }

    private void setNotStartLayoutVisible(final boolean isVisible) {
        // Posted with runOnUiThread because player callbacks call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_live_unstart_remind != null) {
                    rl_live_unstart_remind.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void tvLineWayVisibility(final boolean isPlaying) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_switch_line.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void isShowLineSwitch(final boolean isFullScreen) {
        // The line switch is hidden in full screen and shown otherwise. This posts to the UI
        // thread, and tvLineWayVisibility posts again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_switch_line != null) {
                    tvLineWayVisibility(!isFullScreen);
                }
            }
        });

    }

    /**
     * 回放切换倍速
     */
    @Override
    public void switchSpeed(int index, PlaySpeed playSpeed) {
        // Indexes 1 to 3 pick the 1.0x, 1.2x and 1.5x icons, and any other index leaves the icon
        // as it was. The timer restarts at the current second because the rate changed.
        if (index == 1) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_10);
        } else if (index == 2) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_12);
        } else if (index == 3) {
            iv_play_speed.setImageResource(R.drawable.video_live_speed_15);
        }
        if(mVodPlayer != null) {
            mVodPlayer.setSpeed(playSpeed, null);
            watchTimer.restartTimer(currentVideoProgress / 1000, true);
        }
    }

    private void switchWindow() {
        // If the main video is showing, video moves to the floating window and the document takes
        // the main area; otherwise the reverse happens. In each pair exactly one surface is
        // visible, and the player is rebound to the two visible ones.
        if (gs_video_view.isShown()) {
            gs_video_view.setVisibility(View.GONE);
            gs_doc_view_gx.setVisibility(View.VISIBLE);
            gs_video_view_float.setVisibility(View.VISIBLE);
            gs_doc_view_gx_float.setVisibility(View.GONE);
            changeShowSource(gs_video_view_float, gs_doc_view_gx);
            iv_switch_window.setImageResource(R.drawable.switch_window_ppt);
            iv_small_window_revive.setImageResource(R.drawable.revive_video);//修改mini窗口显示为视频的图片
        } else {
            gs_video_view.setVisibility(View.VISIBLE);
            gs_doc_view_gx.setVisibility(View.GONE);
            gs_video_view_float.setVisibility(View.GONE);
            gs_doc_view_gx_float.setVisibility(View.VISIBLE);
            changeShowSource(gs_video_view, gs_doc_view_gx_float);
            iv_switch_window.setImageResource(R.drawable.switch_window_video);
            iv_small_window_revive.setImageResource(R.drawable.revive_ppt);//修改mini窗口显示为ppt的图片
        }
    }

    /**
     * 切换视频优先或者ppt优先。其实就是交换视频控件和文档控件的位置。
     *
     * @param gsVideoView
     * @param gsDocViewGx
     */
    private void changeShowSource(GSVideoView gsVideoView, GSDocViewGx gsDocViewGx) {
        // The live player takes precedence if both players exist.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(gsDocViewGx);
            mPlayer.setGSVideoView(gsVideoView);
        } else if (mVodPlayer != null) {
            mVodPlayer.setGSDocViewGx(gsDocViewGx);
            mVodPlayer.setGSVideoView(gsVideoView);
        }
    }

    /**
     * 创建浮动窗口并添加到主布局
     */
    private void createFloatBoxView() {
        // Built only once. The floating surfaces are set to draw on top so they appear above the
        // main surfaces that sit underneath.
        if (floatView == null) {
            floatView = View.inflate(this, R.layout.item_live_float_box, null);
            rl_float_box = (RelativeLayout) floatView.findViewById(R.id.rl_float_box);
            rl_float_video_area = (RelativeLayout) floatView.findViewById(R.id.rl_float_video_area);
            iv_close_float_view = (ImageView) floatView.findViewById(R.id.iv_close_float_view);
            iv_close_float_view.setOnClickListener(this);
            gs_video_view_float = (GSVideoView) floatView.findViewById(R.id.gs_video_view_float);
            gs_doc_view_gx_float = (MyGSDocView) floatView.findViewById(R.id.gs_doc_view_gx_float);
            iv_float = (ImageView) floatView.findViewById(R.id.iv_float);
            gs_video_view_float.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
            gs_doc_view_gx_float.showFillView();
            rl_live_root_box.addView(floatView);
            gs_video_view_float.setZOrderOnTop(true);
            gs_doc_view_gx_float.setZOrderOnTop(true);
            rl_float_box.setOnTouchListener(new FloatViewTouchListener());
        }
    }

    @Override
    public void chatSend(String msgContent, String richText) {
        // Chat sending goes through the live Player only. On success AFTER_CHAT_TO_PUBLIC lets the
        // presenter react on vodHandler's thread, and a failure shows a toast through the main
        // thread.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setContent(msgContent);
        chatMsg.setRichText(richText);
        mPlayer.chatToPublic(chatMsg, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean success, int ret, String desc) {
                if (success) {
                    vodHandler.sendEmptyMessage(AFTER_CHAT_TO_PUBLIC);
                } else {
                    ToastUtil.showOnMainThread(LiveActivity.this, LiveActivity.this, "发送失败");
                }
            }
        });
        // The input is cleared straight away, before the send result is known.
        et_chat.setText("");
    }

    @Override
    public void refreshSelfChat(String content, String richText) {
        // A local echo with sender "我" and zero ids, passed through the same presenter path as
        // received chat.
        OnlineChatBean onlineChatBean = new OnlineChatBean(0, "我", 0, content, richText, 0);
        mPresenter.onVodOnlineChat(onlineChatBean);
    }

    @Override
    public void goPurchase(Goods4SaleVo goods4SaleVo, boolean isNewExclusive) {
        Intent intent = new Intent(this, StudyPayActivity.class);
        // StudyPayActivity reads the item under GOODS_DATA_BEAN and the flag under
        // IS_NEW_EXCLUSIVE.
        intent.putExtra("GOODS_DATA_BEAN", goods4SaleVo);
        intent.putExtra("IS_NEW_EXCLUSIVE", isNewExclusive);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(LiveActivity.this, 3);
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        // After the drag ends, this seeks and posts MSG_PLAY, which sets status 0 and shows the
        // pause icon.
        vodSeekTo(progress);
        vodHandler.obtainMessage(MSG_PLAY).sendToTarget();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    private class TextWatcherEx implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            monitoringChatText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void monitoringChatText(CharSequence s) {
        // An empty input hides the send button.
        rl_send.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取屏幕尺寸
     */
    private void getScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    private void fullScreen() {
        // Portrait goes to sensor landscape and anything else to sensor portrait. The layout
        // change itself follows in onConfigurationChanged.
        setRequestedOrientation(isScreenPortrait(getResources().getConfiguration().orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape routes to the presenter's full-screen handling and any other orientation to
        // normal handling. The presenter then calls back videoFullScreen or videoNormalScreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.videoFullScreen();
        } else {
            mPresenter.videoNormalScreen();
        }
    }

    private boolean isScreenPortrait(int screen) {
        return screen == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || screen == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 竖屏时浮窗的位置
     */
    private void normalPosition() {
        // Puts the box against the right edge, 40 px below mid-height. With a screen height of
        // 1920, top is 1000.
        top = screenHeight / 2 + 40;
        left = screenWidth - floatWidth;
        reLayout();
    }

    /**
     * 全屏时浮窗的位置
     */
    private void fullscreenPosition() {
        // Puts the box against the right edge above the bottom margin. With a height of 1080,
        // floatMaxTop of 140 and floatMargin of 50, top is 890.
        top = screenHeight - floatMaxTop - floatMargin;
        left = screenWidth - floatWidth;
        reLayout();
    }

    /**
     * The box is moved only while top is at or above screenHeight - floatMaxTop, and its height is
     * always floatMaxTop. In both orientations the margins follow left and top.
     */
    private void reLayout() {
        // Both orientations build the same parameters. With screenHeight 1920 and floatMaxTop 140,
        // a top of 1800 is rejected and the box stays where it was.
        int screen = getResources().getConfiguration().orientation;
        if (!isScreenPortrait(screen)) {
            if (top <= screenHeight - floatMaxTop) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(floatWidth, floatMaxTop);
                layoutParams.setMargins(left, top, 0, 0);
                rl_float_box.setLayoutParams(layoutParams);
            }
        } else {
            if (top <= screenHeight - floatMaxTop) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(floatWidth, floatMaxTop);
                layoutParams.setMargins(left, top, 0, 0);
                rl_float_box.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void videoNormalScreen(int height) {//竖屏
        getScreenSize();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the fullscreen flag and the no-limits flag that videoFullScreen set.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // A height of 0 falls back to 540 pixels for the video box and both main surfaces.
        if (height == 0) {
            height = 540;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rl_video_box.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        gs_doc_view_gx.setLayoutParams(layoutParams1);
        gs_video_view.setLayoutParams(layoutParams1);
        // The watch-on-PC button returns only if the presenter allows it, while videoFullScreen
        // always hides it.
        if (mPresenter.couldShowWatchOnPcBtn()) {
            rl_watch_on_pc.setVisibility(View.VISIBLE);
        }
        iv_full_screen.setImageResource(R.drawable.play_full_screen);
        normalPosition();
        // Margins of 10 and 10 in normal mode, against 40 and 50 in full screen, are applied only
        // on devices with a navigation bar.
        if (ScreenUtils.checkDeviceHasNavigationBar(LiveActivity.this)) {
            mPresenter.setViewMarginRight(LiveActivity.this, 10, 10);
        }
    }

    @Override
    public void videoFullScreen() {//全屏
        getScreenSize();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // In full screen the video box and both main surfaces take the whole current screen
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        rl_video_box.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        gs_doc_view_gx.setLayoutParams(layoutParams1);
        gs_video_view.setLayoutParams(layoutParams1);
        rl_watch_on_pc.setVisibility(View.GONE);
        iv_full_screen.setImageResource(R.drawable.play_small_screen);
        fullscreenPosition();
        if (ScreenUtils.checkDeviceHasNavigationBar(LiveActivity.this)) {
            mPresenter.setViewMarginRight(LiveActivity.this, 40, 50);
        }
    }

    @Override
    public void setViewMarginRight(LinearLayout.LayoutParams layoutParams1, LinearLayout.LayoutParams layoutParams2, int type) {
        // iv_full_screen always gets the first parameters. Type 1 moves the speed button. Type 2
        // moves the line switch if it is showing, otherwise the watch-on-PC button.
        iv_full_screen.setLayoutParams(layoutParams1);
        if (type == 1) {
            rl_play_speed.setLayoutParams(layoutParams2);
        } else if (type == 2) {
            if (rl_switch_line.isShown()) {
                rl_switch_line.setLayoutParams(layoutParams2);
            } else {
                rl_watch_on_pc.setLayoutParams(layoutParams2);
            }
        }
    }

    @Override
    public void setPurchaseViewVisible(boolean isVisible) {
        ll_purchase.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChatSendViewVisible(boolean isVisible) {
        ll_chat_send_msg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scrollToBottom(final boolean isInit) {
        // Posted so the selection runs after the list has laid out new rows. True uses the online
        // adapter and grabs focus, false uses the history adapter. With an empty adapter the
        // selection is -1.
        lv_chat.post(new Runnable() {
            @Override
            public void run() {
                if(isInit){
                    lv_chat.requestFocusFromTouch();
                    lv_chat.setSelection(chatOnlineAdapter.getCount() - 1);
                }else{
                    lv_chat.setSelection(chatHistoryAdapter.getCount() - 1);
                }
            }
        });
    }

    @Override
    public void updateProgress(final long timeNow) {//时刻更新进度
        // Posted to the UI thread. The long is cast to int for both the label and the bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tv_current_progress != null) {
                    tv_current_progress.setText(TimeUtils.formatTime((int) timeNow));
                }
                if (sk_bar != null) {
                    sk_bar.setProgress((int) timeNow);
                }
            }
        });
    }

    @Override
    public boolean isShowController() {
        // The controller counts as shown while either the bottom controls or the title bar is
        // visible.
        return ll_controller.isShown() || ll_title.isShown();
    }

    @Override
    public void hideController() {
        if (ll_controller != null) {
            ll_controller.clearAnimation();
            // The out animations only set their views to GONE when they end, and the title's end
            // notifies the presenter.
            ll_controller.startAnimation(controllerOutAnimation);
        }
        if (ll_title != null) {
            ll_title.clearAnimation();
            ll_title.startAnimation(titleOutAnimation);
        }
    }

    @Override
    public void showController(boolean isTeacherPause, boolean isLive, boolean isLivePlaying) {
        if (ll_title != null) {
            ll_title.setVisibility(View.VISIBLE);
            ll_title.clearAnimation();
            ll_title.startAnimation(titleInAnimation);
        }
        // During a teacher pause only the title slides in. The line switch is restored for a
        // playing live session if it is hidden.
        if (ll_controller != null && !isTeacherPause) {
            ll_controller.setVisibility(View.VISIBLE);
            ll_controller.clearAnimation();
            ll_controller.startAnimation(controllerInAnimation);
        }
        if (isLive && isLivePlaying && !rl_switch_line.isShown()) {
            tvLineWayVisibility(true);
        }
    }

    @Override
    public void refreshProgressVideoBottom(int totalTime, int currentTime) {
        // currentTime is in milliseconds and is turned into whole seconds before the float
        // division, while totalTime is used as seconds. For a total of 3600 and 900,000 ms the
        // weights are 0.25 and 0.75.
        float nowProgress = (float) (currentTime / 1000) / totalTime;
        float remainingProgress = (float) (totalTime - (currentTime / 1000)) / totalTime;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 2), nowProgress);
        iv_progress_left.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 2), remainingProgress);
        iv_progress_right.setLayoutParams(layoutParams2);
    }

    @Override
    public void showAuditionEndView() {
        rl_audition_end.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnim() {
        // The title slides down from one full height above over 500 ms, and hides the thin bottom
        // progress bar as it starts.
        titleInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_progress_video_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //播放器标题动画退场
        titleOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_title.setVisibility(View.GONE);
                // The presenter is told once the title has fully left.
                mPresenter.onTitleAnimationEnd();
            }
        });
        //播放器控制台动画入场
        controllerInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //播放器控制台动画退场
        controllerOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        controllerOutAnimation.setDuration(500);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controller.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showVideoBottomProgress() {
        ll_progress_video_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWatchOnPcBtn() {
        rl_watch_on_pc.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWatchOnPCView() {
        rl_watch_on_pc.setVisibility(View.GONE);
        rl_watch_on_pc_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWatchOnPCDialog(String ridPrefix, String liveId) {
        DialogUtil.hideDialog();
        DialogUtil.showWatchOnPcDialog(LiveActivity.this, liveId, ridPrefix);
    }

    @Override
    public void endWatchOnPc() {
        rl_watch_on_pc_box.setVisibility(View.GONE);
    }

    @Override
    public void setVideoMaskClickEnable(boolean isEnable) {
        ll_video_mask.setEnabled(isEnable);
    }

    @Override
    public void initFloatWindowAnimation() {
        // Translation from the floating window to the revive button: dx is the button x minus the
        // window x minus half the window width, and dy is the difference in y. For a button at
        // (900, 300), a window at (700, 800) and a width of 400, that gives 0 and -500.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(floatView, View.TRANSLATION_X, reviveFloatViewBtnLocation[0] - floatWindowLocation[0] - floatView.getWidth() / 2, 0);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(floatView, View.TRANSLATION_Y, reviveFloatViewBtnLocation[1] - floatWindowLocation[1], 0);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(floatView, View.SCALE_X, 0.1f, 1.0f);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(floatView, View.SCALE_Y, 0.1f, 1.0f);
        // Show runs from that offset back to 0 while scaling from 0.1 to 1 over 500 ms. The sets
        // are rebuilt on each hide from fresh locations.
        floatWindowShowAnimationSet = new AnimatorSet();
        floatWindowShowAnimationSet.setDuration(500);
        floatWindowShowAnimationSet.setInterpolator(new AccelerateInterpolator());
        floatWindowShowAnimationSet.play(oa1).with(oa2).with(oa3).with(oa4);
        floatWindowShowAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                floatView.setVisibility(View.VISIBLE);
                rl_small_window_revive.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rl_float_video_area.setBackgroundColor(getResources().getColor(R.color.black));
                iv_float.setVisibility(View.GONE);
                iv_close_float_view.setVisibility(View.VISIBLE);
                // After growing, only the surface not shown in the main area returns: the document
                // if main video is shown, otherwise the video.
                if (gs_video_view.isShown()) {
                    gs_doc_view_gx_float.setVisibility(View.VISIBLE);
                } else {
                    gs_video_view_float.setVisibility(View.VISIBLE);
                }
            }
        });


        ObjectAnimator oa5 = ObjectAnimator.ofFloat(floatView, View.TRANSLATION_X, 0, reviveFloatViewBtnLocation[0] - floatWindowLocation[0] - floatView.getWidth() / 2);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(floatView, View.TRANSLATION_Y, 0, reviveFloatViewBtnLocation[1] - floatWindowLocation[1]);
        ObjectAnimator oa7 = ObjectAnimator.ofFloat(floatView, View.SCALE_X, 1.0f, 0.1f);
        ObjectAnimator oa8 = ObjectAnimator.ofFloat(floatView, View.SCALE_Y, 1.0f, 0.1f);
        floatWindowHideAnimationSet = new AnimatorSet();
        floatWindowHideAnimationSet.setDuration(500);
        floatWindowHideAnimationSet.setInterpolator(new AccelerateInterpolator());
        floatWindowHideAnimationSet.play(oa5).with(oa6).with(oa7).with(oa8);
        floatWindowHideAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At the start of hiding, both surfaces are hidden and a placeholder image is
                // shown instead. The image is chosen by which source the floating window was
                // showing.
                mPresenter.onFloatWindowAnimationStart();
                rl_float_video_area.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (gs_video_view.isShown()) {
                    iv_float.setImageResource(R.drawable.close_float_ppt);
                } else {
                    iv_float.setImageResource(R.drawable.close_float_video);
                }
                iv_float.setVisibility(View.VISIBLE);
                iv_close_float_view.setVisibility(View.GONE);
                gs_doc_view_gx_float.setVisibility(View.GONE);
                gs_video_view_float.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed once it has shrunk, and the revive button takes its place.
                rl_live_root_box.removeView(floatView);
                rl_small_window_revive.setVisibility(View.VISIBLE);
            }
        });
    }

    private void floatWindowVisible(boolean isVisible) {
        if (isVisible) {
            // The view is re-added invisible and the show set built by the last hide is started.
            // The revive button is only visible after a hide, so that set already exists.
            rl_live_root_box.addView(floatView);
            floatView.setVisibility(View.INVISIBLE);
            floatWindowShowAnimationSet.start();
        } else {
            // Both locations are measured before the animations are rebuilt, so the hide starts
            // from where the window has been dragged.
            reviveFloatViewBtnLocation = mPresenter.calcReviewFloatBenLocation(this);
            floatView.getLocationInWindow(floatWindowLocation);
            initFloatWindowAnimation();
            floatWindowHideAnimationSet.start();
        }
    }

    @Override
    public void showMonetNetworkToast() {
        ToastUtil.show(this, R.string.no_monet_cache);
    }

    @Override
    public void showFileNotExistToast() {
        ToastUtil.show(this, R.string.file_not_exist);
    }

    @Override
    public void showSwitchLineSuccessToast() {
        ToastUtil.show(this, R.string.switch_line_success);
    }

    @Override
    public void showSwitchLineFailedToast() {
        ToastUtil.show(this, R.string.switch_line_failed);
    }

    @Override
    public void showCheckNetworkToast() {
        ToastUtil.show(this, R.string.public_network_error_text);
    }

    @Override
    public void showStartDownloadToast() {
        ToastUtil.show(this, R.string.live_download_start);
    }

    @Override
    public void showSingleDownloadToast() {
        ToastUtil.show(this, R.string.live_download_single);
    }

    @Override
    public void showNullDownloadUrlToast() {
        ToastUtil.show(this, R.string.live_download_null_url);
    }

    @Override
    public void showObjectExistToast() {
        ToastUtil.show(this, R.string.live_download_object_exist);
    }

    @Override
    public void showObjectIsNullToast() {
        ToastUtil.show(this, R.string.live_download_object_null);
    }

    @Override
    public void showObjectNotExistToast() {
        ToastUtil.show(this, R.string.live_download_object_not_exist);
    }

    @Override
    public void showSDCardErrorToast() {
        ToastUtil.show(this, R.string.live_download_sdcard_error);
    }

    @Override
    public void showWrongNetworkToast() {
        ToastUtil.show(this, R.string.public_network_error_text);
    }

    @Override
    public void showGetPointPop() {
        // No popup is created once the activity is finishing. The new popup is kept in pop so
        // onDestroy can dismiss it.
        if (!isFinishing()) {
            pop = new ExamAnswerStatusPopWindow(this).showPop(rl_chat_box, 3);
            pop.setContent(getResources().getString(R.string.get_point_video));
            pop.disMissPop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // In landscape, back only returns to portrait and the event is consumed.
            if (!isScreenPortrait(getResources().getConfiguration().orientation)) {
                fullScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void release() {
        // Only the VOD side is released here. The field is not cleared, so onDestroy's VOD block
        // also runs.
        if (mVodPlayer != null) {
            watchTimer.stopTimer();
            mVodPlayer.stop();
            mVodPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pausing the VOD player leaves the session in place. A live session is left and released
        // instead, and rejoined on resume.
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
        if(mPresenter.isLive()) {
            watchTimer.stopTimer();
            if (mPlayer != null) {
                mPlayer.leave();
                mPlayer.release(this);
                // Set only when a Player existed, so onResume does not start a live session that
                // never ran.
                pauseWhenLive = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Rejoins through the presenter, which builds the session again, and then clears the flag
        // so the rejoin happens once.
        if(mPresenter.isLive() && pauseWhenLive) {
            mPresenter.startLive();
            pauseWhenLive = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start resets the floating box to the portrait preset.
        normalPosition();
    }

    @Override
    protected void onDestroy() {
        // The timer is disposed before the players are torn down.
        watchTimer.onDestroy();
        release();
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stop();
            mVodPlayer.release();
        }
        // The pop window is dismissed here whenever it exists.
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        // EventBus is unregistered and both presenter teardown overloads are called before the
        // base class finishes.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so pending messages do not keep it alive. Once resolved, the
     * activity is cached in mActivity. Only the three download codes of RESULT produce toasts.
     */
    private static class LiveHandler extends Handler {
        private WeakReference<LiveActivity> reference;
        private LiveActivity mActivity;

        LiveHandler(LiveActivity liveFragment) {
            reference = new WeakReference<>(liveFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null) {
                mActivity = reference.get();
            }
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case RESULT.DOWNLOAD_ERROR:
                    Toast.makeText(mActivity.getApplicationContext(), "下载出错", Toast.LENGTH_SHORT).show();
                    break;
                case RESULT.DOWNLOAD_STOP:
                    Toast.makeText(mActivity.getApplicationContext(), "下载停止", Toast.LENGTH_SHORT).show();
                    break;
                case RESULT.DOWNLOAD_START:
                    Toast.makeText(mActivity.getApplicationContext(), "下载开始", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Handles the view work posted by the VOD listener, the chat listener and resizeVideo, and
     * looks up the activity in the same way as LiveHandler.
     */
    private static class VodHandler extends Handler {
        private WeakReference<LiveActivity> reference;
        private LiveActivity mActivity;

        VodHandler(LiveActivity liveFragment) {
            reference = new WeakReference<>(liveFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null) {
                mActivity = reference.get();
            }
            if (mActivity == null) {
                return;
            }
            int currentTime;
            switch (msg.what) {
                case MSG_PAUSE:
                    // Status 1 means paused and 0 means playing, and the icon shows the action
                    // that is now available.
                    mActivity.mPresenter.setVideoPauseStatus(mActivity, 1);
                    mActivity.iv_play.setImageResource(R.drawable.video_live_play);
                    break;
                case MSG_PLAY:
                    mActivity.mPresenter.setVideoPauseStatus(mActivity, 0);
                    mActivity.iv_play.setImageResource(R.drawable.video_live_pause);
                    break;
                case MSG_ON_INIT:
                    int totalTime = msg.arg1;
                    mActivity.mPresenter.onVodVideoInit(totalTime);
                    break;
                case MSG_ON_SEEK:
                    // A seek ends any seek-bar drag, so position updates resume. The label is
                    // shown in seconds.
                    mActivity.isTouch = false;
                    currentTime = (int) msg.obj;
                    mActivity.currentVideoProgress = currentTime;
                    if (mActivity.sk_bar != null) {
                        mActivity.sk_bar.setProgress(currentTime);
                    }
                    mActivity.tv_current_progress.setText(TimeUtils.formatTime(currentTime / 1000));
                    break;
                case MSG_ON_POSITION:
                    // Positions that arrive during a drag are dropped entirely, not deferred.
                    if (!mActivity.isTouch) {
                        currentTime = (int) msg.obj;
                        mActivity.mPresenter.onVodPosition(currentTime);
                        mActivity.currentVideoProgress = currentTime;
                    }
                    break;
                case RESIZE_VIDEO://刷新播放窗口高度
                    int videoHeight = msg.arg1;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
                    mActivity.rl_video_box.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
                    mActivity.gs_video_view.setLayoutParams(layoutParams1);
                    mActivity.gs_doc_view_gx.setLayoutParams(layoutParams1);
                    break;
                case START_DOWNLOAD_ANIM:
                    // obj must be a Boolean, or the unboxing cast fails.
                    boolean isDownloadAnimRunning = (boolean) msg.obj;
                    mActivity.startDownloadAnim(isDownloadAnimRunning);
                    break;
                case SHOW_AUDITION_END_VIEW:
                    mActivity.rl_audition_end.setVisibility(View.VISIBLE);
                    break;
                case RECEIVE_MSG:
                    mActivity.notifyOnlineChatAdapter();
                    break;
                case AFTER_CHAT_TO_PUBLIC:
                    mActivity.mPresenter.chatSendSuccess();
                    break;
                case RECEIVE_ONLINE_CHAT_MSG:
                    OnlineChatBean onlineChatBean = (OnlineChatBean) msg.obj;
                    mActivity.mPresenter.onVodOnlineChat(onlineChatBean);
                    break;
            }
        }
    }

    /**
     * Message codes for LiveHandler. DOWNLOAD_ERROR, DOWNLOAD_STOP and DOWNLOAD_START each show a
     * toast.
     */
    public interface RESULT {
        int ON_GET_VODOBJ = 100;
        int DOWNLOAD_ERROR = 0x02;
        int DOWNLOAD_STOP = 0x03;
        int DOWNLOADER_INIT = 0x04;
        int DOWNLOAD_START = 0x05;
    }

    interface HANDlER {
        int USERINCREASE = 0x01;//用户加入
        int USERDECREASE = 0x02;//用户离开
        int USERUPDATE = 0x03;//用户更新
        int SUCCESSJOIN = 0x04;//加入成功
        int SUCCESSLEAVE = 0x05;//离开成功
        int CACHING = 0x06;//正在缓冲
        int CACHING_END = 0x07;//缓冲结束
        int RECONNECTING = 0x08;//正在重连
    }


    /**
     * Drags the box using raw screen coordinates. Each move adds the incremental delta to the
     * view's current frame, clamps it to the screen and lays it out through reLayout. Every event
     * is consumed.
     */
    private class FloatViewTouchListener implements View.OnTouchListener {

        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    left = v.getLeft() + dx;
                    top = v.getTop() + dy;
                    right = v.getRight() + dx;
                    bottom = v.getBottom() + dy;
                    // A left of -15 becomes 0 and right becomes the width. The vertical clamps use
                    // floatMaxHeight rather than the view's height.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + floatMaxHeight;
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - floatMaxHeight;
                    }
                    reLayout();
                    // The last point is updated after every move, so the next delta is relative to
                    // it and not to the touch-down point.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
            return true;
        }
    }

    /**
     * Private and public messages are both turned into an OnlineChatBean and posted as
     * RECEIVE_ONLINE_CHAT_MSG. The presenter then adds them on vodHandler's thread.
     */
    private class OnChatListenerEx implements OnChatListener {
        @Override
        public void onReconnection() {

        }

        @Override
        public void onPublish(boolean b) {

        }

        @Override
        public void onRoomMute(boolean b) {

        }

        @Override
        public void onMute(boolean b) {

        }

        @Override
        public void onChatcensor(String s, String s1) {

        }

        @Override
        public void onChatWithPerson(ChatMsg chatMsg) {
            OnlineChatBean onlineChatBean = new OnlineChatBean(chatMsg.getSenderId(), chatMsg.getSender(), chatMsg.getSenderRole(), chatMsg.getContent(), chatMsg.getRichText(), chatMsg.getChatId());
            Message message = Message.obtain();
            message.what = RECEIVE_ONLINE_CHAT_MSG;
            message.obj = onlineChatBean;
            vodHandler.sendMessage(message);
        }

        @Override
        public void onChatWithPublic(ChatMsg chatMsg) {
            OnlineChatBean onlineChatBean = new OnlineChatBean(chatMsg.getSenderId(), chatMsg.getSender(), chatMsg.getSenderRole(), chatMsg.getContent(), chatMsg.getRichText(), chatMsg.getChatId());
            Message message = Message.obtain();
            message.what = RECEIVE_ONLINE_CHAT_MSG;
            message.obj = onlineChatBean;
            vodHandler.sendMessage(message);
        }
    }
}
