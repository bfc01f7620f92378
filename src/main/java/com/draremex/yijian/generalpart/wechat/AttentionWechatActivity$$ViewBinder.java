/*
 * ButterKnife binder for the WeChat screen. bind looks up two required views by id and casts each
 * into the target's fields. It also attaches a debounced listener on the jump row that calls
 * onViewClicked. unbind clears only those two fields.
 */
package com.draremex.yijian.generalpart.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class AttentionWechatActivity$$ViewBinder<T extends AttentionWechatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_attention_wechat_icon, "field 'mIvAttentionWechatIcon'");
    target.mIvAttentionWechatIcon = finder.castView(view, R.id.iv_attention_wechat_icon, "field 'mIvAttentionWechatIcon'");
    view = finder.findRequiredView(source, R.id.tv_attention_wechat_user_count, "field 'mTvAttentionWechatUserCount'");
    target.mTvAttentionWechatUserCount = finder.castView(view, R.id.tv_attention_wechat_user_count, "field 'mTvAttentionWechatUserCount'");
    // The jump row gets a listener but is kept in no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_jump_to_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvAttentionWechatIcon = null;
    target.mTvAttentionWechatUserCount = null;
  }
}
