package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

/**
 * One entry of a 会计分录 answer: 借/贷, account and amount, with a 删除 button while it can still
 * be edited. A deleted entry is hidden (GONE) and left out of the answer.
 */
public class FenluItemView extends LinearLayout {
	private TextView tvJiedai;
	private TextView tvFenlu;
	private TextView tvNum;
	private TextView tvDelete;

	public FenluItemView(Context context) {
		super(context);
		init();
	}

	public FenluItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		tvJiedai = addText(0);
		tvFenlu = addText(1);
		tvNum = addText(1);
		tvDelete = addText(0);
		tvDelete.setText("删除");
		tvDelete.setTextColor(getResources().getColor(R.color.color_ff5a00));
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FenluItemView.this.setVisibility(View.GONE);
			}
		});
	}

	private TextView addText(int weight) {
		TextView tv = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight);
		lp.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(tv, lp);
		return tv;
	}

	/**
	 * true lets the user delete the entry; false locks it (restored or submitted answers).
	 */
	public void setClick(boolean click) {
		tvDelete.setVisibility(click ? View.VISIBLE : View.GONE);
	}

	public void setAnswer(String jiedai, String fenlu, String num) {
		tvJiedai.setText(jiedai);
		tvFenlu.setText(fenlu);
		tvNum.setText(num);
	}

	/**
	 * The entry as "借|现金|100@": fields joined by '|', ended by the '@' that separates entries.
	 */
	public String getAnswer() {
		return tvJiedai.getText() + "|" + tvFenlu.getText() + "|" + tvNum.getText() + "@";
	}
}
