/*
 * A vertical LinearLayout that inflates a title TextView and a marker view from one layout.
 * Callers can switch between a chosen look and a plain look, or set the text and colours directly.
 */
package com.draremex.android.accountlife.view.Pop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

public class Textview_xhxForReport extends LinearLayout {
	private TextView tv_title;
	private View view_v;

	public Textview_xhxForReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Textview_xhxForReport(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		this.setOrientation(LinearLayout.VERTICAL);
		View view = View.inflate(getContext(), R.layout.textview_xhx_for_report, null);
		tv_title = (TextView) view.findViewById(R.id.xhx_tv_title);
		view_v = view.findViewById(R.id.xhx_view_v);
		this.addView(view);

	}

	/**
	 * When chosen, the marker shows and the title takes color_02ab71. Otherwise the marker becomes
	 * INVISIBLE, not GONE, so it keeps its space and the row height does not change.
	 */
	public void setchoosed(boolean chosen){
		if(chosen){
			tv_title.setTextColor(this.getResources().getColor(R.color.color_02ab71));
			view_v.setVisibility(View.VISIBLE);
		}else{
			tv_title.setTextColor(this.getResources().getColor(R.color.black));
			view_v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The value goes straight to setTextColor, so it must be a colour value, not a resource id.
	 */
	public void setTextColor(int colorId) {
		tv_title.setTextColor(colorId);
		invalidate();
	}

	public void setViewColor(int colorId) {
		view_v.setBackgroundColor(colorId);
		invalidate();
	}

	public void setText(String title) {
		tv_title.setText(title);
		invalidate();
	}
}
