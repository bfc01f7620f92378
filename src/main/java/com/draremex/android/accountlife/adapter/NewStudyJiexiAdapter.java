/*
 * Fills the rows of an answer-review list, one Subject per row, with its number, title, options,
 * written analysis, correct answer and the user's recorded choice. getView reuses or inflates a
 * row, lets ViewHolder find its widgets, writes the subject's data and attaches click listeners
 * that receive this adapter together with the subject or position. doRecords is read by the same
 * position as the subjects, so the two lists run in parallel. enterFullScreen and exitFullScreen
 * resize videoContainer inside reportActivity's window and pass the new size to
 * videoPlayerFragment, so both must be non-null before either call.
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
import com.draremex.android.accountlife.ui.tii.activity.NewStudyReportActivity;
import com.draremex.android.accountlife.view.BaseViewHolder;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题记录的解析，适配器，有视频
 */
public class NewStudyJiexiAdapter extends BaseListAdapter<Subject>{
	/**
	 * One record per subject, indexed by row position; a null entry means the row has no recorded
	 * answer. The list must be at least as long as the subject data, or getView fails on
	 * get(position).
	 */
	List<DoRecord> doRecords;
	private Integer lastIndex;
	/** 是否处于全屏状态 */
	private boolean fullScreen = false;
	/**
	 * Kept so getView can hand it to OptionView.setData.
	 */
	Context context;
	/** 视频fragment */
	VideoPlayerFragment videoPlayerFragment;
	/** 视频容器 */
	private FrameLayout videoContainer;
	/** 学习报告页面 */
	NewStudyReportActivity reportActivity;
	
	/**
	 * reportActivity supplies the window and resources that the full-screen methods change and
	 * read.
	 */
	public NewStudyJiexiAdapter(Context mContext, List<DoRecord> doRecords , NewStudyReportActivity reportActivity) {
		super(mContext);
		this.doRecords=doRecords;
		this.context = mContext;
		this.reportActivity = reportActivity;
	}
	
	
	/**
	 * Replaces the rows by passing the list to the base adapter's setData.
	 */
	public void setSubjects(List<Subject> subjects) {
		setData(subjects);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Subject map = getItem(position);
	
		ViewHolder holder = null;
		// A reused row carries its holder as its tag, which was set when the row was first
		// inflated.
		if(convertView!=null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_examjiexi, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// The option style is set before the options are filled in below.
		setOptionStyle(holder.item_jiexi_optionview,map);
		
		holder.subjectTvxhxSpjx.setText("本题视频解析");
		holder.subjectTvxhxZsdjx.setText("本题知识点解析");
		
		
		// Every bind resets the highlight to the video tab, so a reused row never keeps the
		// knowledge tab that was chosen for another subject.
		selectVideoTab(holder);
		
		
		// Positions start at 0, so position 0 shows "1、".
		holder.item_jiexi_number.setText((position+1)+"、");
		holder.item_jiexi_title.setText(map.getTitle());
		
		holder.item_jiexi_optionview.setData(context,getOptions(map));
		holder.item_jiexi_optionview.setIsClickable(false);
		holder.item_jiexi_wzjx.setText(map.getAnalyse());
		holder.item_jiexi_rigntanswer.setText(map.getAnswer());
		// Stays empty when there is no record, so showanswerUI below gets "" for an unanswered
		// subject.
		String userchoose="";
		if(doRecords.get(position) != null){
			
			userchoose = doRecords.get(position).getUserchoose();
			holder.item_jiexi_useranswer.setText(userchoose);
			holder.subject_useranswer_title.setVisibility(View.VISIBLE);
		}else{
			holder.item_jiexi_useranswer.setText("");
			holder.subject_useranswer_title.setVisibility(View.GONE);
		}
		// getAnswer must be non-null here, since toString is called on it.
		holder.item_jiexi_optionview.setRightanswer(map.getAnswer().toString());
		holder.item_jiexi_optionview.showanswerUI(userchoose);
		// New listeners are made on every bind, so a reused row drops those made for its previous
		// subject.
		holder.item_jiexi_dosimilar.setOnClickListener(new DoSimilarClickListener(this, map));
		
		
		holder._fl_video_box.setOnClickListener(new VideoBoxClickListener(this, position));
		
		
		holder.subjectTvxhxSpjx.setOnClickListener(new VideoTabClickListener(this, holder, position));
		holder.subjectTvxhxZsdjx.setOnClickListener(new KnowledgeTabClickListener(this, holder, position));
		return convertView;
	}
	
	
	
	/**
	 * Types 0 and 2 use style 1 and type 1 uses style 2; any other type leaves the style
	 * unchanged, possibly as set for an earlier subject.
	 */
	private void setOptionStyle(OptionView optionview,Subject bean) {
		int type = bean.getType();
		switch (type) {
		case 0:
			optionview.setStyle(1);
			break;
		
		case 1:
			optionview.setStyle(2);
			break;
			
		case 2:
			optionview.setStyle(1);
			break;
		}
	}
	
	
	
	/*选中视频解析*/
	public void selectVideoTab(ViewHolder holder){
		// The two tabs are exclusive, so one is always set chosen and the other cleared.
		holder.subjectTvxhxSpjx.setchoosed(true);
		holder.subjectTvxhxZsdjx.setchoosed(false);	
	}
	
	/*选中知识点解析*/
	public void selectKnowledgeTab(ViewHolder holder){
		holder.subjectTvxhxSpjx.setchoosed(false);
		holder.subjectTvxhxZsdjx.setchoosed(true);
	}
	
	/**
	 * 把4个选项封装到List里
	 */
	private List<String> getOptions(Subject map) {
		// Adds the options in A to D order and skips any that are null or empty. For example, A, B
		// and C filled with D "" gives three entries.
		List<String> list=new ArrayList<String>();
	
		if(map.getOptionA()!=null&&map.getOptionA()!="")
			if(!map.getOptionA().equals(""))
				list.add(map.getOptionA());
		
		if(map.getOptionB()!=null&&map.getOptionB()!="")
			if(!map.getOptionB().equals(""))
				list.add(map.getOptionB());
		
		if(map.getOptionC()!=null&&map.getOptionC()!="")
			if(!map.getOptionC().equals(""))
				list.add(map.getOptionC());
		
		if(map.getOptionD()!=null&&map.getOptionD()!="")
			if(!map.getOptionD().equals(""))
				list.add(map.getOptionD());
		
		return list;
	}
	
	public int getVideoPosition() {
		// Requires videoPlayerFragment to be set.
		return videoPlayerFragment.getVideoIndex();
	}
	
	/**
	 * 全屏
	 */
	public void enterFullScreen() {
		fullScreen = true;
		// Adding FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
		// lay out past the screen decorations.
		WindowManager.LayoutParams attrparams = reportActivity.getWindow().getAttributes();
		attrparams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		reportActivity.getWindow().setAttributes(attrparams);
		reportActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		
		// The container takes the whole display size, read from the default display.
		int width = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		
		LogUtils.log("subject"+width+height);
		
		// LinearLayout.LayoutParams are used, so videoContainer must sit inside a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		videoContainer.setLayoutParams(params);
		
		videoPlayerFragment.setFullScreen(true);
		// The fragment gets the display size with 10 added to the height, so a 1080 by 1920
		// display gives 1080 by 1930.
		videoPlayerFragment.onVideoSizeChanged(width, height+10);
	}

	/**
	 * 退出全屏
	 */
	public void exitFullScreen() {
		fullScreen = false;
		
		// The embedded size comes from dimension resources, and the container is centred
		// horizontally.
		int defaultWidth = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int defaultHeight = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(defaultWidth, defaultHeight);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		videoContainer.setLayoutParams(params);
		
		videoPlayerFragment.setFullScreen(false);
		// The same 10 pixels are added to the height here as in enterFullScreen.
		videoPlayerFragment.onVideoSizeChanged(defaultWidth, defaultHeight+10);
	}

	/**
	 * Each annotated field is filled from the row passed to the constructor through the matching
	 * ViewBinder.
	 */
	static class  ViewHolder extends BaseViewHolder{
	  
	   @Bind(R.id.item_jiexi_number)
	    TextView  item_jiexi_number;
	   @Bind(R.id.item_jiexi_title)
	   TextView item_jiexi_title;
	    
	   @Bind(R.id.item_jiexi_optionview)
	    OptionView item_jiexi_optionview;
	   @Bind(R.id.item_jiexi_wzjx)
	    TextView  item_jiexi_wzjx;
	   @Bind(R.id.item_jiexi_useranswer)
	    TextView  item_jiexi_useranswer;
	   @Bind(R.id.item_jiexi_rigntanswer)
	    TextView  item_jiexi_rigntanswer;
	   @Bind(R.id.item_jiexi_dosimilar)
	    Button  item_jiexi_dosimilar;
	   @Bind(R.id._fl_video_box)
	    FrameLayout  _fl_video_box;
	   
	   @Bind(R.id.studyreport_ll_st)
	    LinearLayout  studyreport_ll_st;
	 
	   @Bind(R.id.studyreport_rl_answer)
	   RelativeLayout studyreport_rl_answer;
	    
	   @Bind(R.id.studyreport_ll_bt1)
	    LinearLayout  studyreport_ll_bt1;
	   @Bind(R.id.studyreport_ll_bt2)
	    LinearLayout  studyreport_ll_bt2;
	   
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
}
