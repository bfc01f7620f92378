/*
 * Connects the video-on-demand screen's views and click handlers to their fields on the target
 * activity, then disconnects them. bind runs once per screen. For each id it finds a required view
 * in the source, casts it to the field's widget type and stores it on the target. For clickable
 * ids it also attaches a listener built from this binder and the target. unbind clears only the
 * fields. The listeners stay on the views, so they keep their reference to the target for as long
 * as those views live.
 */
package com.draremex.android.accountlife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class VodAutoActivity$$ViewBinder<T extends com.draremex.android.accountlife.activity.VodAutoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, which fails with the given description string when the id
   * is absent or the view has the wrong type. The first missing view stops the binding, and any
   * fields after it stay unset. The single local view is reused for every id, so each listener
   * must be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = (TextView) finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = (TextView) finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    // This view gets both a field and a click listener. The description text names both so that a
    // failure message shows every use of the id.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = (ImageView) finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // The listener is attached to the view just found for full_iv, not to the field. The two refer
    // to the same object here.
    view.setOnClickListener(new FullClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = (RelativeLayout) finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = (RelativeLayout) finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = (ImageView) finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
    target.ivControl = (ImageView) finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(new PlayPauseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = (RadioButton) finder.castView(view, R.id.chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.doc, "field 'doc'");
    target.doc = (RadioButton) finder.castView(view, R.id.doc, "field 'doc'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = (LinearLayout) finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = (TextView) finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = (SeekBar) finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new BackClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.score, "field 'score' and method 'setScore'");
    target.score = (TextView) finder.castView(view, R.id.score, "field 'score'");
    view.setOnClickListener(new ScoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.look_score, "field 'lookScore' and method 'LookScore'");
    target.lookScore = (TextView) finder.castView(view, R.id.look_score, "field 'lookScore'");
    view.setOnClickListener(new LookScoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = (ImageView) finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(new LiveShowClickListener(this, target));
    // The change and min ids have no field on the target. They are looked up only so that a click
    // listener can be attached, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new ChangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  /**
   * Sets to null exactly the eighteen fields that bind assigned. Click listeners set during bind
   * are left on their views.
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
    target.chat = null;
    target.doc = null;
    target.rg = null;
    target.ll_min = null;
    target.tv_download = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.score = null;
    target.lookScore = null;
    target.liveshow = null;
  }
}
