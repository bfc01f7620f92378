/*
 * Binds the two views of an invite-code row, the whole-row layout and the user name text, into
 * InviteCodeAdapter.ViewHolder, and clears both on unbind. Both ids must exist in the row layout.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

public class InviteCodeAdapter$ViewHolder$$ViewBinder<T extends InviteCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout is bound even though the adapter writes only the name.
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'");
    target.llWholeLayout = finder.castView(view, R.id.ll_whole_layout, "field 'llWholeLayout'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
  }

  @Override public void unbind(T target) {
    target.llWholeLayout = null;
    target.tvUsername = null;
  }
}
