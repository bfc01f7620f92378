/*
 * Builds the settings pop-up with text-size and day/night rows, wires each row to a listener the
 * caller supplies, and colours the whole layout for the current mode. getPopupWindow inflates the
 * layout, stores its views and the context in fields, then applies one of the two skins.
 * ChangeSkinNight and ChangeSkinDay repaint those stored views, so they work only after
 * getPopupWindow has filled them. A single instance is shared, so each getPopupWindow call
 * replaces the views held from the previous one, and later skin changes reach only the newest
 * pop-up.
 */
package com.draremex.android.accountlife.view.Pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;

public class PopForMoreSetting {
	/**
	 * Set by getPopupWindow and read by both skin methods to load the icons.
	 */
	private Context mContext;

	private TextView tv_textsize_small;
	private TextView tv_textsize_normal;
	private TextView tv_textsize_big;
	private TextView tv_night;
	private TextView tv_day;

	private LinearLayout ll_bottom_part;
	private LinearLayout ll_night;
	private LinearLayout ll_day;
	private LinearLayout ll_top_part;
	private ImageView iv_dropdown_arrow;

	static class Nested {
		private static PopForMoreSetting instance = new PopForMoreSetting();
	}

	public static PopForMoreSetting getInstance(){
		return Nested.instance;
	}

	private PopForMoreSetting(){
	}

	/**
	 * The five listeners map one to one onto the small, normal and big text-size rows and the
	 * night and day rows. The returned window is not yet shown, so the caller decides where to
	 * place it.
	 */
	public PopupWindow getPopupWindow(Context context,
									  OnClickListener onClickListener_small,
									  OnClickListener onClickListener_normal,
									  OnClickListener onClickListener_big,
									  OnClickListener onClickListener_night,
									  OnClickListener onClickListener_day) {
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.layout_setting_more, null);
		// Built without the focusable flag, so the window stays non-focusable unless the caller
		// changes it.
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		tv_textsize_small = ((TextView)contentView.findViewById(R.id.tv_textsize_small));
		tv_textsize_small.setOnClickListener(onClickListener_small);

		tv_textsize_normal =((TextView)contentView.findViewById(R.id.tv_textsize_normal));
		tv_textsize_normal.setOnClickListener(onClickListener_normal);
		
		tv_textsize_big = ((TextView)contentView.findViewById(R.id.tv_textsize_big));
		tv_textsize_big.setOnClickListener(onClickListener_big);

		tv_night = ((TextView)contentView.findViewById(R.id.tv_night));
		tv_night.setOnClickListener(onClickListener_night);

		tv_day = ((TextView)contentView.findViewById(R.id.tv_day));
		tv_day.setOnClickListener(onClickListener_day);


		ll_bottom_part = ((LinearLayout)contentView.findViewById(R.id.ll_bottom_part));
		ll_night =((LinearLayout)contentView.findViewById(R.id.ll_night));
		ll_day = ((LinearLayout)contentView.findViewById(R.id.ll_day));
		ll_top_part = ((LinearLayout)contentView.findViewById(R.id.ll_top_part));
		iv_dropdown_arrow = ((ImageView)contentView.findViewById(R.id.iv_dropdown_arrow));
		// The skin follows the global mode flag at build time; switching modes later needs an
		// explicit call to one of the skin methods.
		if(AppConstants.isNightMode){
			ChangeSkinNight();
		}else{
			ChangeSkinDay();
		}


		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        Drawable bg = context.getResources().getDrawable(R.drawable.more_bg);
        // Alpha runs from 0 to 255, so 102 leaves the background at about 40 percent opacity (102
        // / 255 = 0.4).
        bg.setAlpha(102);
		popupWindow.setBackgroundDrawable(bg);
		
		
		// Returning false lets every touch continue through the window's normal dispatch, so the
		// row listeners still fire.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		return popupWindow;
	}

	/**
	 * Night skin: the night row text shares the tone of the large and normal size labels, while
	 * the day row and small label turn grey. The row and panel backgrounds switch to the dark
	 * colour resources.
	 */
	public void ChangeSkinNight(){
		tv_textsize_big.setTextColor(Color.parseColor("#476c5f"));
		tv_textsize_normal.setTextColor(Color.parseColor("#476c5f"));
		tv_textsize_small.setTextColor(Color.parseColor("#888888"));

		ll_night.setBackgroundResource(R.color.color_333333);
		ll_day.setBackgroundResource(R.color.color_1d1d1d);

		Drawable drawable = mContext.getResources().getDrawable(R.drawable.iv_night_mode_day);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first. A new drawable's bounds are empty, so without this the icon would
		// not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_day.setCompoundDrawables(drawable, null, null, null);
		tv_day.setTextColor(Color.parseColor("#888888"));

		tv_night.setTextColor(Color.parseColor("#476c5f"));
		Drawable drawable_night = mContext.getResources().getDrawable(R.drawable.iv_night_mode_night);
		drawable_night.setBounds(0, 0, drawable_night.getMinimumWidth(), drawable_night.getMinimumHeight());
		tv_night.setCompoundDrawables(drawable_night, null, null, null);

		ll_bottom_part.setBackgroundResource(R.color.color_262b29);
		iv_dropdown_arrow.setImageResource(R.drawable.iv_nightmode_dropdown_arrow);
		ll_top_part.setBackgroundResource(R.color.color_202523);

	}

	/**
	 * Day skin repaints exactly the views ChangeSkinNight touches, using the light colours and
	 * day-mode icons, so either method fully overrides the other.
	 */
	public void ChangeSkinDay(){
		tv_textsize_big.setTextColor(Color.parseColor("#146348"));
		tv_textsize_normal.setTextColor(Color.parseColor("#146348"));
		tv_textsize_small.setTextColor(Color.parseColor("#ffffff"));
		ll_night.setBackgroundResource(R.color.color_0e9265);
		ll_day.setBackgroundResource(R.color.color_177d5a);
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.iv_day_mode_day);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_day.setCompoundDrawables(drawable, null, null, null);
		Drawable drawable_night = mContext.getResources().getDrawable(R.drawable.iv_day_mode_night);
		drawable_night.setBounds(0, 0, drawable_night.getMinimumWidth(), drawable_night.getMinimumHeight());
		tv_night.setCompoundDrawables(drawable_night, null, null, null);
		tv_day.setTextColor(Color.parseColor("#ffffff"));
		tv_night.setTextColor(Color.parseColor("#999999"));
		ll_bottom_part.setBackgroundResource(R.color.color_02ab71);
		iv_dropdown_arrow.setImageResource(R.drawable.iv_daymode_dropdown_arrow);
		ll_top_part.setBackgroundResource(R.color.white);
	}

}
