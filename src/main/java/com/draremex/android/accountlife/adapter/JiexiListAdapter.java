/*
 * Base adapter in which each row maps to an index through rows. subjectAt and recordAt turn that
 * index into data and return null when it is out of range. getView binds the row and wires its
 * buttons, and subclasses supply the index-based video playback plus an optional removal callback.
 * Subclasses must fill subjects and records and then call showRows.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared row of the explanation lists (item_examjiexi): question, options with the right and the
 * user's answer, text analysis and a video box. subjects and records are the screen's parallel
 * lists; each row holds the index of its question in them, so a removed row never shifts the
 * indexes handed back to the screen. viewMode 2 shows 移除 instead of 同类再做.
 */
abstract class JiexiListAdapter extends BaseAdapter {
	/**
	 * Type codes passed to onPlayVideo: 1 for the question's own video, 2 for its knowledge point
	 * video.
	 */
	static final int VIDEO_SUBJECT = 1;
	static final int VIDEO_KNOWLEDGE = 2;

	protected Context context;
	protected LayoutInflater inflater;
	protected int viewMode;
	protected List<Subject> subjects = new ArrayList<Subject>();
	protected List<DoRecord> records = new ArrayList<DoRecord>();
	/**
	 * Maps a list position to an index in subjects and records. Removing an entry here shifts
	 * positions but never indexes.
	 */
	protected List<Integer> rows = new ArrayList<Integer>();

	JiexiListAdapter(Context context, int viewMode) {
		this.context = context;
		this.viewMode = viewMode;
		this.inflater = LayoutInflater.from(context);
	}

	/** One row per index 0..count-1. */
	protected void showRows(int count) {
		rows.clear();
		for (int i = 0; i < count; i++) {
			rows.add(i);
		}
		notifyDataSetChanged();
	}

	/** Plays the subject (type 1) or knowledge point (type 2) video of question index over anchor. */
	protected abstract void onPlayVideo(int y, View anchor, int index, int type);

	/** The row of question index was removed (viewMode 2). */
	protected void onRemove(int index) {
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Subject getItem(int position) {
		// Returns null when the mapped index has no question.
		return subjectAt(rows.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The id is the current position, so it changes after a removal.
		return position;
	}

	protected Subject subjectAt(int index) {
		// An index past the end returns null instead of throwing, and getView then leaves that row
		// mostly empty.
		return index < subjects.size() ? subjects.get(index) : null;
	}

	protected DoRecord recordAt(int index) {
		// records may be null, as well as shorter than subjects; either case reads as not
		// answered.
		return records != null && index < records.size() ? records.get(index) : null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_examjiexi, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final int index = rows.get(position);
		final Subject subject = subjectAt(index);
		DoRecord record = recordAt(index);
		// The tab texts and selection are reset on each bind, because a recycled row may still
		// have the knowledge tab chosen.
		holder.tabVideo.setText("本题视频解析");
		holder.tabKnowledge.setText("本题知识点解析");
		selectTab(holder, true);
		// The number follows the position, so after a removal the remaining rows are renumbered
		// from 1.
		holder.number.setText((position + 1) + "、");
		if (subject == null) {
			return convertView;
		}
		holder.title.setText(subject.getTitle());
		Integer type = subject.getType();
		// Type 1 gives OptionView style 2; any other type, including null, gives style 1.
		holder.optionView.setStyle(type != null && type == 1 ? 2 : 1);
		holder.optionView.setData(context, getOptions(subject));
		holder.optionView.setIsClickable(false);
		holder.analysis.setText(subject.getAnalyse());
		holder.rightAnswer.setText(subject.getAnswer());
		// With no record, the user's answer is the empty string, so no option is marked as the
		// user's choice.
		String userChoose = record == null || record.getUserchoose() == null ? "" : record.getUserchoose();
		holder.userAnswer.setText(userChoose);
		// The user-answer title is hidden only when there is no record at all.
		holder.userAnswerTitle.setVisibility(record == null ? View.GONE : View.VISIBLE);
		holder.optionView.setRightanswer(subject.getAnswer() == null ? "" : subject.getAnswer());
		holder.optionView.showanswerUI(userChoose);
		if (viewMode == 2) {
			holder.doSimilar.setVisibility(View.GONE);
			holder.remove.setVisibility(View.VISIBLE);
		} else {
			holder.doSimilar.setVisibility(View.VISIBLE);
			holder.remove.setVisibility(View.GONE);
		}
		holder.doSimilar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExamDetailActivity.class);
				intent.putExtra("isagain", true);
				intent.putExtra("isDoSimilar", true);
				intent.putExtra("knowledgePointId", subject.getKonwledgePointid());
				context.startActivity(intent);
			}
		});
		holder.remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is remove(int), so it deletes by position, using the position captured at
				// bind. For example, with rows [0,1,2], removing position 1 leaves [0,2] and
				// reports index 1.
				rows.remove(position);
				notifyDataSetChanged();
				// The screen receives the original index, not the position, so its parallel lists
				// stay aligned.
				onRemove(index);
			}
		});
		// Tapping the video box acts like the video tab: it selects that tab and plays the
		// question video.
		holder.videoBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(holder, true);
				play(holder, index, VIDEO_SUBJECT);
			}
		});
		holder.tabVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(holder, true);
				play(holder, index, VIDEO_SUBJECT);
			}
		});
		holder.tabKnowledge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(holder, false);
				play(holder, index, VIDEO_KNOWLEDGE);
			}
		});
		return convertView;
	}

	/**
	 * Passes the video box's top edge in screen coordinates so the player can be placed over that
	 * box.
	 */
	private void play(ViewHolder holder, int index, int type) {
		int[] location = new int[2];
		holder.videoBox.getLocationOnScreen(location);
		onPlayVideo(location[1], holder.videoBox, index, type);
	}

	/**
	 * Exactly one of the two tabs is marked as chosen.
	 */
	private void selectTab(ViewHolder holder, boolean video) {
		holder.tabVideo.setchoosed(video);
		holder.tabKnowledge.setchoosed(!video);
	}

	/** Options A to D in order, leaving out empty ones. */
	static List<String> getOptions(Subject subject) {
		List<String> options = new ArrayList<String>();
		String[] all = {subject.getOptionA(), subject.getOptionB(), subject.getOptionC(), subject.getOptionD()};
		for (String option : all) {
			if (option != null && !option.equals("")) {
				options.add(option);
			}
		}
		return options;
	}

	static class ViewHolder {
		TextView number;
		TextView title;
		OptionView optionView;
		TextView analysis;
		TextView userAnswer;
		TextView userAnswerTitle;
		TextView rightAnswer;
		LinearLayout remove;
		Button doSimilar;
		FrameLayout videoBox;
		Textview_xhx tabVideo;
		Textview_xhx tabKnowledge;

		ViewHolder(View view) {
			number = (TextView) view.findViewById(R.id.item_jiexi_number);
			title = (TextView) view.findViewById(R.id.item_jiexi_title);
			optionView = (OptionView) view.findViewById(R.id.item_jiexi_optionview);
			analysis = (TextView) view.findViewById(R.id.item_jiexi_wzjx);
			userAnswer = (TextView) view.findViewById(R.id.item_jiexi_useranswer);
			userAnswerTitle = (TextView) view.findViewById(R.id.subject_useranswer_title);
			rightAnswer = (TextView) view.findViewById(R.id.item_jiexi_rigntanswer);
			remove = (LinearLayout) view.findViewById(R.id.item_jiexi_remove);
			doSimilar = (Button) view.findViewById(R.id.item_jiexi_dosimilar);
			videoBox = (FrameLayout) view.findViewById(R.id._fl_video_box);
			tabVideo = (Textview_xhx) view.findViewById(R.id.subject_tvxhx_spjx);
			tabKnowledge = (Textview_xhx) view.findViewById(R.id.subject_tvxhx_zsdjx);
		}
	}
}
