/*
 * Binds the account manager screen's views into the target activity's fields by resource id, after
 * the base title binder has bound its own. Each clickable row also gets a listener built from this
 * binder and the target. unbind works in the same order: the base fields are cleared first, then
 * every field set here is nulled so the activity stops referencing its views.
 */
package com.draremex.android.accountlife.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.accountlife.view.ImageViewForCircle;
import com.draremex.android.accountlife.view.TitleBar;

public class NewAccountManagerActivity$$ViewBinder<T extends NewAccountManagerActivity>
        extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Lets BaseTitleActivity$$ViewBinder fill the inherited fields before the subclass fields
        // below.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the layout lacks the id, and the quoted text names the field
        // in that error; castView then converts the raw view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
        target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
        view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
        target.sb = finder.castView(view, R.id.sb, "field 'sb'");
        // The raw view stays in view after the cast, so the listener goes on the same row that
        // fills rlAvator; the description names both the field and the rl_avator method.
        view = finder.findRequiredView(source, R.id.rl_avator, "field 'rlAvator' and method 'rl_avator'");
        target.rlAvator = finder.castView(view, R.id.rl_avator, "field 'rlAvator'");
        view.setOnClickListener(new AvatarClickListener(this, target));

        view = finder.findRequiredView(source, R.id.rl_nikename, "field 'rlNikename' and method 'rl_nikename'");
        target.rlNikename = finder.castView(view, R.id.rl_nikename, "field 'rlNikename'");
        view.setOnClickListener(new NicknameClickListener(this, target));

        view = finder.findRequiredView(source, R.id.rl_change_password,
                "field 'rlChangePassword' and method 'rl_change_password'");
        target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
        view.setOnClickListener(new ChangePasswordClickListener(this, target));

        view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'rl_phone'");
        target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
        view.setOnClickListener(new PhoneClickListener(this, target));

        view = finder.findRequiredView(source, R.id.rl_shangchuan, "field 'rlShangchuan' and method 'rl_shangchuan'");
        target.rlShangchuan = finder.castView(view, R.id.rl_shangchuan, "field 'rlShangchuan'");
        view.setOnClickListener(new SyncClickListener(this, target));

        // Id rl_xiazai fills field rlXiachuan, and its text names method rl_xiachuan, so a rename
        // must keep the id, the field and the strings in step with NewAccountManagerActivity.
        view = finder.findRequiredView(source, R.id.rl_xiazai, "field 'rlXiachuan' and method 'rl_xiachuan'");
        target.rlXiachuan = finder.castView(view, R.id.rl_xiazai, "field 'rlXiachuan'");
        view.setOnClickListener(new DownloadClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_phone_bind, "field 'tvPhoneBind'");
        target.tvPhoneBind = finder.castView(view, R.id.tv_phone_bind, "field 'tvPhoneBind'");
        view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
        // VCutLine is a plain View, so the found view is stored without castView.
        target.VCutLine = view;
        view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'tv_logout'");
        target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
        view.setOnClickListener(new LogoutClickListener(this, target));
    }

    /**
     * Mirrors bind: the base unbind runs first, then each field assigned in bind is set to null;
     * listeners already set on the views are not removed here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tb = null;
        target.profileImage = null;
        target.sb = null;
        target.rlAvator = null;
        target.rlNikename = null;
        target.rlChangePassword = null;
        target.rlPhone = null;
        target.rlShangchuan = null;
        target.rlXiachuan = null;
        target.tvNickname = null;
        target.tvPhoneBind = null;
        target.VCutLine = null;
        target.tvLogout = null;
    }
}
