/*
 * Binds the views of NewExclusiveActivity's layout into its fields and clears them again, using
 * the ButterKnife ViewBinder contract. bind runs the same two steps for each of the 15 fields: it
 * looks up a required view by resource id in the source, then casts it to the field's declared
 * type. unbind sets the same 15 fields back to null. Any field added to the activity with @Bind
 * needs a matching pair here and a matching null assignment in unbind.
 */
package com.draremex.yijian.other.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * 新人专享页面的视图绑定
 */
public class NewExclusiveActivity$$ViewBinder<T extends NewExclusiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields from the given source, where the finder decides how ids are looked
     * up in the source. Each quoted string names the field and appears only in the failure
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is written into its field right
        // after it is found.
        View view;
        // findRequiredView fails at once if the layout has no view with this id. So a renamed or
        // removed id stops the binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        // castView converts the found view to the field's type, here ListView. A view of another
        // type fails with the field description.
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.iv_master_teacher_receive, "field 'ivMasterTeacherReceive'");
        target.ivMasterTeacherReceive = finder.castView(view, R.id.iv_master_teacher_receive, "field 'ivMasterTeacherReceive'");
        view = finder.findRequiredView(source, R.id.tv_mast_teacher_receivered, "field 'tvMastTeacherReceivered'");
        target.tvMastTeacherReceivered = finder.castView(view, R.id.tv_mast_teacher_receivered, "field 'tvMastTeacherReceivered'");
        view = finder.findRequiredView(source, R.id.iv_master_teacher_fast_look, "field 'ivMasterTeacherFastLook'");
        target.ivMasterTeacherFastLook = finder.castView(view, R.id.iv_master_teacher_fast_look, "field 'ivMasterTeacherFastLook'");
        view = finder.findRequiredView(source, R.id.iv_true_exam_receive, "field 'ivTrueExamReceive'");
        target.ivTrueExamReceive = finder.castView(view, R.id.iv_true_exam_receive, "field 'ivTrueExamReceive'");
        view = finder.findRequiredView(source, R.id.tv_true_exam_receivered, "field 'tvTrueExamReceivered'");
        target.tvTrueExamReceivered = finder.castView(view, R.id.tv_true_exam_receivered, "field 'tvTrueExamReceivered'");
        view = finder.findRequiredView(source, R.id.iv_true_exam_fast_look, "field 'ivTrueExamFastLook'");
        target.ivTrueExamFastLook = finder.castView(view, R.id.iv_true_exam_fast_look, "field 'ivTrueExamFastLook'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The two LinearLayout fields are only shown or hidden by the activity, never clicked.
        view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouHui'");
        target.llYouHui = finder.castView(view, R.id.ll_youhui, "field 'llYouHui'");
        view = finder.findRequiredView(source, R.id.ll_zhuanxiang, "field 'llZhuanXiang'");
        target.llZhuanXiang = finder.castView(view, R.id.ll_zhuanxiang, "field 'llZhuanXiang'");
        view = finder.findRequiredView(source, R.id.tv_all_subject_title_one, "field 'tvAllSubjectTitleOne'");
        target.tvAllSubjectTitleOne = finder.castView(view, R.id.tv_all_subject_title_one, "field 'tvAllSubjectTitleOne'");
        view = finder.findRequiredView(source, R.id.tv_all_subject_amount, "field 'tvAllSubjectAmount'");
        target.tvAllSubjectAmount = finder.castView(view, R.id.tv_all_subject_amount, "field 'tvAllSubjectAmount'");
        view = finder.findRequiredView(source, R.id.tv_all_subject_save_amount, "field 'tvAllSubjectSaveAmount'");
        target.tvAllSubjectSaveAmount = finder.castView(view, R.id.tv_all_subject_save_amount, "field 'tvAllSubjectSaveAmount'");
        view = finder.findRequiredView(source, R.id.iv_all_subject_buy_fast, "field 'ivAllSubjectBuyFast'");
        target.ivAllSubjectBuyFast = finder.castView(view, R.id.iv_all_subject_buy_fast, "field 'ivAllSubjectBuyFast'");
        view = finder.findRequiredView(source, R.id.tv_yinying, "field 'tvYinYing'");
        target.tvYinYing = finder.castView(view, R.id.tv_yinying, "field 'tvYinYing'");
    }

    /**
     * Drops every reference taken in bind, so the fields hold no views after the target is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound; keep both lists in step when
        // adding or removing a field.
        target.listView = null;
        target.ivMasterTeacherReceive = null;
        target.tvMastTeacherReceivered = null;
        target.ivMasterTeacherFastLook = null;
        target.ivTrueExamReceive = null;
        target.tvTrueExamReceivered = null;
        target.ivTrueExamFastLook = null;
        target.ivBack = null;
        target.llYouHui = null;
        target.llZhuanXiang = null;
        target.tvAllSubjectTitleOne = null;
        target.tvAllSubjectAmount = null;
        target.tvAllSubjectSaveAmount = null;
        target.ivAllSubjectBuyFast = null;
        target.tvYinYing = null;
    }
}
