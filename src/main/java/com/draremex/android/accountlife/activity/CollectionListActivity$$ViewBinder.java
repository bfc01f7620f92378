/*
 * Wires CollectionListActivity's views after the base title binder has bound its own. bind looks
 * up each required view in the source, casts it into the activity's field and routes clicks on the
 * ll_shicao row to shicao(). unbind first calls the base unbind, then nulls the same five fields
 * so the activity no longer holds its views.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

public class CollectionListActivity$$ViewBinder<T extends CollectionListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so the title views inherited from BaseTitleActivity are set
    // before this class's fields.
    super.bind(finder, target, source);

    target.collection_list_lv = finder.castView((View) finder.findRequiredView(source, R.id.collection_list_lv, "field 'collection_list_lv'"), R.id.collection_list_lv, "field 'collection_list_lv'");
    target.collection_ll_noshoucang = finder.castView((View) finder.findRequiredView(source, R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'"), R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'");
    View view;
    // One lookup serves two uses: this view is both stored in llShicao and given the click handler
    // below.
    view = finder.findRequiredView(source, R.id.ll_shicao, "field 'llShicao' and method 'shicao'");
    target.llShicao = finder.castView(view, R.id.ll_shicao, "field 'llShicao'");
    // The debouncing listener ignores a click that comes too soon after an accepted one, so a fast
    // double tap runs shicao() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shicao();
      }
    });
    target.shicaoNum = finder.castView((View) finder.findRequiredView(source, R.id.shicao_num, "field 'shicaoNum'"), R.id.shicao_num, "field 'shicaoNum'");
    target.shicaoKnowledgeNum = finder.castView((View) finder.findRequiredView(source, R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'"), R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.collection_list_lv = null;
    target.collection_ll_noshoucang = null;
    target.llShicao = null;
    target.shicaoNum = null;
    target.shicaoKnowledgeNum = null;
  }
}
