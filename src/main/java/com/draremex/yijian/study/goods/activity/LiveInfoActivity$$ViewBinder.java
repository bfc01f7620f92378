/*
 * Connects views in a layout to the view fields of LiveInfoActivity for ButterKnife. bind looks up
 * each id in source through the Finder, casts the view to the field's declared type and stores it
 * on the target. unbind sets the same fields back to null. Every lookup goes through
 * findRequiredView, so an id missing from the layout ends binding with an error rather than
 * leaving that field null. The description strings name fields, not ids, which matters for six
 * views whose field names differ from their ids.
 */
package com.draremex.yijian.study.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class LiveInfoActivity$$ViewBinder<T extends LiveInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields one after another as find-then-cast pairs, assigning each result right away.
   * An exception part-way through leaves every earlier field set and every later field untouched.
   * The type bound keeps target a LiveInfoActivity, so the package-private fields can be written
   * from this class in the same package.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds every looked-up view in turn. Each result is stored on the target before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id. The
    // third argument is the text used in that error.
    view = finder.findRequiredView(source, R.id.rl_whole, "field 'rl_whole'");
    // castView takes its target type from the assignment, here the field's RelativeLayout type. A
    // view of another type makes it fail with the same field description.
    target.rl_whole = finder.castView(view, R.id.rl_whole, "field 'rl_whole'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.default_common_view, "field 'default_common_view'");
    target.default_common_view = finder.castView(view, R.id.default_common_view, "field 'default_common_view'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // vp is the banner pager. The activity sets its adapter and page listener later in
    // refreshView, which needs this field already filled.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
    view = finder.findRequiredView(source, R.id.ll_course_info_root, "field 'll_course_info_root'");
    target.ll_course_info_root = finder.castView(view, R.id.ll_course_info_root, "field 'll_course_info_root'");
    view = finder.findRequiredView(source, R.id.rl_course_info_root, "field 'rl_course_info_root'");
    target.rl_course_info_root = finder.castView(view, R.id.rl_course_info_root, "field 'rl_course_info_root'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_topic, "field 'tv_course_topic'");
    target.tv_course_topic = finder.castView(view, R.id.tv_course_topic, "field 'tv_course_topic'");
    view = finder.findRequiredView(source, R.id.ll_select_subject, "field 'll_select_subject'");
    target.ll_select_subject = finder.castView(view, R.id.ll_select_subject, "field 'll_select_subject'");
    // The activity declares fl_goods_tag as a TagFlowLayout, so this cast fails if the layout puts
    // a different view type under this id.
    view = finder.findRequiredView(source, R.id.fl_goods_tag, "field 'fl_goods_tag'");
    target.fl_goods_tag = finder.castView(view, R.id.fl_goods_tag, "field 'fl_goods_tag'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tv_origin_price'");
    target.tv_origin_price = finder.castView(view, R.id.tv_origin_price, "field 'tv_origin_price'");
    // The current price spans three views: the integer part, the decimal part and the dot between
    // them. refreshView fills each one separately.
    view = finder.findRequiredView(source, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    target.tv_current_price_integer = finder.castView(view, R.id.tv_current_price_integer, "field 'tv_current_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    target.tv_current_price_decimal = finder.castView(view, R.id.tv_current_price_decimal, "field 'tv_current_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    target.tv_current_price_dot = finder.castView(view, R.id.tv_current_price_dot, "field 'tv_current_price_dot'");
    view = finder.findRequiredView(source, R.id.rl_course_info_bottom, "field 'rl_course_info_bottom'");
    target.rl_course_info_bottom = finder.castView(view, R.id.rl_course_info_bottom, "field 'rl_course_info_bottom'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'tv_course_count'");
    target.tv_course_count = finder.castView(view, R.id.tv_course_count, "field 'tv_course_count'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'tv_subject_name'");
    target.tv_subject_name = finder.castView(view, R.id.tv_subject_name, "field 'tv_subject_name'");
    view = finder.findRequiredView(source, R.id.tv_course_people_count, "field 'tv_course_people_count'");
    target.tv_course_people_count = finder.castView(view, R.id.tv_course_people_count, "field 'tv_course_people_count'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    target.tv_delivery_price = finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
    target.tv_sold_count = finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
    view = finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    target.tv_total_price_integer = finder.castView(view, R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
    view = finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    target.tv_total_price_decimal = finder.castView(view, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
    view = finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    target.tv_total_price_dot = finder.castView(view, R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
    view = finder.findRequiredView(source, R.id.tv_left_count, "field 'tv_left_count'");
    target.tv_left_count = finder.castView(view, R.id.tv_left_count, "field 'tv_left_count'");
    view = finder.findRequiredView(source, R.id.tv_stop_countdown, "field 'tv_stop_countdown'");
    target.tv_stop_countdown = finder.castView(view, R.id.tv_stop_countdown, "field 'tv_stop_countdown'");
    view = finder.findRequiredView(source, R.id.rl_course_introduce, "field 'rl_course_introduce'");
    target.rl_course_introduce = finder.castView(view, R.id.rl_course_introduce, "field 'rl_course_introduce'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    target.tv_tab_course_name = finder.castView(view, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    // The three tab underlines are declared as plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.v_line_introduce, "field 'v_line_introduce'");
    target.v_line_introduce = view;
    view = finder.findRequiredView(source, R.id.rl_course_sheet, "field 'rl_course_sheet'");
    target.rl_course_sheet = finder.castView(view, R.id.rl_course_sheet, "field 'rl_course_sheet'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    target.tv_tab_course_sheet = finder.castView(view, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    view = finder.findRequiredView(source, R.id.v_line_sheet, "field 'v_line_sheet'");
    target.v_line_sheet = view;
    view = finder.findRequiredView(source, R.id.rl_teacher_introduce, "field 'rl_teacher_introduce'");
    target.rl_teacher_introduce = finder.castView(view, R.id.rl_teacher_introduce, "field 'rl_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    target.tv_tab_teacher_introduce = finder.castView(view, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.v_line_teacher, "field 'v_line_teacher'");
    target.v_line_teacher = view;
    // The activity configures this WebView in initWebView. Its onPageFinished checks web_view for
    // null, the value unbind gives it.
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.teacher_introduce_recycler_view, "field 'teacher_introduce_recycler_view'");
    target.teacher_introduce_recycler_view = finder.castView(view, R.id.teacher_introduce_recycler_view, "field 'teacher_introduce_recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_course_recycler_view, "field 'll_course_recycler_view'");
    target.ll_course_recycler_view = finder.castView(view, R.id.ll_course_recycler_view, "field 'll_course_recycler_view'");
    view = finder.findRequiredView(source, R.id.ll_teacher_introduce_view, "field 'll_teacher_introduce_view'");
    target.ll_teacher_introduce_view = finder.castView(view, R.id.ll_teacher_introduce_view, "field 'll_teacher_introduce_view'");
    view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'");
    target.tv_purchase = finder.castView(view, R.id.tv_purchase, "field 'tv_purchase'");
    view = finder.findRequiredView(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'");
    target.ll_new_customer_area = finder.castView(view, R.id.ll_new_customer_area, "field 'll_new_customer_area'");
    view = finder.findRequiredView(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'");
    target.tv_new_customer_price = finder.castView(view, R.id.tv_new_customer_price, "field 'tv_new_customer_price'");
    view = finder.findRequiredView(source, R.id.ll_qa, "field 'll_qa'");
    target.ll_qa = finder.castView(view, R.id.ll_qa, "field 'll_qa'");
    view = finder.findRequiredView(source, R.id.rl_goods_top, "field 'rl_goods_top'");
    target.rl_goods_top = finder.castView(view, R.id.rl_goods_top, "field 'rl_goods_top'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.fl_main_container, "field 'fl_main_container'");
    target.fl_main_container = finder.castView(view, R.id.fl_main_container, "field 'fl_main_container'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.goods_info_image, "field 'goods_info_image'");
    target.goods_info_image = finder.castView(view, R.id.goods_info_image, "field 'goods_info_image'");
    // From here on, field names differ from ids; for example, the field live_list_view binds the
    // id id_module_live_list. Errors quote the field name.
    view = finder.findRequiredView(source, R.id.id_module_live_list, "field 'live_list_view'");
    target.live_list_view = finder.castView(view, R.id.id_module_live_list, "field 'live_list_view'");
    view = finder.findRequiredView(source, R.id.id_module_video_list, "field 'video_list_view'");
    target.video_list_view = finder.castView(view, R.id.id_module_video_list, "field 'video_list_view'");
    view = finder.findRequiredView(source, R.id.lv_course_exam_list, "field 'exam_list_view'");
    target.exam_list_view = finder.castView(view, R.id.lv_course_exam_list, "field 'exam_list_view'");
    // These three section containers are switched between visible and gone by the activity's
    // module and exam callbacks.
    view = finder.findRequiredView(source, R.id.id_exam_layout, "field 'exam_layout'");
    target.exam_layout = finder.castView(view, R.id.id_exam_layout, "field 'exam_layout'");
    view = finder.findRequiredView(source, R.id.id_live_layout, "field 'live_layout'");
    target.live_layout = finder.castView(view, R.id.id_live_layout, "field 'live_layout'");
    view = finder.findRequiredView(source, R.id.id_video_layout, "field 'video_layout'");
    target.video_layout = finder.castView(view, R.id.id_video_layout, "field 'video_layout'");
  }

  /**
   * Clears the same fields that bind assigned, in the same order, so the activity keeps no view
   * references afterward. Any code that reads these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.rl_whole = null;
    target.scrollview = null;
    target.default_common_view = null;
    target.iv_back = null;
    target.vp = null;
    target.ll_indicator = null;
    target.ll_course_info_root = null;
    target.rl_course_info_root = null;
    target.tv_course_name = null;
    target.tv_course_topic = null;
    target.ll_select_subject = null;
    target.fl_goods_tag = null;
    target.tv_origin_price = null;
    target.tv_current_price_integer = null;
    target.tv_current_price_decimal = null;
    target.tv_current_price_dot = null;
    target.rl_course_info_bottom = null;
    target.tv_course_time = null;
    target.tv_course_count = null;
    target.tv_subject_name = null;
    target.tv_course_people_count = null;
    target.tv_delivery_price = null;
    target.tv_sold_count = null;
    target.tv_total_price_integer = null;
    target.tv_total_price_decimal = null;
    target.tv_total_price_dot = null;
    target.tv_left_count = null;
    target.tv_stop_countdown = null;
    target.rl_course_introduce = null;
    target.tv_tab_course_name = null;
    target.v_line_introduce = null;
    target.rl_course_sheet = null;
    target.tv_tab_course_sheet = null;
    target.v_line_sheet = null;
    target.rl_teacher_introduce = null;
    target.tv_tab_teacher_introduce = null;
    target.v_line_teacher = null;
    target.web_view = null;
    target.teacher_introduce_recycler_view = null;
    target.ll_course_recycler_view = null;
    target.ll_teacher_introduce_view = null;
    target.tv_purchase = null;
    target.ll_new_customer_area = null;
    target.tv_new_customer_price = null;
    target.ll_qa = null;
    target.rl_goods_top = null;
    target.ll_content = null;
    target.fl_main_container = null;
    target.tv_title = null;
    target.goods_info_image = null;
    target.live_list_view = null;
    target.video_list_view = null;
    target.exam_list_view = null;
    target.exam_layout = null;
    target.live_layout = null;
    target.video_layout = null;
  }
}
