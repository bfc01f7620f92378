/*
 * Connects OutlineAnalysisActivity's view fields to the views of the layout passed in as source,
 * wires its click handlers, and later clears those fields. bind looks up each id through the
 * Finder, casts the view to the field's declared type and assigns it, so it has to run after the
 * activity's layout exists and before any code reads the fields. Ten views also get a click
 * listener. The close icon calls the no-argument onViewClicked, and the other nine call
 * onViewClicked(View), which the activity then dispatches by view id. unbind sets every field back
 * to null and leaves the listeners on the views.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

/**
 * The type bound lets this binder serve the activity or any subclass of it. Because it assigns the
 * target's fields directly, those fields must stay visible to this class within the package.
 */
public class OutlineAnalysisActivity$$ViewBinder<T extends OutlineAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. In each pair of calls, the first finds the view by id
    // and the second casts it into the field. The quoted description names the field, and any
    // method, in the error raised when an id is absent from the layout or the view has the wrong
    // type.
    View view;
    // The pager is bound first, but order is not significant here, because nothing reads the
    // fields until bind returns.
    view = finder.findRequiredView(source, R.id.vp_outline_analysis_content, "field 'mVpOutlineAnalysisContent'");
    target.mVpOutlineAnalysisContent = finder.castView(view, R.id.vp_outline_analysis_content, "field 'mVpOutlineAnalysisContent'");
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_hint, "field 'mTvOutlineAnalysisHint'");
    target.mTvOutlineAnalysisHint = finder.castView(view, R.id.tv_outline_analysis_hint, "field 'mTvOutlineAnalysisHint'");
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_content, "field 'mTvOutlineAnalysisContent'");
    target.mTvOutlineAnalysisContent = finder.castView(view, R.id.tv_outline_analysis_content, "field 'mTvOutlineAnalysisContent'");
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_video_title, "field 'mTvOutlineAnalysisVideoTitle'");
    target.mTvOutlineAnalysisVideoTitle = finder.castView(view, R.id.tv_outline_analysis_video_title, "field 'mTvOutlineAnalysisVideoTitle'");
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_video_total, "field 'mTvOutlineAnalysisVideoTotal'");
    target.mTvOutlineAnalysisVideoTotal = finder.castView(view, R.id.tv_outline_analysis_video_total, "field 'mTvOutlineAnalysisVideoTotal'");
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_video_position, "field 'mTvOutlineAnalysisVideoPosition'");
    target.mTvOutlineAnalysisVideoPosition = finder.castView(view, R.id.tv_outline_analysis_video_position, "field 'mTvOutlineAnalysisVideoPosition'");
    view = finder.findRequiredView(source, R.id.ll_outline_analysis_root, "field 'mLlOutlineAnalysisRoot'");
    target.mLlOutlineAnalysisRoot = finder.castView(view, R.id.ll_outline_analysis_root, "field 'mLlOutlineAnalysisRoot'");
    // This shared loading and error view is bound like the rest, so the layout must contain it
    // even on screens where it stays hidden.
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'mDefaultCommonView'");
    target.mDefaultCommonView = finder.castView(view, R.id.default_common_view, "field 'mDefaultCommonView'");
    // The description mentions both the field and the method, so a missing close icon reports that
    // it broke the click binding as well as the field.
    view = finder.findRequiredView(source, R.id.iv_outline_analysis_close_icon, "field 'mIvOutlineAnalysisCloseIcon' and method 'onViewClicked'");
    target.mIvOutlineAnalysisCloseIcon = finder.castView(view, R.id.iv_outline_analysis_close_icon, "field 'mIvOutlineAnalysisCloseIcon'");
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous tap's
    // re-enable has run on the main thread. Quick repeated taps therefore reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The close icon alone goes to the no-argument overload, which just finishes the activity.
        // It does not pass through the id switch used by the other clickable views.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_outline_analysis_title, "field 'mRlOutlineAnalysisTitle'");
    target.mRlOutlineAnalysisTitle = finder.castView(view, R.id.rl_outline_analysis_title, "field 'mRlOutlineAnalysisTitle'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.ll_video_mask, "field 'mLlVideoMask'");
    target.mLlVideoMask = finder.castView(view, R.id.ll_video_mask, "field 'mLlVideoMask'");
    // The play button goes to onViewClicked(View). From here on, every listener hands over the
    // clicked view p0, and the activity picks its branch by p0's id.
    view = finder.findRequiredView(source, R.id.iv_play_btn, "field 'mIvPlayBtn' and method 'onViewClicked'");
    target.mIvPlayBtn = finder.castView(view, R.id.iv_play_btn, "field 'mIvPlayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the view that was tapped, here the play button itself, so its id reaches the
        // activity's switch.
        target.onViewClicked(p0);
      }
    });
    // The seek bar, the progress and total-time labels, and the full-screen icon below are only
    // assigned to fields. No listener is attached to them here.
    view = finder.findRequiredView(source, R.id.sk_bar, "field 'mSkBar'");
    target.mSkBar = finder.castView(view, R.id.sk_bar, "field 'mSkBar'");
    view = finder.findRequiredView(source, R.id.tv_current_progress, "field 'mTvCurrentProgress'");
    target.mTvCurrentProgress = finder.castView(view, R.id.tv_current_progress, "field 'mTvCurrentProgress'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'mTvTotalTime'");
    target.mTvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'mTvTotalTime'");
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen'");
    target.mIvFullScreen = finder.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'");
    view = finder.findRequiredView(source, R.id.ll_bottom_area, "field 'mLlBottomArea'");
    target.mLlBottomArea = finder.castView(view, R.id.ll_bottom_area, "field 'mLlBottomArea'");
    view = finder.findRequiredView(source, R.id.ll_controller_bottom, "field 'mLlControllerBottom'");
    target.mLlControllerBottom = finder.castView(view, R.id.ll_controller_bottom, "field 'mLlControllerBottom'");
    view = finder.findRequiredView(source, R.id.pb_loading_video, "field 'mPbLoadingVideo'");
    target.mPbLoadingVideo = finder.castView(view, R.id.pb_loading_video, "field 'mPbLoadingVideo'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.rl_loading_progress_box, "field 'mRlLoadingProgressBox'");
    target.mRlLoadingProgressBox = finder.castView(view, R.id.rl_loading_progress_box, "field 'mRlLoadingProgressBox'");
    view = finder.findRequiredView(source, R.id.tv_video_end_title, "field 'mTvVideoEndTitle'");
    target.mTvVideoEndTitle = finder.castView(view, R.id.tv_video_end_title, "field 'mTvVideoEndTitle'");
    // The yes and no answers are two separate views with identical listeners. The activity tells
    // them apart only by id.
    view = finder.findRequiredView(source, R.id.rl_answer_yes, "field 'mRlAnswerYes' and method 'onViewClicked'");
    target.mRlAnswerYes = finder.castView(view, R.id.rl_answer_yes, "field 'mRlAnswerYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_answer_no, "field 'mRlAnswerNo' and method 'onViewClicked'");
    target.mRlAnswerNo = finder.castView(view, R.id.rl_answer_no, "field 'mRlAnswerNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This layout holds the end-of-video question. Its field is what the activity toggles against
    // the retry layout bound further down.
    view = finder.findRequiredView(source, R.id.ll_video_end_question_layout, "field 'mLlVideoEndQuestionLayout'");
    target.mLlVideoEndQuestionLayout = finder.castView(view, R.id.ll_video_end_question_layout, "field 'mLlVideoEndQuestionLayout'");
    view = finder.findRequiredView(source, R.id.tv_video_end_try_title, "field 'mTvVideoEndTryTitle'");
    target.mTvVideoEndTryTitle = finder.castView(view, R.id.tv_video_end_try_title, "field 'mTvVideoEndTryTitle'");
    // The ask-question and collection options both live in the layout shown after a "no" answer.
    // Each forwards its own view to the shared handler.
    view = finder.findRequiredView(source, R.id.ll_option_ask_question, "field 'mLlOptionAskQuestion' and method 'onViewClicked'");
    target.mLlOptionAskQuestion = finder.castView(view, R.id.ll_option_ask_question, "field 'mLlOptionAskQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The collect icon has no listener of its own. Taps land on the surrounding collection option
    // bound next.
    view = finder.findRequiredView(source, R.id.iv_collect_icon, "field 'mIvCollectIcon'");
    target.mIvCollectIcon = finder.castView(view, R.id.iv_collect_icon, "field 'mIvCollectIcon'");
    view = finder.findRequiredView(source, R.id.ll_option_collection, "field 'mLlOptionCollection' and method 'onViewClicked'");
    target.mLlOptionCollection = finder.castView(view, R.id.ll_option_collection, "field 'mLlOptionCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_end_try_layout, "field 'mLlVideoEndTryLayout'");
    target.mLlVideoEndTryLayout = finder.castView(view, R.id.ll_video_end_try_layout, "field 'mLlVideoEndTryLayout'");
    // Replay, reload and continue-playing below all follow the same pattern. Each looks up the
    // view, assigns the field and forwards the click with the view.
    view = finder.findRequiredView(source, R.id.iv_replay_btn, "field 'mIvReplayBtn' and method 'onViewClicked'");
    target.mIvReplayBtn = finder.castView(view, R.id.iv_replay_btn, "field 'mIvReplayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_play_complete_box, "field 'mRlPlayCompleteBox'");
    target.mRlPlayCompleteBox = finder.castView(view, R.id.rl_play_complete_box, "field 'mRlPlayCompleteBox'");
    view = finder.findRequiredView(source, R.id.ll_reload, "field 'mLlReload' and method 'onViewClicked'");
    target.mLlReload = finder.castView(view, R.id.ll_reload, "field 'mLlReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_play_no_network_box, "field 'mRlPlayNoNetworkBox'");
    target.mRlPlayNoNetworkBox = finder.castView(view, R.id.rl_play_no_network_box, "field 'mRlPlayNoNetworkBox'");
    view = finder.findRequiredView(source, R.id.ll_continue_playing, "field 'mLlContinuePlaying' and method 'onViewClicked'");
    target.mLlContinuePlaying = finder.castView(view, R.id.ll_continue_playing, "field 'mLlContinuePlaying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The mobile-network prompt box and its watch-on-cellphone child are assigned only. No click
    // handler is attached to the child here.
    view = finder.findRequiredView(source, R.id.rl_using_mobile_network_box, "field 'mRlUsingMobileNetworkBox'");
    target.mRlUsingMobileNetworkBox = finder.castView(view, R.id.rl_using_mobile_network_box, "field 'mRlUsingMobileNetworkBox'");
    view = finder.findRequiredView(source, R.id.ll_watch_on_cellphone, "field 'mLlWatchOnCellphone'");
    target.mLlWatchOnCellphone = finder.castView(view, R.id.ll_watch_on_cellphone, "field 'mLlWatchOnCellphone'");
    view = finder.findRequiredView(source, R.id.rl_watch_on_pc_box, "field 'mRlWatchOnPcBox'");
    target.mRlWatchOnPcBox = finder.castView(view, R.id.rl_watch_on_pc_box, "field 'mRlWatchOnPcBox'");
    // This is the last clickable view. It starts playback from the intro layout through the same
    // id switch.
    view = finder.findRequiredView(source, R.id.iv_outline_analysis_video_play, "field 'mIvOutlineAnalysisVideoPlay' and method 'onViewClicked'");
    target.mIvOutlineAnalysisVideoPlay = finder.castView(view, R.id.iv_outline_analysis_video_play, "field 'mIvOutlineAnalysisVideoPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_start_layout, "field 'mRlVideoStartLayout'");
    target.mRlVideoStartLayout = finder.castView(view, R.id.rl_video_start_layout, "field 'mRlVideoStartLayout'");
    view = finder.findRequiredView(source, R.id.rl_video_play_root, "field 'mRlVideoPlayRoot'");
    target.mRlVideoPlayRoot = finder.castView(view, R.id.rl_video_play_root, "field 'mRlVideoPlayRoot'");
    // The final lookup is the collect-exam label, whose text the activity swaps between the
    // collected and not-collected strings.
    view = finder.findRequiredView(source, R.id.tv_outline_analysis_collect_exam, "field 'mTvOutlineAnalysisCollectExam'");
    target.mTvOutlineAnalysisCollectExam = finder.castView(view, R.id.tv_outline_analysis_collect_exam, "field 'mTvOutlineAnalysisCollectExam'");
  }

  @Override
  public void unbind(T target) {
    target.mVpOutlineAnalysisContent = null;
    target.mTvOutlineAnalysisHint = null;
    target.mTvOutlineAnalysisContent = null;
    target.mTvOutlineAnalysisVideoTitle = null;
    target.mTvOutlineAnalysisVideoTotal = null;
    target.mTvOutlineAnalysisVideoPosition = null;
    target.mLlOutlineAnalysisRoot = null;
    target.mDefaultCommonView = null;
    target.mIvOutlineAnalysisCloseIcon = null;
    target.mRlOutlineAnalysisTitle = null;
    target.mVideoView = null;
    target.mLlVideoMask = null;
    target.mIvPlayBtn = null;
    target.mSkBar = null;
    target.mTvCurrentProgress = null;
    target.mTvTotalTime = null;
    target.mIvFullScreen = null;
    target.mLlBottomArea = null;
    target.mLlControllerBottom = null;
    target.mPbLoadingVideo = null;
    target.mTvProgress = null;
    target.mRlLoadingProgressBox = null;
    target.mTvVideoEndTitle = null;
    target.mRlAnswerYes = null;
    target.mRlAnswerNo = null;
    target.mLlVideoEndQuestionLayout = null;
    target.mTvVideoEndTryTitle = null;
    target.mLlOptionAskQuestion = null;
    target.mIvCollectIcon = null;
    target.mLlOptionCollection = null;
    target.mLlVideoEndTryLayout = null;
    target.mIvReplayBtn = null;
    target.mRlPlayCompleteBox = null;
    target.mLlReload = null;
    target.mRlPlayNoNetworkBox = null;
    target.mLlContinuePlaying = null;
    target.mRlUsingMobileNetworkBox = null;
    target.mLlWatchOnCellphone = null;
    target.mRlWatchOnPcBox = null;
    target.mIvOutlineAnalysisVideoPlay = null;
    target.mRlVideoStartLayout = null;
    target.mRlVideoPlayRoot = null;
    target.mTvOutlineAnalysisCollectExam = null;
  }
}
