/*
 * Fills each row of a list that shows answered questions with their analysis. Each row shows the
 * question number, title and options, the text analysis, the correct answer and the user's answer.
 * Rows are reused through the ViewHolder kept in the view's tag, and the holder's fields are
 * filled by the generated binder above. Each Subject at a position is paired with the DoRecord at
 * the same index in records. The full-screen methods resize videoContainer inside the activity
 * window and tell videoFragment its new size.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.tii.activity.StudyReportActivity;
import com.draremex.android.accountlife.view.BaseViewHolder;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class StudyJiexiAdapter extends BaseListAdapter<Subject> {
	private Integer selectedPosition;
	StudyReportActivity activity;
	/**
	 * Indexed in parallel with the subjects: entry i holds the user's answer to question i, or
	 * null when there is none.
	 */
	List<DoRecord> records;
	private FrameLayout videoContainer;
	VideoPlayerFragment videoFragment;
	Context context;

	public StudyJiexiAdapter(Context context, List<DoRecord> records, StudyReportActivity activity) {
		super(context);
		this.records = records;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated only when no recycled one is given; otherwise the holder stored
		// in its tag is reused, so every field below is reset on each call to avoid showing an old
		// row's data.
		final Subject subject = itemAt(position);
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();

		} else {

			convertView = inflater.inflate(R.layout.item_examjiexi, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		setOptionStyle(holder.item_jiexi_optionview, subject);
		holder.subjectTvxhxSpjx.setText("本题视频解析");
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		// The video tab starts as the chosen one every time a row is bound, whatever tab was
		// chosen on the recycled view.
		selectVideoTab(holder);
		// Numbers are 1-based, so position 0 shows "1、".
		holder.item_jiexi_number.setText((position + 1) + "、");
		String title = subject.getTitle();
		holder.item_jiexi_title.setText(title);
		holder.item_jiexi_optionview.setData(this.context, getOptions(subject));
		holder.item_jiexi_optionview.setIsClickable(false);
		holder.item_jiexi_wzjx.setText(subject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(subject.getAnswer());

		String useranswer = "";
		// A null record leaves the user answer empty and hides its title. records must have an
		// entry, possibly null, for every position, or get throws.
		if (records.get(position) != null) {
			useranswer = records.get(position).getUserchoose();
			holder.item_jiexi_useranswer.setText(useranswer);
			holder.subject_useranswer_title.setVisibility(View.VISIBLE);
		} else {
			holder.item_jiexi_useranswer.setText(useranswer);
			holder.subject_useranswer_title.setVisibility(View.GONE);
		}
		// The right answer is set before showanswerUI, which receives the user's choice, or an
		// empty string when there is no record.
		holder.item_jiexi_optionview.setRightanswer(subject.getAnswer().toString());
		holder.item_jiexi_optionview.showanswerUI(useranswer);

		// New listeners are made on each bind, so a recycled row acts on its current subject and
		// position rather than on the ones it was first built for.
		holder.item_jiexi_dosimilar.setOnClickListener(new DoSimilarClickListener(this, subject));
		holder._fl_video_box.setOnClickListener(new VideoBoxClickListener(this, position));
		holder.subjectTvxhxSpjx.setOnClickListener(new AnalysisVideoClickListener(this, holder, position));
		holder.subjectTvxhxZsdjx.setOnClickListener(new AnalysisTextClickListener(this, holder, position));
		return convertView;
	}

	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.studyreport_ll_bt1)
		LinearLayout studyreport_ll_bt1;
		@Bind(R.id.studyreport_ll_bt2)
		LinearLayout studyreport_ll_bt2;
		@Bind(R.id.item_jiexi_number)
		TextView item_jiexi_number;
		@Bind(R.id.item_jiexi_title)
		TextView item_jiexi_title;
		@Bind(R.id.item_jiexi_optionview)
		OptionView item_jiexi_optionview;
		@Bind(R.id.item_jiexi_wzjx)
		TextView item_jiexi_wzjx;
		@Bind(R.id.item_jiexi_useranswer)
		TextView item_jiexi_useranswer;
		@Bind(R.id.item_jiexi_rigntanswer)
		TextView item_jiexi_rigntanswer;
		@Bind(R.id.item_jiexi_dosimilar)
		Button item_jiexi_dosimilar;

		@Bind(R.id.studyreport_ll_st)
		LinearLayout studyreport_ll_st;
		@Bind(R.id.studyreport_rl_answer)
		RelativeLayout studyreport_rl_answer;
		@Bind(R.id._fl_video_box)
		FrameLayout _fl_video_box;

		@Bind(R.id.subject_useranswer_title)
		TextView subject_useranswer_title;

		@Bind(R.id.subject_tvxhx_spjx)
		Textview_xhx subjectTvxhxSpjx;
		@Bind(R.id.view_spjx1)
		View viewSpjx1;
		@Bind(R.id.subject_tvxhx_zsdjx)
		Textview_xhx subjectTvxhxZsdjx;

		public ViewHolder(View view) {
			super(view);
		}

	}

	/**
	 * Type 0 and type 2 both use style 1, and type 1 uses style 2. Any other type leaves the style
	 * unchanged, so a recycled view keeps the style of the row it last showed.
	 */
	private void setOptionStyle(OptionView mOptionView, Subject subject) {
		switch (subject.getType()) {
		case 0:
			mOptionView.setStyle(1);
			break;
		case 1:
			mOptionView.setStyle(2);
			break;
		case 2:
			mOptionView.setStyle(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Marks the video tab chosen and the knowledge-point tab not chosen. selectAnalysisTab below
	 * does the reverse, so exactly one of the two is chosen at a time.
	 */
	public void selectVideoTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(true);
		holder.subjectTvxhxZsdjx.setchoosed(false);

	}

	public void selectAnalysisTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(false);
		holder.subjectTvxhxZsdjx.setchoosed(true);
	}

	/**
	 * Collects options A to D in order, skipping any that are null or empty. For example, A="x",
	 * B="", C=null and D="y" give ["x", "y"], and the option view receives two entries.
	 */
	private List<String> getOptions(Subject subject) {
		List<String> options = new ArrayList<String>();
		if (subject.getOptionA() == null || subject.getOptionA() == "" || subject.getOptionA().equals("")) {
		} else {
			options.add(subject.getOptionA());
		}
		if (subject.getOptionB() == null || subject.getOptionB() == "" || subject.getOptionB().equals("")) {
		} else {
			options.add(subject.getOptionB());
		}
		if (subject.getOptionC() == null || subject.getOptionC() == "" || subject.getOptionC().equals("")) {
		} else {
			options.add(subject.getOptionC());
		}

		if (subject.getOptionD() == null || subject.getOptionD() == "" || subject.getOptionD().equals("")) {
		} else {
			options.add(subject.getOptionD());
		}
		return options;
	}

	public int getVideoPosition() {
		return videoFragment.getVideoIndex();
	}

	/**
	 * Tracks which of the two methods below ran last: true after enterFullScreen and false after
	 * exitFullScreen.
	 */
	private boolean isFullScreen = false;

	@SuppressWarnings("deprecation")
	public void enterFullScreen() {
		isFullScreen = true;
		WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setAttributes(attrs);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		int width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		LogUtils.log("subject" + width + height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		videoContainer.setLayoutParams(lp);

		videoFragment.setFullScreen(true);
		videoFragment.onVideoSizeChanged(width, height + 10);
	}

	/**
	 * Restores the container to the sizes in the exam_ac_sp_width and exam_ac_sp_height dimension
	 * resources, centred horizontally. The fragment gets the same 10-pixel height increase as in
	 * enterFullScreen.
	 */
	public void exitFullScreen() {
		isFullScreen = false;
		// 窗口尺寸
		int width = activity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int height = activity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

		lp.gravity = Gravity.CENTER_HORIZONTAL;
		videoContainer.setLayoutParams(lp);

		videoFragment.setFullScreen(false);
		videoFragment.onVideoSizeChanged(width, height + 10);
	}

}
