/*
 * Runs the user's profile tab. It switches between a logged-out and a logged-in layout, fills the
 * logged-in part with nickname, avatar and study statistics, and routes menu taps to other
 * screens. onStart asks the presenter for the login status; showHasLoginView then asks for
 * statistics and today's integral record, and the IMeContract.View callbacks write the results
 * into the bound views. A logout string posted on the default EventBus switches back to the
 * logged-out layout. Every view write is null-checked, because the fields are only set between
 * binding and unbinding while event callbacks are registered from onCreate to onDestroy.
 */
package com.draremex.yijian.generalpart.fragmentme;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.exam.activity.QaCenterActivity;
import com.draremex.yijian.generalpart.aboutapp.AboutUsActivity;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.generalpart.connectus.ConnectUsActivity;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.qqgroup.JoinQQGoupActivity;
import com.draremex.yijian.generalpart.reward.HistoryRewardActivity;
import com.draremex.yijian.generalpart.setting.SettingActivity;
import com.draremex.yijian.generalpart.userinfo.UserInfoActivity;
import com.draremex.yijian.integral.activity.IntegralStasticsActivity;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPFragment;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.activity.StudyMyOrderActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic parameters tie the base fragment to MePresenter and the IMeContract view and model
 * types. The fragment implements the contract's View interface itself, and the overridden View
 * methods below are its callbacks.
 */
public class MeFragment extends BaseMVPFragment<MePresenter, IMeContract.View, IMeContract.Model> implements IMeContract.View {
    /**
     * Fields are package-private so MeFragment$$ViewBinder in the same package can assign them.
     * Each annotation id must exist in fragment_me with a compatible view type, or binding throws.
     */
    @Bind(R.id.tv_me_fg_login_btn)
    TextView mTvMeFgLoginBtn;
    @Bind(R.id.civ_me_fg_user_head_portrait)
    CircleImageView mCivMeFgUserHeadPortrait;
    @Bind(R.id.tv_me_fg_user_nickname)
    TextView mTvMeFgUserNickName;
    @Bind(R.id.ll_me_fg_user_info_root)
    LinearLayout mLlMeFgUserInfoRoot;
    @Bind(R.id.tv_me_fg_watch_live_count)
    TextView mTvMeFgWatchLiveCount;
    @Bind(R.id.tv_me_fg_live_complete_level)
    TextView mTvMeFgLiveCompleteLevel;
    @Bind(R.id.tv_me_fg_watch_video_hours)
    TextView mTvMeFgWatchVideoHours;
    @Bind(R.id.tv_me_fg_study_hours)
    TextView mTvMeFgStudyHours;
    @Bind(R.id.ll_me_fg_user_statistics_root)
    LinearLayout mLlMeFgUserStatisticsRoot;
    /**
     * Container for the logged-in content. Its visibility is always the opposite of the login
     * button's, toggled by showHasLoginView and showNotLoginView.
     */
    @Bind(R.id.ll_me_fg_has_login_root)
    LinearLayout mLlMeFgHasLoginRoot;
    @Bind(R.id.rl_me_fg_user_info_top)
    RelativeLayout mRlMeFgUserInfoTop;
    @Bind(R.id.tv_me_fg_examination_count_down_day)
    TextView mTvMeFgExaminationCountDownDay;
    @Bind(R.id.tv_me_fg_my_course)
    TextView mTvMeFgMyCourse;
    @Bind(R.id.tv_me_fg_video_cache)
    TextView mTvMeFgVideoCache;
    @Bind(R.id.tv_me_fg_live_cache)
    TextView mTvMeFgLiveCache;
    @Bind(R.id.ll_me_fg_horizontal_menu)
    LinearLayout mLlMeFgHorizontalMenu;
    @Bind(R.id.rl_me_fg_order_item)
    RelativeLayout mRlMeFgOrderItem;
    @Bind(R.id.rl_me_fg_qa_list_item)
    RelativeLayout mRlMeFgQaListItem;
    @Bind(R.id.iv_me_fg_thing_statistics_arrows)
    ImageView mIvMeFgThingStatisticsArrows;
    @Bind(R.id.tv_me_fg_thing_statistics_count)
    TextView mTvMeFgThingStatisticsCount;
    /**
     * The field name says thing statistics, but it is bound to the integral statistics row, whose
     * tap opens IntegralStasticsActivity.
     */
    @Bind(R.id.rl_me_fg_integral_statistics_item)
    RelativeLayout mRlMeFgThingStatisticsItem;
    @Bind(R.id.rl_me_fg_history_event_item)
    RelativeLayout mRlMeFgHistoryEventItem;
    @Bind(R.id.rl_me_fg_setting_item)
    RelativeLayout mRlMeFgSettingItem;
    @Bind(R.id.rl_me_fg_connect_us_item)
    RelativeLayout mRlMeFgConnectUsItem;
    @Bind(R.id.rl_me_fg_about_us_item)
    RelativeLayout mRlMeFgAboutUsItem;
    @Bind(R.id.rl_me_fg_join_us_item)
    RelativeLayout mRlMeFgJoinUsItem;
    @Bind(R.id.ll_me_fg_vertical_menu)
    LinearLayout mLlMeFgVerticalMenu;
    @Bind(R.id.rl_me_coupons)
    RelativeLayout rl_me_coupons;

    /**
     * These base-class hooks are left empty; setup happens in onStart and the view callbacks
     * instead.
     */
    @Override
    public void getArguments(Bundle arguments) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Supplies the presenter through a loader. The factory builds a MePresenter around a fresh
     * MeModel each time the loader asks for one.
     */
    @Override
    public Loader<MePresenter> createLoader() {
        return new PresenterLoader<>(getActivity(), new PresenterFactory<MePresenter>() {
            @Override
            public MePresenter create() {
                return new MePresenter(new MeModel());
            }
        });
    }

    /**
     * Layout whose ids the ViewBinder looks up; changing it requires every bound id to remain
     * present.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so logout events reach the fragment
        // across view recreation, even while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mPresenter is checked because it may not be set yet; when it is null, the status is
        // simply not refreshed on this start. Once it is set, each start re-requests the status,
        // so coming back from another screen refreshes the header.
        if(null != mPresenter) {
            mPresenter.prepareStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so that no event is delivered while the fragment is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, which the view updates need. Any String posted to the default
     * bus arrives here; only LOGIN_STATUS_CHANGED_LOGOUT, compared ignoring case, has an effect,
     * and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event) {
        if(event.equalsIgnoreCase("LOGIN_STATUS_CHANGED_LOGOUT")) {
            showNotLoginView();
        }
    }

    /**
     * Single handler for all 14 clickable ids, each attached by the binder. A tap that
     * AvoidDoubleClickUtil reports as a fast double click for 1000L is dropped before the switch,
     * on top of the binder's own debouncing. An id absent from the switch does nothing.
     */
    @OnClick({R.id.tv_me_fg_login_btn, R.id.ll_me_fg_user_info_root, R.id.tv_me_fg_my_course,
            R.id.tv_me_fg_video_cache, R.id.tv_me_fg_live_cache, R.id.rl_me_fg_order_item,
             R.id.rl_me_fg_qa_list_item, R.id.rl_me_fg_integral_statistics_item, R.id.rl_me_fg_history_event_item,
            R.id.rl_me_fg_setting_item, R.id.rl_me_fg_connect_us_item, R.id.rl_me_fg_about_us_item, R.id.rl_me_fg_join_us_item,R.id.rl_me_coupons})
    public void onViewClicked(View view) {
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_me_fg_login_btn:
                LoginActivity.startAction(getActivity(), 3);
                break;
            case R.id.ll_me_fg_user_info_root:
                UserInfoActivity.startAction(getActivity());
                break;
            case R.id.tv_me_fg_my_course:
               // Screens tied to the user's own data are gated on SpUtil's stored login flag; when
               // it is false, the tap only shows the please-login toast. The same check repeats
               // for video cache, live cache, orders, coupons, Q&A and integral statistics.
               if(!SpUtil.getInstance(getActivity()).isLogin()){
                   showToast(getResources().getString(R.string.me_fg_please_login_first));
               }else{
                   Intent intent = new Intent(getActivity(), StudyMyCourseActivity.class);
                   startActivity(intent);
               }
                break;
            case R.id.tv_me_fg_video_cache:
                if(!SpUtil.getInstance(getActivity()).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                }else {
                    startActivity(new Intent(getActivity(), CacheVideoManageActivity.class));
                }
                break;
            case R.id.tv_me_fg_live_cache:
               if(!SpUtil.getInstance(getActivity()).isLogin()){
                   showToast(getResources().getString(R.string.me_fg_please_login_first));
               }else {
                   startActivity(new Intent(getActivity(), CacheLiveManageActivity.class));
               }
                break;
            case R.id.rl_me_fg_order_item:
                if(!SpUtil.getInstance(getActivity()).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                }else {
                    Intent intent = new Intent(getActivity(), StudyMyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_me_coupons:
                if(!SpUtil.getInstance(getActivity()).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                }else {
                    Intent intent = new Intent(getActivity(), MyCouponsActivity.class);
                    // Extra from is set to 0 for this entry point; MyCouponsActivity decides what
                    // the value means.
                    intent.putExtra("from",0);
                    startActivity(intent);
                }
                break;
            case R.id.rl_me_fg_qa_list_item:
                if(!SpUtil.getInstance(getActivity()).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                }else{
                    startActivity(new Intent(getActivity(), QaCenterActivity.class));
                }
                break;
            case R.id.rl_me_fg_integral_statistics_item:
                if(!SpUtil.getInstance(getActivity()).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                }else{
                    startActivity(new Intent(getActivity(), IntegralStasticsActivity.class));
                }
                break;
            // The remaining entries, like the login button and the user-info row, open their
            // screens without the login check.
            case R.id.rl_me_fg_history_event_item:
                HistoryRewardActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_setting_item:
                SettingActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_connect_us_item:
                ConnectUsActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_about_us_item:
                AboutUsActivity.startAction(getActivity());
                break;
            case R.id.rl_me_fg_join_us_item:
                JoinQQGoupActivity.startAction(getActivity());
                break;
        }
    }

    /**
     * Hides the login button, shows the logged-in block, then fills in the name and avatar.
     * userInfo itself is dereferenced without a check, so callers must pass a non-null value.
     */
    @Override
    public void showHasLoginView(LoginResponse.DataBean userInfo) {
        if(null != mTvMeFgLoginBtn) {
            mTvMeFgLoginBtn.setVisibility(View.GONE);
        }

        if(null != mLlMeFgHasLoginRoot) {
            mLlMeFgHasLoginRoot.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats null and empty alike, so a user whose nickName is null or "" is
        // shown by mobile number instead.
        if(!TextUtils.isEmpty(userInfo.nickName)) {
            if(null != mTvMeFgUserNickName) {
                mTvMeFgUserNickName.setText(userInfo.nickName);
            }
        } else {
            if(null != mTvMeFgUserNickName) {
                mTvMeFgUserNickName.setText(userInfo.mobile);
            }
        }

        if(null != mCivMeFgUserHeadPortrait) {
            // Glide shows default_avatar while the image loads and also when the load fails.
            Glide.with(getActivity())
                    .load(userInfo.headImageUrl)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(mCivMeFgUserHeadPortrait);
        }

        // Each logged-in refresh also re-requests the statistics and today's integral record.
        // today is the current time formatted by TimeUtils.getTime1 and passed as the day to look
        // up.
        if(null != mPresenter) {
            mPresenter.getUserStatistics();
            String today = TimeUtils.getTime1(System.currentTimeMillis());
            mPresenter.getLocalDayIntegralRecord(today);
        }
    }

    /**
     * Only toggles visibility; the nickname, avatar and statistics texts keep their last values
     * inside the hidden block.
     */
    @Override
    public void showNotLoginView() {
        if(null != mTvMeFgLoginBtn) {
            mTvMeFgLoginBtn.setVisibility(View.VISIBLE);
        }

        if(null != mLlMeFgHasLoginRoot) {
            mLlMeFgHasLoginRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(getActivity(), message);
    }

    /**
     * Writes four statistics from response.data; neither response nor its data is null-checked.
     */
    @Override
    public void onRequestSuccess(GetUserStatisResponse response) {
        GetUserStatisResponse.DataEntity dataEntity = response.data;

        //观看直播数量
        int customerLiveNum = dataEntity.customerLiveNum;
        if(null != mTvMeFgWatchLiveCount) {
            mTvMeFgWatchLiveCount.setText(customerLiveNum + "/场");
        }

        int liveNum = dataEntity.liveNum;
        //直播完成级别
        int liveCompleteLevel;

        // The completion percentage uses integer math and is capped. With customerLiveNum 3 and
        // liveNum 8, 3*100/8 gives 37, shown as 37%. With 9 of 8 it shows 100%, and liveNum 0
        // gives 0% instead of dividing by zero.
        if(0 != liveNum) {
            if(customerLiveNum >= liveNum) {
                liveCompleteLevel = 100;
            } else {
                liveCompleteLevel = customerLiveNum * 100 / liveNum;

            }
        } else {
            liveCompleteLevel = 0;
        }
        if(null != mTvMeFgLiveCompleteLevel) {
            mTvMeFgLiveCompleteLevel.setText(liveCompleteLevel + "%");
        }

        //观看视频小时数
        if(null != mTvMeFgWatchVideoHours) {
            mTvMeFgWatchVideoHours.setText(dataEntity.sumDuration + "/时");
        }

        //学习时间

        long totalTime = dataEntity.totalTime;
        // totalTime is narrowed to int for TimeUtils.getTime and the result is split on colons.
        // The first part gets the hour suffix and the second the minute suffix, so the formatted
        // string must contain at least one colon.
        String[] strings = TimeUtils.getTime((int) totalTime).split(":");
        if(null != mTvMeFgStudyHours) {
            mTvMeFgStudyHours.setText(strings[0] + "时" + strings[1] + "分");
        }
    }

    /**
     * On failure the four statistics show zero in the same formats onRequestSuccess uses,
     * replacing numbers from an earlier response; errorMsg is not displayed.
     */
    @Override
    public void onRequestError(String errorMsg) {
        if(null != mTvMeFgWatchLiveCount) {
            mTvMeFgWatchLiveCount.setText("0/场");
        }
        if(null != mTvMeFgLiveCompleteLevel) {
            mTvMeFgLiveCompleteLevel.setText("0%");
        }
        if(null != mTvMeFgWatchVideoHours) {
            mTvMeFgWatchVideoHours.setText("0/时");
        }
        if(null != mTvMeFgStudyHours) {
            mTvMeFgStudyHours.setText("0时0分");
        }
    }

    @Override
    public void setExaminationCountDownDay(String countDownDayString) {
        if (null != mTvMeFgExaminationCountDownDay) {
            mTvMeFgExaminationCountDownDay.setText(countDownDayString + "");
        }
    }

    /**
     * Prefixes a plus sign to the count, so 5 is shown as +5.
     */
    @Override
    public void returnIntegralCount(int integralCount) {
        if (null != mTvMeFgThingStatisticsCount) {
            mTvMeFgThingStatisticsCount.setText("+" + integralCount);
        }
    }
}
