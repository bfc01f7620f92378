/*
 * Extends the base title binder and calls super first, so the title-bar fields are bound before
 * this class's own. It binds three fields of the work fragment. It also looks up two views only to
 * attach click listeners, which is why unbind nulls three fields and not five.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.Banner;

public class WorkFragment$$ViewBinder<T extends WorkFragment> extends BaseTitleFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.tips = (AutoTextView) finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        target.bn_ad = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.bn_ad, "field 'bn_ad'"), R.id.bn_ad, "field 'bn_ad'");
        target.gonggao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gonggao, "field 'gonggao'"), R.id.gonggao, "field 'gonggao'");
        // The ask view is not stored in a field. Its lookup exists only to attach the feedback
        // listener, and its description names the method alone.
        View view = (View) finder.findRequiredView(source, R.id.ask, "method 'setOnClickfeedback'");
        view.setOnClickListener(new FeedbackClickListener(this, target));
        View view1 = (View) finder.findRequiredView(source, R.id.videoshoucang, "method 'setOnClickvideoshoucang'");
        view1.setOnClickListener(new ShoucangClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The base binder's fields are cleared first, then this class's three fields.
        super.unbind(target);
        target.tips = null;
        target.bn_ad = null;
        target.gonggao = null;
    }
}
