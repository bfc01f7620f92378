/*
 * Fills the report screen's view fields on an ExamReportForLibActivity and clears them again. bind
 * looks up each of sixteen views by resource id within the given source and stores it in the
 * matching field. unbind sets the same sixteen fields back to null. The activity must not touch
 * these fields before bind has run or after unbind, since they hold null then.
 */
package com.draremex.yijian.exam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.WrapContentGridView;

/**
 * The bound T accepts the activity or any subclass of it, so the same binder can fill these
 * inherited fields on a subclass instance.
 */
public class ExamReportForLibActivity$$ViewBinder<T extends ExamReportForLibActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// Each field takes two steps. findRequiredView fails with an exception if the id is absent
		// from the source. castView then checks the view's type. The quoted field description goes
		// into the error message of either failure, so a broken layout names the field it broke.
		target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
		target.llExamSheetTagBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'"), R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
		target.tvErrorExamAnalyze = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'"), R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
		target.tvAllAnalyze = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze'"), R.id.tv_all_analyze, "field 'tvAllAnalyze'");
		target.tvReDo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo'"), R.id.tv_re_do, "field 'tvReDo'");
		target.llExamBottomBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'"), R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
		target.rl_exam_report_bg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_exam_report_bg, "field 'rl_exam_report_bg'"), R.id.rl_exam_report_bg, "field 'rl_exam_report_bg'");
		target.svContent = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_content, "field 'svContent'"), R.id.sv_content, "field 'svContent'");
		target.tv_header_calculate_score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_calculate_score, "field 'tv_header_calculate_score'"), R.id.tv_header_calculate_score, "field 'tv_header_calculate_score'");
		target.tv_header_right_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_right_num, "field 'tv_header_right_num'"), R.id.tv_header_right_num, "field 'tv_header_right_num'");
		target.tv_dao_or_fen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dao_or_fen, "field 'tv_dao_or_fen'"), R.id.tv_dao_or_fen, "field 'tv_dao_or_fen'");
		target.tv_header_right_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_right_rate, "field 'tv_header_right_rate'"), R.id.tv_header_right_rate, "field 'tv_header_right_rate'");
		target.tv_header_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_time, "field 'tv_header_time'"), R.id.tv_header_time, "field 'tv_header_time'");
		target.ll_konw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_konw, "field 'll_konw'"), R.id.ll_konw, "field 'll_konw'");
		// The two custom widgets are cast to their own classes, so the layout must declare these
		// exact types, or subclasses, at these ids.
		target.grid_view = (WrapContentGridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
		target.default_common_view = (DefaultCommonView) finder.castView((View) finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'"), R.id.default_common_view, "field 'default_common_view'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every bound field drops the target's references to the old views; any read of
		// these fields after this returns null.
		target.backIv = null;
		target.llExamSheetTagBox = null;
		target.tvErrorExamAnalyze = null;
		target.tvAllAnalyze = null;
		target.tvReDo = null;
		target.llExamBottomBox = null;
		target.rl_exam_report_bg = null;
		target.svContent = null;
		target.tv_header_calculate_score = null;
		target.tv_header_right_num = null;
		target.tv_dao_or_fen = null;
		target.tv_header_right_rate = null;
		target.tv_header_time = null;
		target.ll_konw = null;
		target.grid_view = null;
		target.default_common_view = null;
	}
}
