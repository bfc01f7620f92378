/*
 * Connects a CourseFragment to the views found under a root object. bind looks up each required id
 * through the ButterKnife Finder and casts it into the matching fragment field. For clickable ids
 * it installs a listener that forwards each tap to a fragment method. unbind, reached from the
 * fragment's onDestroyView through ButterKnife.unbind, clears the seven stored view fields so the
 * fragment stops referencing them. The click listeners set in bind stay attached to their views.
 */
package com.draremex.android.accountlife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;

/**
 * T is bounded by CourseFragment so the binder can assign that class's package-visible fields and
 * call its click methods directly, with no reflection.
 */
public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each findRequiredView call fails with its
        // description text when the id is absent from source, so every id listed here must exist
        // in the bound hierarchy, header layout included.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_knowledge_point, "field 'tv_knowledge_point'");
        target.tv_knowledge_point = (TextView) finder.castView(view, R.id.tv_knowledge_point, "field 'tv_knowledge_point'");
        view = (View) finder.findRequiredView(source, R.id.tv_knowledge_point_finish, "field 'tv_knowledge_point_finish'");
        target.tv_knowledge_point_finish = (TextView) finder.castView(view, R.id.tv_knowledge_point_finish, "field 'tv_knowledge_point_finish'");
        view = (View) finder.findRequiredView(source, R.id.tv_knowledge_point_needfinish, "field 'tv_knowledge_point_needfinish'");
        target.tv_knowledge_point_needfinish = (TextView) finder.castView(view, R.id.tv_knowledge_point_needfinish, "field 'tv_knowledge_point_needfinish'");
        // The start button is both stored in a field and given a click handler, which is why its
        // description names the field and the method together.
        view = (View) finder.findRequiredView(source, R.id.course_header_bt_start, "field 'course_header_bt_start' and method 'OnClickStart'");
        target.course_header_bt_start = (Button) finder.castView(view, R.id.course_header_bt_start, "field 'course_header_bt_start'");
        // The listener captures the final target, so a tap still calls the fragment's OnClickStart
        // even after unbind has set the button field back to null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClickStart();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
        target.course_header_tv_passnum = (TextView) finder.castView(view, R.id.course_header_tv_passnum, "field 'course_header_tv_passnum'");
        view = (View) finder.findRequiredView(source, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
        target.course_header_tv_passcount = (TextView) finder.castView(view, R.id.course_header_tv_passcount, "field 'course_header_tv_passcount'");
        view = (View) finder.findRequiredView(source, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao' and method 'OnClickZx'");
        target.courseHeaderLlShicao = (LinearLayout) finder.castView(view, R.id.course_header_ll_shicao, "field 'courseHeaderLlShicao'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClickZx();
            }
        });
        // The next five ids only get click handlers and are never stored in fields, which is why
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.course_header_ll_ctj, "method 'OnClickCtj'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClickCtj();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.course_header_ll_scj, "method 'OnClickScj'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClickScj();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.course_header_ll_fzmnt, "method 'OnClickFzmnt'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClickFzmnt();
            }
        });
        // All three knowledge rows route to separate methods, but each of those methods opens the
        // same dialog.
        view = (View) finder.findRequiredView(source, R.id.ll_knowledge, "method 'onClickForDialog1'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickForDialog1();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_knowledge_finish, "method 'onClickForDialog2'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickForDialog2();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_knowledge_needfinish, "method 'onClickForDialog3'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClickForDialog3();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the seven fields assigned in bind, no more; it removes no click listeners
        // and does not touch the views themselves.
        target.tv_knowledge_point = null;
        target.tv_knowledge_point_finish = null;
        target.tv_knowledge_point_needfinish = null;
        target.course_header_bt_start = null;
        target.course_header_tv_passnum = null;
        target.course_header_tv_passcount = null;
        target.courseHeaderLlShicao = null;
    }
}
