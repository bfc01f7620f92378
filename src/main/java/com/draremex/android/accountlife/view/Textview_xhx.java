package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

/**
 * Tab label with an underline (下划线) shown while it is the chosen tab.
 */
public class Textview_xhx extends LinearLayout {
	private TextView tv_title;
	private View view_v;

	public Textview_xhx(Context context) {
		super(context);
		init();
	}

	public Textview_xhx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		View view = View.inflate(getContext(), R.layout.textview_xhx, null);
		tv_title = (TextView) view.findViewById(R.id.xhx_tv_title);
		view_v = view.findViewById(R.id.xhx_view_v);
		this.addView(view);
	}

	/**
	 * Chosen shows the accent colour and the underline; otherwise the underline keeps its space
	 * (INVISIBLE) so the tab row does not shift.
	 */
	public void setchoosed(boolean chosen) {
		if (chosen) {
			tv_title.setTextColor(getResources().getColor(R.color.color_02ab71));
			view_v.setVisibility(View.VISIBLE);
		} else {
			tv_title.setTextColor(getResources().getColor(R.color.black));
			view_v.setVisibility(View.INVISIBLE);
		}
	}

	public void setText(String title) {
		tv_title.setText(title);
	}
}
