/*
 * Connects ItemOptionViewForLib to its inflated option layout. bind finds four views by id inside
 * source and casts each into the matching field of the target, and unbind sets those fields back
 * to null. ButterKnife.bind in ItemOptionViewForLib.init reaches this class, with the inflated row
 * as source.
 */
package com.draremex.yijian.exam.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.RenriRel.TiikuDataView;

public class ItemOptionViewForLib$$ViewBinder<T extends ItemOptionViewForLib> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails during bind; the quoted field
    // name only appears in that error message.
    view = finder.findRequiredView(source, R.id.tv_option_icon, "field 'tvOptionIcon'");
    target.tvOptionIcon = finder.castView(view, R.id.tv_option_icon, "field 'tvOptionIcon'");
    view = finder.findRequiredView(source, R.id.tv_option_content, "field 'tvOptionContent'");
    target.tvOptionContent = finder.castView(view, R.id.tv_option_content, "field 'tvOptionContent'");
    view = finder.findRequiredView(source, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    target.llOptionItemBg = finder.castView(view, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
  }

  @Override public void unbind(T target) {
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ivRight = null;
  }
}
