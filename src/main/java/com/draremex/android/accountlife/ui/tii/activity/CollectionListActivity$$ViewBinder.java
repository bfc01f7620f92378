/*
 * Binds the collection list screen's views into the activity's fields after the base title binder
 * has bound its own. It also attaches a click listener to the ll_shicao row. unbind reverses this
 * by clearing the same five fields. The ids and field names here match the activity's @Bind and
 * @OnClick annotations.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class CollectionListActivity$$ViewBinder<T extends com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.collection_list_lv, "field 'collection_list_lv'");
    target.collection_list_lv = finder.castView(view, R.id.collection_list_lv, "field 'collection_list_lv'");
    view = finder.findRequiredView(source, R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'");
    target.collection_ll_noshoucang = finder.castView(view, R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'");
    view = finder.findRequiredView(source, R.id.ll_shicao, "field 'llShicao' and method 'shicao'");
    target.llShicao = finder.castView(view, R.id.ll_shicao, "field 'llShicao'");
    // The listener goes on the same view whose field was just set, because its description also
    // names the method 'shicao', the activity's @OnClick handler for ll_shicao.
    view.setOnClickListener(new ShicaoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shicao_num, "field 'shicaoNum'");
    target.shicaoNum = finder.castView(view, R.id.shicao_num, "field 'shicaoNum'");
    view = finder.findRequiredView(source, R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'");
    target.shicaoKnowledgeNum = finder.castView(view, R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'");
  }

  /**
   * Super unbinds first, then the fields are nulled so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.collection_list_lv = null;
    target.collection_ll_noshoucang = null;
    target.llShicao = null;
    target.shicaoNum = null;
    target.shicaoKnowledgeNum = null;
  }
}
