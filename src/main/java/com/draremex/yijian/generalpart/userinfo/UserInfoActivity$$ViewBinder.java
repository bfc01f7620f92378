/*
 * Connects UserInfoActivity to its inflated layout. bind finds each view id in source, casts it
 * into the matching field of target, and attaches click forwarders to five views, all of which
 * call target.onViewClicked. unbind sets the thirteen view fields back to null. bind needs the
 * layout to exist, because every lookup is required and fails when its id is absent. unbind does
 * not remove the click listeners from the views.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener call must follow its own
    // findRequiredView to act on the right view.
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted description names
    // the field in that error. castView then converts the view to the field's declared type,
    // reporting the same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.civ_userinfo_avatar, "field 'mCivUserinfoAvatar'");
    target.mCivUserinfoAvatar = finder.castView(view, R.id.civ_userinfo_avatar, "field 'mCivUserinfoAvatar'");
    // The description names both the field and the click method, because this view is stored and
    // is also wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_userinfo_avatar_root, "field 'mRlUserinfoAvatarRoot' and method 'onViewClicked'");
    target.mRlUserinfoAvatarRoot = finder.castView(view, R.id.rl_userinfo_avatar_root, "field 'mRlUserinfoAvatarRoot'");
    // The listener passes the clicked view on, so onViewClicked can switch on its id to choose the
    // action. The debouncing base class filters repeated clicks before the time check inside
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_userinfo_nickname, "field 'mEtUserinfoNickname'");
    target.mEtUserinfoNickname = finder.castView(view, R.id.et_userinfo_nickname, "field 'mEtUserinfoNickname'");
    view = finder.findRequiredView(source, R.id.rb_userinfo_gender_man, "field 'mRbUserinfoGenderMan'");
    target.mRbUserinfoGenderMan = finder.castView(view, R.id.rb_userinfo_gender_man, "field 'mRbUserinfoGenderMan'");
    view = finder.findRequiredView(source, R.id.rb_userinfo_gender_woman, "field 'mRbUserinfoGenderWoman'");
    target.mRbUserinfoGenderWoman = finder.castView(view, R.id.rb_userinfo_gender_woman, "field 'mRbUserinfoGenderWoman'");
    view = finder.findRequiredView(source, R.id.rg_userinfo_gender_group, "field 'mRgUserinfoGenderGroup'");
    target.mRgUserinfoGenderGroup = finder.castView(view, R.id.rg_userinfo_gender_group, "field 'mRgUserinfoGenderGroup'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_apply_location, "field 'mTvUserinfoApplyLocation'");
    target.mTvUserinfoApplyLocation = finder.castView(view, R.id.tv_userinfo_apply_location, "field 'mTvUserinfoApplyLocation'");
    view = finder.findRequiredView(source, R.id.ll_userinfo_apply_location, "field 'mLlUserinfoApplyLocation' and method 'onViewClicked'");
    target.mLlUserinfoApplyLocation = finder.castView(view, R.id.ll_userinfo_apply_location, "field 'mLlUserinfoApplyLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userinfo_account_number, "field 'mTvUserinfoAccountNumber'");
    target.mTvUserinfoAccountNumber = finder.castView(view, R.id.tv_userinfo_account_number, "field 'mTvUserinfoAccountNumber'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_address, "field 'mTvUserinfoAddress'");
    target.mTvUserinfoAddress = finder.castView(view, R.id.tv_userinfo_address, "field 'mTvUserinfoAddress'");
    view = finder.findRequiredView(source, R.id.ll_userinfo_address_item, "field 'mIdAddressLayout' and method 'onViewClicked'");
    target.mIdAddressLayout = finder.castView(view, R.id.ll_userinfo_address_item, "field 'mIdAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu' and method 'onViewClicked'");
    target.mTvTitlebarRightMenu = finder.castView(view, R.id.tv_titlebar_right_menu, "field 'mTvTitlebarRightMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field: it is looked up only to attach the forwarder, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. Several activity methods
    // check these fields for null before writing to them.
    target.mCivUserinfoAvatar = null;
    target.mRlUserinfoAvatarRoot = null;
    target.mEtUserinfoNickname = null;
    target.mRbUserinfoGenderMan = null;
    target.mRbUserinfoGenderWoman = null;
    target.mRgUserinfoGenderGroup = null;
    target.mTvUserinfoApplyLocation = null;
    target.mLlUserinfoApplyLocation = null;
    target.mTvUserinfoAccountNumber = null;
    target.mTvUserinfoAddress = null;
    target.mIdAddressLayout = null;
    target.mTvTitlebarTitle = null;
    target.mTvTitlebarRightMenu = null;
  }
}
