/*
 * Shows one question with up to four options, lets the user pick an answer and submit it, then
 * marks it right or wrong and shows the written analysis. The question arrives through
 * setSubjectItem, and onResume fills the title and options from it. If an answer for the
 * question's object id is already in the shared answer cache, onResume restores the answered,
 * read-only state. Otherwise commit checks that something is selected, locks the options, shows
 * the result and analysis, and stores the answer both in the database and in that cache.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.RenriRel.TiikuDataView;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.TiiBaseFragment;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.AnswerRecord;
import com.draremex.android.accountlife.domain.NewSubjectItem;
import com.draremex.android.accountlife.view.OptionViewForMulti;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragmentForMultri extends TiiBaseFragment{
	@Bind(R.id.subject_title) TiikuDataView subjectTitle;
	@Bind(R.id.subject_optionview) OptionViewForMulti subjectOptionview;
	@Bind(R.id.tv_commit) TextView tvCommit;
	@Bind(R.id.isright) TextView isright;
	@Bind(R.id.right_answer) TextView rightAnswer;
	@Bind(R.id.tv_answer) TextView tvAnswer;
	@Bind(R.id.ll_answer) LinearLayout llAnswer;
	@Bind(R.id.tv_wzjx) TextView tvWzjx;
	@Bind(R.id.ll_wzjiexi) LinearLayout llWzjiexi;
	@Bind(R.id.subject_ll_inner) LinearLayout subjectLlInner;

	/**
	 * Set from outside through setSubjectItem; onResume skips all filling while it is null, but
	 * commit and the display methods read it without a check, so it must be set before the
	 * fragment resumes.
	 */
	private NewSubjectItem subjectItem;

	public void setSubjectItem(NewSubjectItem subjectItem) {
		this.subjectItem = subjectItem;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_subjectmulti_fragment, null);
	}

	@Override
	protected void initListeners(){
		super.initListeners();
	}
	
	@Override
	protected void initData() {
		super.initData();
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		subjectTitle.setMaxImageWidth(700);
		subjectTitle.setImageClickable(true);
		subjectTitle.setIsNotChange(true) ;
		
	}
	
	/**
	 * Keeps the non-empty options in A to D order and drops any that are null or empty; for
	 * example A="x", B="", C=null, D="y" gives [x, y].
	 */
	private List<String> getOptionList(NewSubjectItem subjectbean){
		List<String> list = new ArrayList<String>();

		if (subjectbean.getOptionA() != null && subjectbean.getOptionA()!="" && !subjectbean.getOptionA().equals("")) {
			list.add(subjectbean.getOptionA());
		}
		if (subjectbean.getOptionB() != null && subjectbean.getOptionB()!="" && !subjectbean.getOptionB().equals("")) {
			list.add(subjectbean.getOptionB());
		}
		if (subjectbean.getOptionC() != null && subjectbean.getOptionC()!="" && !subjectbean.getOptionC().equals("")) {
			list.add(subjectbean.getOptionC());
		}
		if (subjectbean.getOptionD() != null && subjectbean.getOptionD()!="" && !subjectbean.getOptionD().equals("")) {
			list.add(subjectbean.getOptionD());
		}
		return list;
	}
	
	@OnClick(R.id.tv_commit)
	public void commit(){
		String useranswer = subjectOptionview.getUserAnswer();
		// An empty answer string means no option is selected, so the user only gets a prompt and
		// nothing is locked or saved.
		if(useranswer.equals("")){
			ToastUtils.show(getActivity(), "请选择选项", Toast.LENGTH_SHORT);
		}else{
			// Hiding the button and disabling the options before the result is shown stops a
			// second submission of the same question.
			tvCommit.setVisibility(View.GONE);
			subjectOptionview.setIsClickable(false);
			showAnswerResult(useranswer);
			showTextAnalysis();
			saveAnswer(useranswer);
		}
	}

	// Persists the answer to the database and caches it in memory by object id
	private void saveAnswer(String useranswer) {
		RecordDBController dbController = RecordDBController.getInstance(getActivity());
		AnswerRecord answerRecord = new AnswerRecord();
		answerRecord.setAnswer(useranswer);
		answerRecord.setKemu(AppConstants.currentKemu);
		answerRecord.setId(subjectItem.getIndexes());
		answerRecord.setObjectid(subjectItem.getObjectId());
		dbController.saveNewAnswer(answerRecord);
		// This cache entry is what onResume looks up to restore the answered state when the page
		// is shown again.
		AppConstants.answerCache.put(subjectItem.getObjectId(), useranswer);
	}
	
	public void showAnswerResult(String answer) {
		llAnswer.setVisibility(View.VISIBLE);
		tvAnswer.setText(subjectItem.getAnswer());
		subjectOptionview.showanswerUI(answer);
		// The chosen answer and the stored correct answer are compared as whole strings, so any
		// difference between them marks the answer wrong, and each outcome sets its own text and
		// colour.
		if(answer.equals(subjectItem.getAnswer())){

			isright.setText("答对了");
			isright.setTextColor(getResources().getColor(R.color.color_02ab71));
		}else{
			isright.setText("答错了");
			isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
		}
	}
	
  public void showTextAnalysis() {
		llWzjiexi.setVisibility(View.VISIBLE);
		tvWzjx.setText(subjectItem.getJiexi());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (subjectItem != null) {
			subjectOptionview.setData(getActivity(), getOptionList(subjectItem));
			// Type "3" or "4" selects option style 1 and every other type selects style 2.
			if(subjectItem.getType().equals("3") || subjectItem.getType().equals("4")){
				subjectOptionview.setStyle(1);
			}else{
				subjectOptionview.setStyle(2);
			}
			// The tab index is put in parentheses before the title, so index 3 and title "Q" show
			// as "(3)Q".
			subjectTitle.setText("(" + getTabIndex() + ")" + subjectItem.getTitle());
			subjectOptionview.setRightanswer(subjectItem.getAnswer().toString());
			String historyanswer = AppConstants.answerCache.get(subjectItem.getObjectId());
			// Restoring from the cache repeats the display steps of commit but does not save
			// again, so no duplicate record is written.
			if(historyanswer!=null){
				tvCommit.setVisibility(View.GONE);
				subjectOptionview.setIsClickable(false);
				showAnswerResult(historyanswer);
				showTextAnalysis();
			}
		}

	}
}
