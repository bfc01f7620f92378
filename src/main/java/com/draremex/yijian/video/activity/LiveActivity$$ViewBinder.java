/*
 * Binds the views of the live-playback screen to fields of a LiveActivity (or a subclass), then
 * releases them. bind looks up each view by its R.id in the source object through the ButterKnife
 * Finder, checks it against the field's declared type and stores it straight into the target's
 * field. unbind writes null back into the same fields. The binder keeps no state of its own, so
 * one instance can serve any number of targets. Nothing here checks which state a target is in:
 * bind must run once the layout holding these ids is in source, and unbind belongs after bind.
 */
package com.draremex.yijian.video.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.draremex.yijian.R;

// ButterKnife finds this binder by the name "<Activity>$$ViewBinder"
public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Fields are assigned one after another in a fixed order, and every lookup is required. The
     * first id that is missing or has the wrong class throws and ends bind. Fields before it stay
     * set; fields after it keep whatever value they held. bind only stores references: it attaches
     * no listeners, adapters or text to any view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every field follows this pattern. findRequiredView returns the view for the id or throws
        // IllegalStateException with the "field 'name'" description. castView then casts to the
        // field's type and, on a mismatch, throws again with the same description and id. The
        // resulting error names the field rather than only the numeric id.
        target.rl_live_root_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_live_root_box, "field 'rl_live_root_box'"), R.id.rl_live_root_box, "field 'rl_live_root_box'");
        // The (View) cast fixes the generic return type of findRequiredView, so castView receives
        // a View. The outer cast to RelativeLayout must match the declared type of the field being
        // assigned.
        target.rl_video_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_video_box, "field 'rl_video_box'"), R.id.rl_video_box, "field 'rl_video_box'");
        // GSDocViewGx comes from the com.gensee library. castView accepts the view only if the
        // inflated view at this id is that class or a subclass. Changing the view class in the
        // layout without changing the field type therefore fails here, when bind runs, rather than
        // at first use.
        target.gs_doc_view_gx = (GSDocViewGx) finder.castView((View) finder.findRequiredView(source, R.id.gs_doc_view_gx, "field 'gs_doc_view_gx'"), R.id.gs_doc_view_gx, "field 'gs_doc_view_gx'");
        // This lookup is required, not optional, so a layout without this id makes bind throw
        // before any later field is assigned.
        target.gs_video_view = (GSVideoView) finder.castView((View) finder.findRequiredView(source, R.id.gs_video_view, "field 'gs_video_view'"), R.id.gs_video_view, "field 'gs_video_view'");
        target.ll_video_mask = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_video_mask, "field 'll_video_mask'"), R.id.ll_video_mask, "field 'll_video_mask'");
        target.ll_menu_controller = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_menu_controller, "field 'll_menu_controller'"), R.id.ll_menu_controller, "field 'll_menu_controller'");
        target.iv_play_in_menu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_in_menu, "field 'iv_play_in_menu'"), R.id.iv_play_in_menu, "field 'iv_play_in_menu'");
        target.ll_speed_box = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_speed_box, "field 'll_speed_box'"), R.id.ll_speed_box, "field 'll_speed_box'");
        // The three speed text views are separate required ids. bind looks up and casts each one
        // on its own, so the layout must contain all three.
        target.tv_video_speed_normal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'"), R.id.tv_video_speed_normal, "field 'tv_video_speed_normal'");
        target.tv_video_speed_12 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_speed_12, "field 'tv_video_speed_12'"), R.id.tv_video_speed_12, "field 'tv_video_speed_12'");
        target.tv_video_speed_15 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_speed_15, "field 'tv_video_speed_15'"), R.id.tv_video_speed_15, "field 'tv_video_speed_15'");
        target.tv_video_speed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_speed, "field 'tv_video_speed'"), R.id.tv_video_speed, "field 'tv_video_speed'");
        target.ll_controller = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_controller, "field 'll_controller'"), R.id.ll_controller, "field 'll_controller'");
        target.tv_time_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_info, "field 'tv_time_info'"), R.id.tv_time_info, "field 'tv_time_info'");
        // The ll_ prefix doesn't set the type here. The cast is to RelativeLayout, as the field
        // declaration needs, so the element with this id must be a RelativeLayout or a subclass,
        // or castView throws.
        target.ll_play_controller_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_play_controller_box, "field 'll_play_controller_box'"), R.id.ll_play_controller_box, "field 'll_play_controller_box'");
        target.iv_play = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'"), R.id.iv_play, "field 'iv_play'");
        // This is a plain SeekBar reference. No change listener is set here, so any seek handling
        // has to be attached by the activity after bind returns.
        target.sk_bar = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sk_bar, "field 'sk_bar'"), R.id.sk_bar, "field 'sk_bar'");
        target.tv_current_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_progress, "field 'tv_current_progress'"), R.id.tv_current_progress, "field 'tv_current_progress'");
        target.tv_live_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'"), R.id.tv_live_time, "field 'tv_live_time'");
        target.iv_full_screen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'"), R.id.iv_full_screen, "field 'iv_full_screen'");
        target.ll_progress_video_bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_progress_video_bottom, "field 'll_progress_video_bottom'"), R.id.ll_progress_video_bottom, "field 'll_progress_video_bottom'");
        target.iv_progress_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_progress_left, "field 'iv_progress_left'"), R.id.iv_progress_left, "field 'iv_progress_left'");
        target.iv_progress_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_progress_right, "field 'iv_progress_right'"), R.id.iv_progress_right, "field 'iv_progress_right'");
        target.ll_play_mask = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_play_mask, "field 'll_play_mask'"), R.id.ll_play_mask, "field 'll_play_mask'");
        target.tv_play_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_play_time, "field 'tv_play_time'"), R.id.tv_play_time, "field 'tv_play_time'");
        target.rl_progress_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_progress_box, "field 'rl_progress_box'"), R.id.rl_progress_box, "field 'rl_progress_box'");
        target.tv_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        // The reference is stored whatever the view's visibility is in the layout. Showing or
        // hiding it is left entirely to the activity.
        target.rl_live_unstart_remind = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_live_unstart_remind, "field 'rl_live_unstart_remind'"), R.id.rl_live_unstart_remind, "field 'rl_live_unstart_remind'");
        target.tv_minute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minute, "field 'tv_minute'"), R.id.tv_minute, "field 'tv_minute'");
        target.tv_second = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tv_second'"), R.id.tv_second, "field 'tv_second'");
        target.rl_watch_on_pc_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'"), R.id.rl_watch_on_pc_box, "field 'rl_watch_on_pc_box'");
        // Each field name comes from the annotated field in LiveActivity. Renaming that field
        // changes both the assignment target and the description string used in errors.
        target.ll_watch_on_cellphone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'"), R.id.ll_watch_on_cellphone, "field 'll_watch_on_cellphone'");
        target.ll_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.rl_play_speed = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_play_speed, "field 'rl_play_speed'"), R.id.rl_play_speed, "field 'rl_play_speed'");
        target.iv_play_speed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_speed, "field 'iv_play_speed'"), R.id.iv_play_speed, "field 'iv_play_speed'");
        target.rl_switch_line = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_switch_line, "field 'rl_switch_line'"), R.id.rl_switch_line, "field 'rl_switch_line'");
        target.tv_switch_line = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_switch_line, "field 'tv_switch_line'"), R.id.tv_switch_line, "field 'tv_switch_line'");
        target.rl_switch_window = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_switch_window, "field 'rl_switch_window'"), R.id.rl_switch_window, "field 'rl_switch_window'");
        target.iv_switch_window_top = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_window_top, "field 'iv_switch_window_top'"), R.id.iv_switch_window_top, "field 'iv_switch_window_top'");
        // Container and icon are bound as two independent fields. bind doesn't relate a parent to
        // its child, so either can be reached directly without walking the view tree.
        target.rl_small_window_revive = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_small_window_revive, "field 'rl_small_window_revive'"), R.id.rl_small_window_revive, "field 'rl_small_window_revive'");
        target.iv_small_window_revive = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_small_window_revive, "field 'iv_small_window_revive'"), R.id.iv_small_window_revive, "field 'iv_small_window_revive'");
        target.rl_watch_on_pc = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_watch_on_pc, "field 'rl_watch_on_pc'"), R.id.rl_watch_on_pc, "field 'rl_watch_on_pc'");
        target.rl_touch_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_touch_box, "field 'rl_touch_box'"), R.id.rl_touch_box, "field 'rl_touch_box'");
        target.ll_play = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_play, "field 'll_play'"), R.id.ll_play, "field 'll_play'");
        target.sk_touch_progress = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sk_touch_progress, "field 'sk_touch_progress'"), R.id.sk_touch_progress, "field 'sk_touch_progress'");
        target.iv_touch_progress_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'"), R.id.iv_touch_progress_icon, "field 'iv_touch_progress_icon'");
        target.tv_touch_current_progress_touch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'"), R.id.tv_touch_current_progress_touch, "field 'tv_touch_current_progress_touch'");
        target.tv_touch_live_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_touch_live_time, "field 'tv_touch_live_time'"), R.id.tv_touch_live_time, "field 'tv_touch_live_time'");
        // Like every line here, this lookup searches source by id only. If two views in the layout
        // share an id, which one comes back depends on the Finder's search, not on anything in
        // this code.
        target.rl_vod_download = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_vod_download, "field 'rl_vod_download'"), R.id.rl_vod_download, "field 'rl_vod_download'");
        target.iv_vod_download = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vod_download, "field 'iv_vod_download'"), R.id.iv_vod_download, "field 'iv_vod_download'");
        target.iv_vod_download_arrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vod_download_arrow, "field 'iv_vod_download_arrow'"), R.id.iv_vod_download_arrow, "field 'iv_vod_download_arrow'");
        target.tv_video_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'"), R.id.tv_video_title, "field 'tv_video_title'");
        target.iv_switch_window = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_switch_window, "field 'iv_switch_window'"), R.id.iv_switch_window, "field 'iv_switch_window'");
        target.rl_chat_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_chat_box, "field 'rl_chat_box'"), R.id.rl_chat_box, "field 'rl_chat_box'");
        // This is bound as a plain ListView, and bind sets no adapter on it.
        target.lv_chat = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'"), R.id.lv_chat, "field 'lv_chat'");
        // GSImplChatView is cast to its own class from the com.gensee library. If the layout
        // declares a different view for this id, castView fails and bind stops here.
        target.gs_impl_chat_view = (GSImplChatView) finder.castView((View) finder.findRequiredView(source, R.id.gs_impl_chat_view, "field 'gs_impl_chat_view'"), R.id.gs_impl_chat_view, "field 'gs_impl_chat_view'");
        target.ll_chat_send_msg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_chat_send_msg, "field 'll_chat_send_msg'"), R.id.ll_chat_send_msg, "field 'll_chat_send_msg'");
        // The field type is the com.gensee ChatEditText, not a plain EditText. The view inflated
        // at this id must be that class or a subclass.
        target.et_chat = (ChatEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_chat, "field 'et_chat'"), R.id.et_chat, "field 'et_chat'");
        target.rl_send = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_send, "field 'rl_send'"), R.id.rl_send, "field 'rl_send'");
        // The two send buttons are separate Button fields with separate ids, and both must be
        // present for bind to complete.
        target.btn_send1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_send1, "field 'btn_send1'"), R.id.btn_send1, "field 'btn_send1'");
        target.btn_send2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_send2, "field 'btn_send2'"), R.id.btn_send2, "field 'btn_send2'");
        target.rl_bottom_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'"), R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
        target.ll_purchase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_purchase, "field 'll_purchase'"), R.id.ll_purchase, "field 'll_purchase'");
        // The integer part, dot and decimal part of the total price are three separate TextViews.
        // bind only links them; any text they show comes from the layout or from the activity.
        target.tv_total_price_integer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price_integer, "field 'tv_total_price_integer'"), R.id.tv_total_price_integer, "field 'tv_total_price_integer'");
        target.tv_total_price_dot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price_dot, "field 'tv_total_price_dot'"), R.id.tv_total_price_dot, "field 'tv_total_price_dot'");
        target.tv_total_price_decimal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'"), R.id.tv_total_price_decimal, "field 'tv_total_price_decimal'");
        target.ll_new_customer_area = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_customer_area, "field 'll_new_customer_area'"), R.id.ll_new_customer_area, "field 'll_new_customer_area'");
        target.tv_new_customer_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_customer_price, "field 'tv_new_customer_price'"), R.id.tv_new_customer_price, "field 'tv_new_customer_price'");
        target.ll_qa = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_qa, "field 'll_qa'"), R.id.ll_qa, "field 'll_qa'");
        target.tv_purchase = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase'"), R.id.tv_purchase, "field 'tv_purchase'");
        // Purchase and audition views are required just like the player views. A layout lacking
        // them makes binding fail for the whole screen, not just for these fields.
        target.rl_audition_end = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_audition_end, "field 'rl_audition_end'"), R.id.rl_audition_end, "field 'rl_audition_end'");
        target.tv_audition_end_buy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_audition_end_buy, "field 'tv_audition_end_buy'"), R.id.tv_audition_end_buy, "field 'tv_audition_end_buy'");
        // This is the last required lookup. Reaching the end of bind means every id above was
        // found with a matching class.
        target.tv_audition_buy_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_audition_buy_price, "field 'tv_audition_buy_price'"), R.id.tv_audition_buy_price, "field 'tv_audition_buy_price'");
    }

    /**
     * unbind writes null into every field that bind assigns, so the target stops holding views
     * through these references. It reads no views and looks nothing up, so a missing view can't
     * make it fail. Calling it twice just writes null again. It does need a non-null target, since
     * every line dereferences it.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them. Each write is independent, so
        // the order has no effect.
        target.rl_live_root_box = null;
        target.rl_video_box = null;
        target.gs_doc_view_gx = null;
        // After unbind, any code in the activity that reads these fields sees null. Such code has
        // to run before unbind or check for null.
        target.gs_video_view = null;
        target.ll_video_mask = null;
        target.ll_menu_controller = null;
        target.iv_play_in_menu = null;
        target.ll_speed_box = null;
        target.tv_video_speed_normal = null;
        target.tv_video_speed_12 = null;
        target.tv_video_speed_15 = null;
        target.tv_video_speed = null;
        target.ll_controller = null;
        target.tv_time_info = null;
        target.ll_play_controller_box = null;
        target.iv_play = null;
        target.sk_bar = null;
        target.tv_current_progress = null;
        target.tv_live_time = null;
        target.iv_full_screen = null;
        target.ll_progress_video_bottom = null;
        target.iv_progress_left = null;
        target.iv_progress_right = null;
        target.ll_play_mask = null;
        target.tv_play_time = null;
        target.rl_progress_box = null;
        target.tv_progress = null;
        target.rl_live_unstart_remind = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.rl_watch_on_pc_box = null;
        target.ll_watch_on_cellphone = null;
        target.ll_title = null;
        target.iv_back = null;
        target.rl_play_speed = null;
        target.iv_play_speed = null;
        // Only the reference held by the activity is dropped. The views themselves are not
        // detached, hidden or otherwise changed.
        target.rl_switch_line = null;
        target.tv_switch_line = null;
        target.rl_switch_window = null;
        target.iv_switch_window_top = null;
        target.rl_small_window_revive = null;
        target.iv_small_window_revive = null;
        target.rl_watch_on_pc = null;
        target.rl_touch_box = null;
        target.ll_play = null;
        target.sk_touch_progress = null;
        target.iv_touch_progress_icon = null;
        target.tv_touch_current_progress_touch = null;
        target.tv_touch_live_time = null;
        target.rl_vod_download = null;
        target.iv_vod_download = null;
        target.iv_vod_download_arrow = null;
        target.tv_video_title = null;
        target.iv_switch_window = null;
        target.rl_chat_box = null;
        // Only the field is cleared. Any adapter and items on the list stay attached to the
        // ListView itself.
        target.lv_chat = null;
        target.gs_impl_chat_view = null;
        target.ll_chat_send_msg = null;
        target.et_chat = null;
        target.rl_send = null;
        target.btn_send1 = null;
        target.btn_send2 = null;
        target.rl_bottom_layout = null;
        target.ll_purchase = null;
        target.tv_total_price_integer = null;
        target.tv_total_price_dot = null;
        target.tv_total_price_decimal = null;
        target.ll_new_customer_area = null;
        target.tv_new_customer_price = null;
        target.ll_qa = null;
        target.tv_purchase = null;
        target.rl_audition_end = null;
        target.tv_audition_end_buy = null;
        // This list matches bind one for one. A field added to bind without a matching null here
        // would stay referenced after unbind.
        target.tv_audition_buy_price = null;

    }

}
