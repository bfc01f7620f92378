/*
 * Binds the activity's views and click handlers from its layout, then clears those views again.
 * bind looks up each required view by id through the Finder and casts it into the matching field
 * of the target. For clickable views it also installs a listener that calls a method on the
 * target. unbind nulls the same seventeen fields that bind filled. The change and min views only
 * get click handlers, so they have no field to clear.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class ShicaoVodAutoActivity$$ViewBinder<T extends ShicaoVodAutoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each value is cast into a field or given a
   * listener before the next findRequiredView overwrites it. The quoted description names the
   * field and method only so that a missing-view error message can say what needed the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required-view lookup. When the id is absent from source it fails
    // with an error instead of leaving a null field, so every id listed here must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    // This view is used twice: it is cast into fullIv, and it receives the click listener below.
    // The description therefore names both the field and the method.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until a re-enable posted to the
    // main thread has run. A double tap therefore calls onClickForFull once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickForFull();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    // Taps on the play/pause view go to startorpause, which toggles the player between pause and
    // resume.
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.startorpause();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'shoucang'");
    target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.shoucang();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'Share'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.Share();
        }
      });
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.score, "field 'score' and method 'setScore'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.setScore();
        }
      });
    view = finder.findRequiredView(source, R.id.look_score, "field 'lookScore' and method 'LookScore'");
    target.lookScore = finder.castView(view, R.id.look_score, "field 'lookScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.LookScore();
        }
      });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.liveshow();
        }
      });
    // The change view has no backing field, so only its listener is installed here, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.change();
        }
      });
    // Like change, the min view is looked up only to attach the close handler.
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.close();
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the views. Listeners installed by bind
   * are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.mNowTimeTextview = null;
    target.mAllTimeTextView = null;
    target.fullIv = null;
    target.rl_footer = null;
    target.liveDetailDocRl = null;
    target.ivDownload = null;
    target.ivControl = null;
    target.ll_min = null;
    target.tv_download = null;
    target.tvShoucang = null;
    target.tvShare = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.score = null;
    target.lookScore = null;
    target.liveshow = null;
  }
}
