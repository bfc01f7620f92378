/*
 * Connects the activity's three view fields to views in its layout and detaches them again. The
 * base binder handles fields declared in the base class first; bind then looks up each required
 * view by resource id and casts it to the field's type, and unbind clears the same three fields.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class LiveNoticeActivity$$ViewBinder<T extends LiveNoticeActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so fields from the base class are set before these three.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'exlv'");
        target.exlv = finder.castView(view, R.id.lv, "field 'exlv'");
        view = finder.findRequiredView(source, R.id.bn_ad, "field 'bnAd'");
        target.bnAd = finder.castView(view, R.id.bn_ad, "field 'bnAd'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.exlv = null;
        target.bnAd = null;
        target.refresh = null;
    }
}
