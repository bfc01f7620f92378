/*
 * Lets the user build answer rows for one sub-question and then grades them. For each row, the
 * user picks one of two fixed labels from one popup and an option from a second popup, whose list
 * is split from the item's '|'-separated string. The user then types an amount and adds the row to
 * llFl. commit joins the visible rows, grades them by exact string match against the item's
 * answer, shows the explanation, stores the answer in the database and the shared cache, and hides
 * the inputs. onResume reads that cache by object id, so an answered question comes back read-only
 * with its rows rebuilt. setSubjectItem must be called before initData, and setSubjectFragment
 * before the option selector is tapped.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.FenluItemAdapter;
import com.draremex.android.accountlife.base.fragment.TiiBaseFragment;
import com.draremex.android.accountlife.base.utils.KeyboardUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.AnswerRecord;
import com.draremex.android.accountlife.domain.NewSubjectItem;
import com.draremex.android.accountlife.view.FenluItemView;

import java.util.ArrayList;
import java.util.List;

public class FenluFragment extends TiiBaseFragment {
	@Bind(R.id.tv_yaoqiu)
	TextView tvYaoqiu;
	@Bind(R.id.tv_jiedai)
	TextView tvJiedai;
	@Bind(R.id.ll_jiedai)
	LinearLayout llJiedai;
	@Bind(R.id.tv_fenlu)
	TextView tvFenlu;
	@Bind(R.id.ll_fenlu)
	LinearLayout llFenlu;
	@Bind(R.id.et_num)
	EditText etNum;
	@Bind(R.id.ll_add)
	LinearLayout llAdd;

	@Bind(R.id.tv_commit)
	TextView tvCommit;
	@Bind(R.id.isright)
	TextView isright;
	@Bind(R.id.right_answer)
	TextView rightAnswer;
	@Bind(R.id.tv_answer)
	TextView tvAnswer;
	@Bind(R.id.ll_answer)
	LinearLayout llAnswer;
	@Bind(R.id.tv_wzjx)
	TextView tvWzjx;
	@Bind(R.id.ll_wzjiexi)
	LinearLayout llWzjiexi;
	@Bind(R.id.ll_fl)
	LinearLayout llFl;
	/**
	 * Both popups are built in initData; the show methods rebuild one only if it is still null.
	 */
	PopupWindow jiedaiPopup;
	PopupWindow fenluPopup;
	/**
	 * Must be set before initData, because building the option popup reads its option string.
	 */
	NewSubjectItem subjectItem;
	/**
	 * Parent pager fragment whose control bar setFenlu raises before opening the option popup.
	 */
	private MultiSubjectFragment subjectFragment;
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fenlu_fragment, null);
	}
	
	
	public void setSubjectFragment(MultiSubjectFragment subjectFragment) {
		this.subjectFragment = subjectFragment;
	}

	@Override
	protected void initData() {
		super.initData();
		initJiedaiPopup(getActivity());
		initFenluPopup(getActivity());
	}
	@OnClick(R.id.ll_add)
	public void addFl(){
		// A row needs both an amount and a chosen option. The commit view only becomes visible
		// once a row has passed both checks.
		if (TextUtils.isEmpty(etNum.getText())) {
			ToastUtils.show(getActivity(), "金额不能为空", Toast.LENGTH_SHORT);
			return;
		}
		// True while the option label still holds the prompt string, meaning no option from the
		// popup has replaced it yet.
		if(tvFenlu.getText().equals("请选择科目")){
			ToastUtils.show(getActivity(), "请选择科目", Toast.LENGTH_SHORT);
			return;
		}else{
			tvCommit.setVisibility(View.VISIBLE);
		}
		String num = etNum.getText().toString();
		// Rows added here are clickable (last argument true), unlike rows rebuilt from a saved
		// answer.
		addAnswerItem(tvJiedai.getText().toString(), tvFenlu.getText()
				.toString(), num,true);
		// Clearing the amount, hiding the keyboard and dropping focus readies the form for the
		// next row; the chosen labels are kept.
		etNum.setText("");
		KeyboardUtils.hideSoftInput(etNum, getActivity());
		etNum.clearFocus();
	}
	
	@OnClick(R.id.tv_commit)
	public void commit(){
		String answerString = "";
		// With no rows at all, commit does nothing, not even the warning below.
		if (llFl.getChildCount()<=0) {
			return;
		}
		for (int i = 0; i < llFl.getChildCount(); i++) {
			// Only visible rows count, and each is locked with setClick(false) so it cannot be
			// changed after grading.
			if(llFl.getChildAt(i).getVisibility()==View.VISIBLE){
			FenluItemView item = (FenluItemView) llFl.getChildAt(i);
			item.setClick(false);
			String answer = item.getAnswer();
			// The joined string must come out in the form showAnswers parses: '@'-separated
			// records of '|'-separated fields. For example, two rows give 'A|B|100@C|D|50' once
			// the last character is cut.
			answerString = answerString + answer;
			}
		}
		if (answerString.length()>0) {
		// drop the trailing separator left by the last item
		answerString = answerString.substring(0,
				answerString.length() - 1);
		// Grade and explanation are shown first, then the answer is stored. Hiding the inputs last
		// also hides the commit view, leaving the question read-only.
		markAnswer(answerString);	
		showJiexi();
		saveAnswer(answerString);
		hideInputViews();
		
		}else{
			// Reached when rows exist but every one is hidden or gives an empty answer.
			ToastUtils.show(getActivity(), "请填写分录", Toast.LENGTH_SHORT);
		}
	}

	@OnClick(R.id.ll_jiedai)
	protected void setJiedai() {
		showJiedaiPopup(llJiedai);
	}

	@OnClick(R.id.ll_fenlu)
	protected void setFenlu() {
			// The parent moves its bar to its highest allowed position first. The popup is posted
			// 200 ms later on the main thread, after that margin change has been laid out, so it
			// drops down from llFenlu's new place.
			subjectFragment.raiseControl();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				showFenluPopup(llFenlu);
			}
		}, 200L);
	}

	private void initJiedaiPopup(Context context) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.pop_jiedai, null);
		TextView tvJie = (TextView) convertView.findViewById(R.id.jie);
		TextView tvDai = (TextView) convertView.findViewById(R.id.dai);
		tvJie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen label goes straight into tvJiedai, which addFl reads as the row's
				// first field.
				tvJiedai.setText("借");
				jiedaiPopup.dismiss();
			}
		});
		tvDai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvJiedai.setText("贷");
				jiedaiPopup.dismiss();
			}
		});
		// Passing true makes the popup focusable. The empty background drawable is what lets an
		// outside touch or the back key dismiss it on older platform versions.
		jiedaiPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		jiedaiPopup.setTouchable(true);
		jiedaiPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initFenluPopup(Context context) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.pop_fenlu, null);
		ListView mListView = (ListView) convertView.findViewById(R.id.lv);
		FenluItemAdapter mAdapter = new FenluItemAdapter(context);
		// The option list is read once here, so a later setSubjectItem does not refresh it.
		mAdapter.setData(splitOptions(subjectItem.getFenlu()));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast assumes the adapter returns the split strings; the picked text becomes
				// the label that addFl checks against the prompt.
				String content = (String) parent.getAdapter().getItem(position);
				tvFenlu.setText(content);
				fenluPopup.dismiss();
			}
		});
		fenluPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		fenluPopup.setTouchable(true);
		fenluPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	public void showJiedaiPopup(View parent) {
		// Rebuilds the popup if initData has not created it; nothing is shown while no question is
		// set.
		if (jiedaiPopup == null) {
			initJiedaiPopup(getActivity());
		}
		if(subjectItem!=null){
		jiedaiPopup.showAsDropDown(parent);}

	}

	public void showFenluPopup(View parent) {
		if (fenluPopup == null) {
			initFenluPopup(getActivity());
		}
		if(subjectItem!=null){
		fenluPopup.showAsDropDown(parent);}
	}

	/**
	 * Splits on a literal '|' (escaped, since split takes a regex): 'a|b|c' gives [a, b, c].
	 * Trailing empty pieces are dropped, and an empty string gives one empty entry.
	 */
	public List<String> splitOptions(String options) {
		List<String> list = new ArrayList<>();
		String[] str = options.split("\\|");
		for (int i = 0; i < str.length; i++) {
			list.add(str[i]);
		}
		return list;
	}
	
	public void setSubjectItem(NewSubjectItem subjectItem) {
		this.subjectItem = subjectItem;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		if(subjectItem!=null){
			tvCommit.setVisibility(View.GONE);
			// The title is prefixed with the 1-based tab index, so tab 2 shows '(2)' before it.
			tvYaoqiu.setText("("+getTabIndex()+")"+subjectItem.getTitle());
			// A cached answer for this object id means the question was already committed, so the
			// form is restored read-only. Clearing llFl first keeps the rebuilt rows from doubling
			// on each resume.
			String answer = AppConstants.answerCache.get(subjectItem.getObjectId());
			if (answer != null) {
				hideInputViews();
				markAnswer(answer);
				showJiexi();
				llFl.removeAllViews();
				showAnswers(answer);
			}
		}
		
	}
	

	public void showAnswers(String answers) {
		String[] split;
		// Each '@'-separated record must hold at least three '|'-separated fields; the first three
		// go to addAnswerItem in order, as non-clickable rows.
		if (answers.contains("@")) {
			split = answers.split("@");
			for (int j = 0; j < split.length; j++) {
				String[] answer = split[j].split("\\|");
				addAnswerItem(answer[0],answer[1],answer[2],false);
			}
		}else{
			String[] answer = answers.split("\\|");
			addAnswerItem(answer[0],answer[1],answer[2],false);
		}

	}

	public void markAnswer(String answers) {
		// Caches the answer before grading so that onResume can restore it. A match needs the
		// exact stored string, including row order and how amounts are written.
		AppConstants.answerCache.put(subjectItem.getObjectId(), answers);
		if (answers.equals(subjectItem.getAnswer())) {
			isright.setText("答对了");
			isright.setTextColor(getResources().getColor(R.color.color_02ab71));
		} else {
			isright.setText("答错了");
			isright.setTextColor(getResources().getColor(R.color.color_ff5a00));
		}
		llAnswer.setVisibility(View.VISIBLE);
		showStandardAnswer();
	}
	
	private void showStandardAnswer(){
		// Turns the correct answer into one line per record: 'A|B|100@C|D|50' becomes 'A  B  100'
		// and 'C  D  50', each ending in a newline.
		String[] split = subjectItem.getAnswer().split("@");
		String text = "";
		for(int i=0;i<split.length;i++){
			text = text+split[i].replace("|", "  ")+"\n";
		}
		tvAnswer.setText(text);
	}

	public void showJiexi() {
		llWzjiexi.setVisibility(View.VISIBLE);
		tvWzjx.setText(subjectItem.getJiexi());
	}

	private void saveAnswer(String answer) {
		// Stores the answer with the current AppConstants.currentKemu, the item's indexes and its
		// object id, then refreshes the in-memory cache with the same string.
		RecordDBController instance = RecordDBController.getInstance(getActivity());
		AnswerRecord record = new AnswerRecord();
		record.setAnswer(answer);
		record.setKemu(AppConstants.currentKemu);
		record.setId(subjectItem.getIndexes());
		record.setObjectid(subjectItem.getObjectId());
		instance.saveNewAnswer(record);
		AppConstants.answerCache.put(subjectItem.getObjectId(), answer);
	}
	
	private void addAnswerItem(String jiedai,String fenlu,String num,boolean cb){
		FenluItemView item = new FenluItemView(getActivity());
		item.setClick(cb);
		item.setAnswer(jiedai,fenlu,num);
		// Rows are appended in order, and commit reads them back by child index.
		llFl.addView(item);
	}
	
	private void hideInputViews(){
		// Nothing in this class shows these inputs again, so a fragment instance stays read-only
		// after this call.
		llFenlu.setVisibility(View.GONE);
		llJiedai.setVisibility(View.GONE);
		etNum.setVisibility(View.GONE);
		llAdd.setVisibility(View.GONE);
		tvCommit.setVisibility(View.GONE);
	}
	
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses any open popup so none stays attached to the window while the fragment is
		// paused.
		if(fenluPopup!=null){
			fenluPopup.dismiss();
	}
		if(jiedaiPopup!=null){
	jiedaiPopup.dismiss();
		}
	}
}
