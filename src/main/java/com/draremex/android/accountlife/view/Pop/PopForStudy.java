/*
 * Builds a full-screen pop-up with a scan row and a study row, each calling a listener the caller
 * passes in. It closes itself when a touch lands on the content outside those rows. One shared
 * instance is handed out, and every getPopupWindow call makes a new window, which is returned
 * unshown.
 */
package com.draremex.android.accountlife.view.Pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.draremex.android.accountlife.R;

public class PopForStudy {

	static class Nested {
		private static PopForStudy instance = new PopForStudy();
	}

	public static PopForStudy getInstance(){
		return Nested.instance;
	}

	private PopForStudy(){
	}

	public PopupWindow getPopupWindow(Context context,
			OnClickListener onScanClick,
			OnClickListener onZxStudyBtnClick) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.layout_study_more, null);
		// MATCH_PARENT in both directions makes the content cover the screen, so taps beside the
		// rows still reach the content's touch listener.
		final PopupWindow window = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		((LinearLayout) contentView.findViewById(R.id.ll_scan))
				.setOnClickListener(onScanClick);

		((LinearLayout) contentView.findViewById(R.id.ll_study_zx))
				.setOnClickListener(onZxStudyBtnClick);
		
		window.setTouchable(true);
		window.setAnimationStyle(R.style.popwin_anim_style);
        Drawable bg = context.getResources().getDrawable(R.drawable.more_bg);
        bg.setAlpha(102);
		window.setBackgroundDrawable(bg);

		
		
		window.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Dismisses unless the touched view is one of the two rows; returning false leaves the
		// event unconsumed.
		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() != R.id.ll_scan
						&& v.getId() != R.id.ll_study_zx) {
					window.dismiss();
				}
				return false;
			}
		});
		
		return window;
	}

}
