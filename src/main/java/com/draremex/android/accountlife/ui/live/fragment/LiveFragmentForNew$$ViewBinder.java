/*
 * Binds the views of a LiveFragmentForNew layout to the fragment's fields, and unbinds them by
 * nulling the same fields. Four of the views also get click listeners, and each listener receives
 * both this binder and the target fragment. Each view is looked up with findRequiredView on the
 * given source, so every id used here must exist in the inflated layout. The superclass's bind and
 * unbind run first.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment$$ViewBinder;

/**
 * The type parameter lets this binder also bind subclasses of LiveFragmentForNew while typing the
 * target fields correctly.
 */
public class LiveFragmentForNew$$ViewBinder<T extends LiveFragmentForNew> extends BaseTitleFragment$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The base title fragment's views are bound before this class's own fields, so base-class
        // state is set when the fields below are assigned.
        super.bind(finder, target, source);
        target.lv = (SwipeMenuListView) finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        View view;
        // The description names both the field and its click method, so a missing view is reported
        // against both users of the id.
        view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickForBuyed'");
        target.buy = (TextView) finder.castView(view, R.id.buy, "field 'buy'");
        // The view looked up once above serves both as the field value and as the click target,
        // avoiding a second lookup of the same id.
        view.setOnClickListener(new BuyedClickListener(this,target));
        view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClickForAll'");
        target.all = (TextView) finder.castView(view, R.id.all, "field 'all'");
        view.setOnClickListener(new AllClickListener(this,target));
        // Each plain field is looked up as a required view and then cast to the declared field
        // type, which must match the widget in the layout.
        target.tab = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.ivEmpty = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.ygCourse = (TextView) finder.castView(finder.findRequiredView(source, R.id.yg_course, "field 'ygCourse'"), R.id.yg_course, "field 'ygCourse'");
        target.ygSubject = (TextView) finder.castView(finder.findRequiredView(source, R.id.yg_subject, "field 'ygSubject'"), R.id.yg_subject, "field 'ygSubject'");
        target.ygTeachers = (TextView) finder.castView(finder.findRequiredView(source, R.id.yg_teachers, "field 'ygTeachers'"), R.id.yg_teachers, "field 'ygTeachers'");
        view = finder.findRequiredView(source, R.id.yg_status, "field 'ygStatus' and method 'onyg_status'");
        target.ygStatus = (LinearLayout) finder.castView(view, R.id.yg_status, "field 'ygStatus'");
        view.setOnClickListener(new StatusClickListener(this,target));
        view = finder.findRequiredView(source, R.id.yg_rl, "field 'ygRl' and method 'onRl'");
        target.ygRl = (RelativeLayout) finder.castView(view, R.id.yg_rl, "field 'ygRl'");
        view.setOnClickListener(new RlClickListener(this,target));
        target.ygNo = (TextView) finder.castView(finder.findRequiredView(source, R.id.yg_no, "field 'ygNo'"), R.id.yg_no, "field 'ygNo'");
        target.ygBt = (TextView) finder.castView(finder.findRequiredView(source, R.id.yg_bt, "field 'ygBt'"), R.id.yg_bt, "field 'ygBt'");
    }

    /**
     * Releases every field assigned in bind, in the same set, after the base fields are released.
     */
    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        // Nulling the references stops the fragment from holding the view hierarchy after it is
        // torn down.
        target.lv = null;
        target.buy = null;
        target.all = null;
        target.tab = null;
        target.ivEmpty = null;
        target.ygCourse = null;
        target.ygSubject = null;
        target.ygTeachers = null;
        target.ygStatus = null;
        target.ygRl = null;
        target.ygNo = null;
        target.ygBt = null;
    }
}
