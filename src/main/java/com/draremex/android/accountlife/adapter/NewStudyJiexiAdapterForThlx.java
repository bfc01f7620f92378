/*
 * Binds each Subject to a review row showing the question number, title, options, written
 * analysis, correct answer and the user's recorded choice, plus two tabs and a video box. getView
 * looks up the user's choice in the shared AppConstants.doRecordMap by the subject's object id,
 * and rows with no record hide the user-answer label. Tapping any row's video box toggles one
 * adapter-wide fullscreen flag. enterFullscreen and exitFullscreen then resize fullscreenBox
 * through the activity's window and resources and pass the new size to videoFragment. The tab
 * clicks only switch which of the two Textview_xhx views is marked chosen.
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

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.tii.activity.ReportjiexiActivityForThlx;
import com.draremex.android.accountlife.view.BaseViewHolder;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题练习课程中解析
 */
public class NewStudyJiexiAdapterForThlx extends BaseListAdapter<Subject> {

	/**
	 * One flag shared by all rows, so a tap on any video box leaves fullscreen if it was entered
	 * from another row.
	 */
	private boolean fullscreen = false;
	private FrameLayout fullscreenBox;
	VideoPlayerFragment videoFragment;
	List<DoRecord> doRecords;

	/**
	 * Set to the tapped row's position when entering fullscreen; nothing in this class reads it.
	 */
	private Integer selectedIndex;

	Context context;

	ReportjiexiActivityForThlx activity;

	public NewStudyJiexiAdapterForThlx(Context context,ReportjiexiActivityForThlx activity) {
		super(context);
		this.doRecords = doRecords;
		this.context = context;
		this.activity = activity;
	}

	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Subject subject = itemAt(position);
		final ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag. A new row inflates
		// item_examjiexi and stores its holder as the tag so later binds skip the view lookups.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_examjiexi, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		setOptionStyle(holder.item_jiexi_optionview, subject);
		// 设置默认显示选项卡
		holder.subjectTvxhxSpjx.setText("本题视频解析");
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");

		// Reset on every bind, because a recycled row may still have the knowledge tab selected
		// from the subject it showed before.
		selectVideoTab(holder);
		// Numbering is 1-based: position 0 shows "1、".
		holder.item_jiexi_number.setText(position + 1 + "、");
		holder.item_jiexi_title.setText(subject.getTitle());
		holder.item_jiexi_optionview.setData(context, getOptions(subject));
		// Stays "" when no record exists, so showanswerUI receives an empty choice for unanswered
		// subjects.
		String useranswer ="";
		holder.item_jiexi_optionview.setIsClickable(false);	
		OptionView optionView = holder.item_jiexi_optionview;
		holder.item_jiexi_wzjx.setText(subject.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(subject.getAnswer());
		
		// A null result means no choice is stored for this subject's object id, and the
		// user-answer title is hidden.
		DoRecord doRecord=AppConstants.doRecordMap.get(subject.getObjectId());
		if(doRecord==null){
			holder.item_jiexi_useranswer.setText("");
			holder.subject_useranswer_title.setVisibility(View.GONE);
		}else{
			useranswer =doRecord.getUserchoose();	
			holder.item_jiexi_useranswer.setText(useranswer);
			holder.subject_useranswer_title.setVisibility(View.VISIBLE);
		}
		// The correct answer is set on the option view before showanswerUI is called with the
		// user's choice.
		optionView.setRightanswer(subject.getAnswer().toString());
		optionView.showanswerUI(useranswer);

		holder.item_jiexi_dosimilar.setVisibility(View.GONE);

		holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		
		// 点击视频区域切换全屏
		holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so each row's listener records its own index when it enters
				// fullscreen.
				if (fullscreen) {
					exitFullscreen();
				} else {
					selectedIndex = position;
					enterFullscreen();
				}
			}
		});

		// 视频解析
		holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectVideoTab(holder);
			}
		});
		// 知识点解析
		holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectKnowledgeTab(holder);
			}
		});
		return convertView;
	}

	/**
	 * 设置OptionView的样式。
	 */
	private void setOptionStyle(final OptionView optionView, Subject subject) {
		// Types 0 and 2 use style 1 and type 1 uses style 2. Any other type leaves whatever style
		// a recycled view already had.
		switch (subject.getType()) {
		case 0:
			optionView.setStyle(1);
			break;
		case 1:
			optionView.setStyle(2);
			break;
		case 2:
			optionView.setStyle(1);
			break;
		}
	}

	/**
	 * Exactly one tab is marked chosen; selectKnowledgeTab sets the opposite pair.
	 */
	public void selectVideoTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(true);
		holder.subjectTvxhxZsdjx.setchoosed(false);
	}

	public void selectKnowledgeTab(ViewHolder holder) {
		holder.subjectTvxhxSpjx.setchoosed(false);
		holder.subjectTvxhxZsdjx.setchoosed(true);
	}

	static class ViewHolder extends BaseViewHolder {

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

		@Bind(R.id._fl_video_box)
		FrameLayout _fl_video_box;
		@Bind(R.id.studyreport_ll_st)
		LinearLayout studyreport_ll_st;
		@Bind(R.id.studyreport_rl_answer)
		RelativeLayout studyreport_rl_answer;
		@Bind(R.id.studyreport_ll_bt1)
		LinearLayout studyreport_ll_bt1;
		@Bind(R.id.studyreport_ll_bt2)
		LinearLayout studyreport_ll_bt2;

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
	 * Reads the current index from videoFragment.
	 */
	public int getVideoPosition() {
		return videoFragment.getVideoIndex();
	}

	/**
	 * Adds options A to D in order and skips any that are null or empty. If B is empty and C is
	 * set, C becomes the second entry, so list positions need not match option letters.
	 */
	private List<String> getOptions(Subject subject) {
		List<String> options = new ArrayList<>();
		
		if (subject.getOptionA() != null&&subject.getOptionA()!=""&& !subject.getOptionA().equals(""))
			options.add(subject.getOptionA());
		if (subject.getOptionB() != null&&subject.getOptionB()!=""&& !subject.getOptionB().equals(""))
			options.add(subject.getOptionB());
		if (subject.getOptionC() != null&&subject.getOptionC()!=""&& !subject.getOptionC().equals(""))
			options.add(subject.getOptionC());
		if (subject.getOptionD() != null&&subject.getOptionD()!=""&& !subject.getOptionD().equals(""))
			options.add(subject.getOptionD());
		
		return options;
	}

	/**
	 * The flag is set first, so the next video-box tap takes the exit branch. FLAG_FULLSCREEN is
	 * added to the window attributes and FLAG_LAYOUT_NO_LIMITS to the window. The box is then
	 * sized to the display's width and height, and the fragment is told that size with 10 added to
	 * the height.
	 */
	public void enterFullscreen() {
		fullscreen = true;
		WindowManager.LayoutParams attr = activity.getWindow()
				.getAttributes();
		attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setAttributes(attr);
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		int width = activity.getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		int height = activity.getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		LogUtils.log("subject" + width + height);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				width, height);
		fullscreenBox.setLayoutParams(params);
		videoFragment.setFullScreen(true);
		videoFragment.onVideoSizeChanged(width, height + 10);
	}

	/**
	 * Clears the flag so the next tap enters fullscreen again. The box returns to the
	 * exam_ac_sp_width and exam_ac_sp_height dimensions, centred horizontally, and the fragment
	 * gets those sizes with 10 added to the height, as in enterFullscreen.
	 */
	public void exitFullscreen() {
		fullscreen = false;

		int exam_with = activity.getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_width);
		int exam_height = activity.getResources().getDimensionPixelSize(
				R.dimen.exam_ac_sp_height);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				exam_with, exam_height);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		fullscreenBox.setLayoutParams(params);
		videoFragment.setFullScreen(false);
		videoFragment.onVideoSizeChanged(exam_with, exam_height + 10);
	}

}
