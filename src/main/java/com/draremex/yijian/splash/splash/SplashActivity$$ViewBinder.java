/*
 * Binds SplashActivity's study-day counter text and its top and bottom layout blocks to fields by
 * id. bind casts each required view to its field's type and fails with the quoted field name if
 * the layout lacks it. unbind nulls all three fields, which is why SplashActivity checks them for
 * null.
 */
package com.draremex.yijian.splash.splash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvSplashStudyDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_splash_study_day, "field 'mTvSplashStudyDay'"), R.id.tv_splash_study_day, "field 'mTvSplashStudyDay'");
        target.mRlSplashTopContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_splash_top_content, "field 'mRlSplashTopContent'"), R.id.rl_splash_top_content, "field 'mRlSplashTopContent'");
        target.mRlSplashBottomLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_splash_bottom_layout, "field 'mRlSplashBottomLayout'"), R.id.rl_splash_bottom_layout, "field 'mRlSplashBottomLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTvSplashStudyDay = null;
        target.mRlSplashTopContent = null;
        target.mRlSplashBottomLayout = null;
    }
}
