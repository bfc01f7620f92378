/*
 * Connects MeFragment's fields and click handling to the views of its inflated layout. bind looks
 * up each view by resource id through the Finder and casts it into the matching field. For the
 * clickable views it also attaches a debouncing listener that forwards to the fragment's single
 * onViewClicked. unbind clears the same fields, so the fragment must treat them as possibly null
 * outside the bind-to-unbind window. The descriptive strings only name the field or method in the
 * error raised when a view is missing or has the wrong type.
 */
package com.draremex.yijian.generalpart.fragmentme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

/**
 * Typed on T extends MeFragment, so the binder also accepts subclasses. It writes MeFragment's
 * package-private fields directly, which only works because it sits in the same package.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds 28 fields, 14 of which also get click listeners. Every lookup goes through
   * findRequiredView, so a layout lacking one of these ids, or holding a view of another type than
   * the field, throws and stops binding. Fields assigned before the failing one keep their values.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable that holds a clickable view only long enough to assign its field and
    // attach its listener; each clickable entry overwrites it.
    View view;
    // The description names both the field and the method because this one view feeds both; the
    // text only surfaces in the exception message if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_me_fg_login_btn, "field 'mTvMeFgLoginBtn' and method 'onViewClicked'");
    target.mTvMeFgLoginBtn = finder.castView(view, R.id.tv_me_fg_login_btn, "field 'mTvMeFgLoginBtn'");
    // The anonymous listener captures the final target, so each click calls onViewClicked on the
    // bound fragment with the clicked view, whose id the fragment switches on.
    // DebouncingOnClickListener drops a click that arrives before the library re-enables clicks
    // after the previous one, and that state is shared across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one expression and get no listener.
    target.mCivMeFgUserHeadPortrait = finder.castView(finder.findRequiredView(source, R.id.civ_me_fg_user_head_portrait, "field 'mCivMeFgUserHeadPortrait'"), R.id.civ_me_fg_user_head_portrait, "field 'mCivMeFgUserHeadPortrait'");
    target.mTvMeFgUserNickName = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_user_nickname, "field 'mTvMeFgUserNickName'"), R.id.tv_me_fg_user_nickname, "field 'mTvMeFgUserNickName'");
    // The whole user-info row is clickable, separately from the login button; both route to the
    // same handler.
    view = finder.findRequiredView(source, R.id.ll_me_fg_user_info_root, "field 'mLlMeFgUserInfoRoot' and method 'onViewClicked'");
    target.mLlMeFgUserInfoRoot = finder.castView(view, R.id.ll_me_fg_user_info_root, "field 'mLlMeFgUserInfoRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next three text fields receive the statistics text written by the fragment's
    // request callbacks.
    target.mTvMeFgWatchLiveCount = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_watch_live_count, "field 'mTvMeFgWatchLiveCount'"), R.id.tv_me_fg_watch_live_count, "field 'mTvMeFgWatchLiveCount'");
    target.mTvMeFgLiveCompleteLevel = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_live_complete_level, "field 'mTvMeFgLiveCompleteLevel'"), R.id.tv_me_fg_live_complete_level, "field 'mTvMeFgLiveCompleteLevel'");
    target.mTvMeFgWatchVideoHours = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_watch_video_hours, "field 'mTvMeFgWatchVideoHours'"), R.id.tv_me_fg_watch_video_hours, "field 'mTvMeFgWatchVideoHours'");
    target.mTvMeFgStudyHours = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_study_hours, "field 'mTvMeFgStudyHours'"), R.id.tv_me_fg_study_hours, "field 'mTvMeFgStudyHours'");
    target.mLlMeFgUserStatisticsRoot = finder.castView(finder.findRequiredView(source, R.id.ll_me_fg_user_statistics_root, "field 'mLlMeFgUserStatisticsRoot'"), R.id.ll_me_fg_user_statistics_root, "field 'mLlMeFgUserStatisticsRoot'");
    target.mLlMeFgHasLoginRoot = finder.castView(finder.findRequiredView(source, R.id.ll_me_fg_has_login_root, "field 'mLlMeFgHasLoginRoot'"), R.id.ll_me_fg_has_login_root, "field 'mLlMeFgHasLoginRoot'");
    target.mRlMeFgUserInfoTop = finder.castView(finder.findRequiredView(source, R.id.rl_me_fg_user_info_top, "field 'mRlMeFgUserInfoTop'"), R.id.rl_me_fg_user_info_top, "field 'mRlMeFgUserInfoTop'");
    target.mTvMeFgExaminationCountDownDay = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_examination_count_down_day, "field 'mTvMeFgExaminationCountDownDay'"), R.id.tv_me_fg_examination_count_down_day, "field 'mTvMeFgExaminationCountDownDay'");
    // The three horizontal menu entries below are text views with listeners; their container,
    // mLlMeFgHorizontalMenu, is bound after them without one.
    view = finder.findRequiredView(source, R.id.tv_me_fg_my_course, "field 'mTvMeFgMyCourse' and method 'onViewClicked'");
    target.mTvMeFgMyCourse = finder.castView(view, R.id.tv_me_fg_my_course, "field 'mTvMeFgMyCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_fg_video_cache, "field 'mTvMeFgVideoCache' and method 'onViewClicked'");
    target.mTvMeFgVideoCache = finder.castView(view, R.id.tv_me_fg_video_cache, "field 'mTvMeFgVideoCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_fg_live_cache, "field 'mTvMeFgLiveCache' and method 'onViewClicked'");
    target.mTvMeFgLiveCache = finder.castView(view, R.id.tv_me_fg_live_cache, "field 'mTvMeFgLiveCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMeFgHorizontalMenu = finder.castView(finder.findRequiredView(source, R.id.ll_me_fg_horizontal_menu, "field 'mLlMeFgHorizontalMenu'"), R.id.ll_me_fg_horizontal_menu, "field 'mLlMeFgHorizontalMenu'");
    // The vertical menu rows start here; each row is a RelativeLayout with its own listener.
    view = finder.findRequiredView(source, R.id.rl_me_fg_order_item, "field 'mRlMeFgOrderItem' and method 'onViewClicked'");
    target.mRlMeFgOrderItem = finder.castView(view, R.id.rl_me_fg_order_item, "field 'mRlMeFgOrderItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_qa_list_item, "field 'mRlMeFgQaListItem' and method 'onViewClicked'");
    target.mRlMeFgQaListItem = finder.castView(view, R.id.rl_me_fg_qa_list_item, "field 'mRlMeFgQaListItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMeFgThingStatisticsArrows = finder.castView(finder.findRequiredView(source, R.id.iv_me_fg_thing_statistics_arrows, "field 'mIvMeFgThingStatisticsArrows'"), R.id.iv_me_fg_thing_statistics_arrows, "field 'mIvMeFgThingStatisticsArrows'");
    target.mTvMeFgThingStatisticsCount = finder.castView(finder.findRequiredView(source, R.id.tv_me_fg_thing_statistics_count, "field 'mTvMeFgThingStatisticsCount'"), R.id.tv_me_fg_thing_statistics_count, "field 'mTvMeFgThingStatisticsCount'");
    // Field name and id differ here. Binding goes by rl_me_fg_integral_statistics_item, the same
    // id the fragment's switch matches.
    view = finder.findRequiredView(source, R.id.rl_me_fg_integral_statistics_item, "field 'mRlMeFgThingStatisticsItem' and method 'onViewClicked'");
    target.mRlMeFgThingStatisticsItem = finder.castView(view, R.id.rl_me_fg_integral_statistics_item, "field 'mRlMeFgThingStatisticsItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_history_event_item, "field 'mRlMeFgHistoryEventItem' and method 'onViewClicked'");
    target.mRlMeFgHistoryEventItem = finder.castView(view, R.id.rl_me_fg_history_event_item, "field 'mRlMeFgHistoryEventItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_setting_item, "field 'mRlMeFgSettingItem' and method 'onViewClicked'");
    target.mRlMeFgSettingItem = finder.castView(view, R.id.rl_me_fg_setting_item, "field 'mRlMeFgSettingItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_connect_us_item, "field 'mRlMeFgConnectUsItem' and method 'onViewClicked'");
    target.mRlMeFgConnectUsItem = finder.castView(view, R.id.rl_me_fg_connect_us_item, "field 'mRlMeFgConnectUsItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_about_us_item, "field 'mRlMeFgAboutUsItem' and method 'onViewClicked'");
    target.mRlMeFgAboutUsItem = finder.castView(view, R.id.rl_me_fg_about_us_item, "field 'mRlMeFgAboutUsItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_fg_join_us_item, "field 'mRlMeFgJoinUsItem' and method 'onViewClicked'");
    target.mRlMeFgJoinUsItem = finder.castView(view, R.id.rl_me_fg_join_us_item, "field 'mRlMeFgJoinUsItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMeFgVerticalMenu = finder.castView(finder.findRequiredView(source, R.id.ll_me_fg_vertical_menu, "field 'mLlMeFgVerticalMenu'"), R.id.ll_me_fg_vertical_menu, "field 'mLlMeFgVerticalMenu'");
    // Bound last, after the vertical menu container. Because bind runs top to bottom, a missing
    // coupons row fails only after every other field is already set.
    view = finder.findRequiredView(source, R.id.rl_me_coupons, "field 'rl_me_coupons' and method 'onViewClicked'");
    target.rl_me_coupons = finder.castView(view, R.id.rl_me_coupons, "field 'rl_me_coupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field bound above back to null, so the fragment stops holding its views. Fragment
   * code that runs later, such as event callbacks, sees null, which is what MeFragment's null
   * checks guard against.
   */
  @Override
  public void unbind(T target) {
    // Must list every field bound above; a field left out would keep referencing its view after
    // unbind.
    target.mTvMeFgLoginBtn = null;
    target.mCivMeFgUserHeadPortrait = null;
    target.mTvMeFgUserNickName = null;
    target.mLlMeFgUserInfoRoot = null;
    target.mTvMeFgWatchLiveCount = null;
    target.mTvMeFgLiveCompleteLevel = null;
    target.mTvMeFgWatchVideoHours = null;
    target.mTvMeFgStudyHours = null;
    target.mLlMeFgUserStatisticsRoot = null;
    target.mLlMeFgHasLoginRoot = null;
    target.mRlMeFgUserInfoTop = null;
    target.mTvMeFgExaminationCountDownDay = null;
    target.mTvMeFgMyCourse = null;
    target.mTvMeFgVideoCache = null;
    target.mTvMeFgLiveCache = null;
    target.mLlMeFgHorizontalMenu = null;
    target.mRlMeFgOrderItem = null;
    target.mRlMeFgQaListItem = null;
    target.mIvMeFgThingStatisticsArrows = null;
    target.mTvMeFgThingStatisticsCount = null;
    target.mRlMeFgThingStatisticsItem = null;
    target.mRlMeFgHistoryEventItem = null;
    target.mRlMeFgSettingItem = null;
    target.mRlMeFgConnectUsItem = null;
    target.mRlMeFgAboutUsItem = null;
    target.mRlMeFgJoinUsItem = null;
    target.mLlMeFgVerticalMenu = null;
    target.rl_me_coupons = null;
  }
}
