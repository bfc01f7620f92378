/*
 * Connects each view field of LiveAutoActivity2 to its view in the activity layout and attaches
 * the click handlers the activity declares. bind looks each id up through the Finder and casts the
 * result into the field's declared type. Where a view also has a handler, bind wraps the call to
 * the activity method in a DebouncingOnClickListener. unbind clears the same fields again. bind
 * must run after the layout has been inflated; the activity does this by calling
 * ButterKnife.bind(this) right after setContentView.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.ViewPagerForScr;

public class LiveAutoActivity2$$ViewBinder<T extends LiveAutoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent. The
    // quoted text names the field, so that error message points at the member that could not be
    // bound.
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan'");
    // castView converts the found View to the field's declared type, such as ImageView for
    // qiehuan.
    target.qiehuan = finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    target.liveAutoDocRl = finder.castView(view, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.doc, "field 'doc'");
    target.doc = finder.castView(view, R.id.doc, "field 'doc'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    // full_iv serves two roles: it is stored in fullIv and it also triggers onClickForFull, which
    // is why the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being handled, so rapid taps do not run the same activity method twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickForFull();
        }
      });
    view = finder.findRequiredView(source, R.id.rll_footer, "field 'rllFooter'");
    target.rllFooter = finder.castView(view, R.id.rll_footer, "field 'rllFooter'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickForBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickForBack();
        }
      });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.liveshow();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
    target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // Tapping score calls setScore, and tapping look_score calls LookScore, so the two rating
    // views behave differently even though both are TextViews.
    view = finder.findRequiredView(source, R.id.score, "field 'score' and method 'setScore'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setScore();
        }
      });
    view = finder.findRequiredView(source, R.id.look_score, "field 'lookScore' and method 'LookScore'");
    target.lookScore = finder.castView(view, R.id.look_score, "field 'lookScore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LookScore();
        }
      });
    view = finder.findRequiredView(source, R.id.ly_float, "field 'lyFloat'");
    target.lyFloat = finder.castView(view, R.id.ly_float, "field 'lyFloat'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    // R.id.change is bound only to the method qiehuan and is kept in no field. The field qiehuan
    // belongs to the separate view R.id.qiehuan, which has no click handler here.
    view = finder.findRequiredView(source, R.id.change, "method 'qiehuan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.qiehuan();
        }
      });
    // R.id.min only triggers close(). The close field holds the different view R.id.close, which
    // receives no handler.
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
  }

  /**
   * unbind nulls every field that bind assigned. The click listeners stay on the views, and change
   * and min have no fields to clear.
   */
  @Override public void unbind(final T target) {
    target.qiehuan = null;
    target.close = null;
    target.tip = null;
    target.liveAutoDocRl = null;
    target.chat = null;
    target.doc = null;
    target.rg = null;
    target.pager = null;
    target.sc = null;
    target.fullIv = null;
    target.rllFooter = null;
    target.ivBack = null;
    target.liveshow = null;
    target.llBar = null;
    target.root = null;
    target.score = null;
    target.lookScore = null;
    target.lyFloat = null;
    target.ll_min = null;
  }
}
