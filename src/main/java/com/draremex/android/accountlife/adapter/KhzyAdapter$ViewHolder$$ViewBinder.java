/*
 * Fills a KhzyAdapter row holder with its gallery container and title view through ButterKnife,
 * and clears both on unbind. Each lookup is required, so a layout lacking either id makes bind
 * throw, with the quoted field name in the message.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class KhzyAdapter$ViewHolder$$ViewBinder<T extends KhzyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.idGallery = null;
    target.tvTitle = null;
  }
}
