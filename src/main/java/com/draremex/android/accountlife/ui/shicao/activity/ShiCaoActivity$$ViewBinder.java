/*
 * Wires a ShiCaoActivity to its layout: bind looks up fifteen views by resource id, stores each in
 * the matching activity field, and attaches click listeners to five of them, while unbind clears
 * those fields again. Both methods call the parent binder first, so fields handled by the
 * BaseTitleActivityForVideo binder are processed before this screen's own. Each of the five nested
 * listener classes keeps the activity it was built with and routes a debounced click to one
 * activity method: setKnowledge, pre, zhongdina, share or next.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class ShiCaoActivity$$ViewBinder<T extends ShiCaoActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is absent from the source, and the message names the
   * quoted field and any bound method, so every id here must exist in the inflated layout.
   * castView then converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.shicao_detail_tv_tip, "field 'shicaoDetailTvTip'");
    target.shicaoDetailTvTip = finder.castView(view, R.id.shicao_detail_tv_tip, "field 'shicaoDetailTvTip'");
    view = finder.findRequiredView(source, R.id.shicao_num, "field 'shicaoNum'");
    target.shicaoNum = finder.castView(view, R.id.shicao_num, "field 'shicaoNum'");
    view = finder.findRequiredView(source, R.id.shicao_title, "field 'shicaoTitle'");
    target.shicaoTitle = finder.castView(view, R.id.shicao_title, "field 'shicaoTitle'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.subject_fl_video_box, "field 'subjectFlVideoBox'");
    target.subjectFlVideoBox = finder.castView(view, R.id.subject_fl_video_box, "field 'subjectFlVideoBox'");
    // For the five clickable views, the same found View receives both the field assignment and a
    // listener, so the listener sits on exactly the instance the field refers to.
    view = finder.findRequiredView(source, R.id.shicao_knowledge, "field 'shicaoKnowledge' and method 'setKnowledge'");
    target.shicaoKnowledge = finder.castView(view, R.id.shicao_knowledge, "field 'shicaoKnowledge'");
    // A new listener is built on each bind call and captures this target.
    // DebouncingOnClickListener passes only the first of several clicks that arrive in quick
    // succession on to doClick.
    view.setOnClickListener(
      new KnowledgeClickListener(target));
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'examBtPre' and method 'pre'");
    target.examBtPre = finder.castView(view, R.id.exam_bt_pre, "field 'examBtPre'");
    view.setOnClickListener(
      new PreClickListener(target));
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'examBtShoucang' and method 'zhongdina'");
    target.examBtShoucang = finder.castView(view, R.id.exam_bt_shoucang, "field 'examBtShoucang'");
    view.setOnClickListener(
      new ShoucangClickListener(target));
    view = finder.findRequiredView(source, R.id.exam_bt_share, "field 'examBtShare' and method 'share'");
    target.examBtShare = finder.castView(view, R.id.exam_bt_share, "field 'examBtShare'");
    view.setOnClickListener(
      new ShareClickListener(target));
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'examBtNext' and method 'next'");
    target.examBtNext = finder.castView(view, R.id.exam_bt_next, "field 'examBtNext'");
    view.setOnClickListener(
      new NextClickListener(target));
    view = finder.findRequiredView(source, R.id.shicao_detail_ll_footer, "field 'shicaoDetailLlFooter'");
    target.shicaoDetailLlFooter = finder.castView(view, R.id.shicao_detail_ll_footer, "field 'shicaoDetailLlFooter'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'shareTip'");
    target.shareTip = finder.castView(view, R.id.share_tip, "field 'shareTip'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.ll_shipin, "field 'llShipin'");
    target.llShipin = finder.castView(view, R.id.ll_shipin, "field 'llShipin'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Only the fifteen fields are nulled. The listeners attached in bind stay on their views and
   * still hold the activity through their own target fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.shicaoDetailTvTip = null;
    target.shicaoNum = null;
    target.shicaoTitle = null;
    target.ivPlay = null;
    target.subjectFlVideoBox = null;
    target.shicaoKnowledge = null;
    target.examBtPre = null;
    target.examBtShoucang = null;
    target.examBtShare = null;
    target.examBtNext = null;
    target.shicaoDetailLlFooter = null;
    target.shareTip = null;
    target.llTitle = null;
    target.llShipin = null;
    target.llContent = null;
  }

  /**
   * Favorite-button listener: holds the activity passed at construction and calls its zhongdina
   * method for each click it accepts.
   */
  public static class ShoucangClickListener extends DebouncingOnClickListener {
    private ShiCaoActivity target;

    public ShoucangClickListener(ShiCaoActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.zhongdina();
    }
  }

  /**
   * Forwards accepted clicks on exam_bt_next to the stored activity's next method.
   */
  public static class NextClickListener extends DebouncingOnClickListener {
    private ShiCaoActivity target;

    public NextClickListener(ShiCaoActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.next();
    }
  }

  /**
   * Forwards accepted clicks on exam_bt_share to the stored activity's share method.
   */
  public static class ShareClickListener extends DebouncingOnClickListener {
    private ShiCaoActivity target;

    public ShareClickListener(ShiCaoActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.share();
    }
  }

  /**
   * Forwards accepted clicks on exam_bt_pre to the stored activity's pre method.
   */
  public static class PreClickListener extends DebouncingOnClickListener {
    private ShiCaoActivity target;

    public PreClickListener(ShiCaoActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.pre();
    }
  }

  /**
   * Forwards accepted clicks on shicao_knowledge to the stored activity's setKnowledge method.
   */
  public static class KnowledgeClickListener extends DebouncingOnClickListener {
    private ShiCaoActivity target;

    public KnowledgeClickListener(ShiCaoActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.setKnowledge();
    }
  }
}
