/*
 * Shows the rows of a wrong-answer review list. Row position n shows the DoRecord at n together
 * with the Subject at the same index of the list passed to the constructor. getView recycles rows
 * through a ViewHolder kept in the row's tag. It fills in the question number, title, options,
 * written analysis, correct answer and the user's choice, then resets the two analysis tabs so the
 * video tab is selected. It attaches new click listeners that carry the adapter and the row's
 * position or holder. viewMode 2 swaps the similar-question button for the remove panel.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.tii.activity.ExamErrorjiexiActivity;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.utils.Logger;
import com.draremex.android.accountlife.view.BaseViewHolder;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class ErrorJiexiAdapter
  extends BaseListAdapter<DoRecord>
{
  /**
   * Activity that receives the row actions; it is passed in through the constructor.
   */
  ExamErrorjiexiActivity activity;
  private int viewMode;
  /**
   * Listed in step with the adapter's records, so for each position that getCount reports, this
   * list needs an entry at that same index.
   */
  private List<Subject> subjects;
  Context context;
  
  public ErrorJiexiAdapter(Context context, int viewMode, List<Subject> list, ExamErrorjiexiActivity activity)
  {
    super(context);
    this.viewMode = viewMode;
    this.context = context;
    this.subjects = list;
    this.activity = activity;
  }
  
  @Override
  public int getCount()
  {
    return super.getCount();
  }
  
  /**
   * Shared between getView calls and overwritten on every call, so it only holds the subject of
   * the row most recently bound.
   */
  Subject currentSubject;
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The record may be null; the code further down checks for that before reading the user's
    // choice.
    DoRecord doRecord = itemAt(position);
    Logger.log("doRecord" + doRecord);
    // Throws IndexOutOfBoundsException when the subjects list is shorter than the count the
    // adapter reports.
    currentSubject = this.subjects.get(position);
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder)convertView.getTag();
    } else {
      convertView = this.inflater.inflate(R.layout.item_examjiexi, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    // The labels and the tab selection are set again on every bind, so a recycled row starts with
    // the video tab selected and does not keep the previous row's tab.
    holder.subjectTvxhxSpjx.setText("本题视频解析");
    holder.subjectTvxhxZsdjx.setText("本题知识点解析");
    selectVideoTab(holder);
    switch (viewMode)
    {
    // Only the value 2 changes these two views. Any other mode leaves them as the layout or the
    // previous binding of this row left them.
    case 2: 
      holder.item_jiexi_dosimilar.setVisibility(View.GONE);
      holder.item_jiexi_remove.setVisibility(View.VISIBLE);
      break;
    default: 
      break;
    }
    // position + 1 is worked out as an int before the string is joined on, so position 0 shows
    // "1、".
    holder.item_jiexi_number.setText(position + 1 + "、");
    holder.item_jiexi_title.setText(this.currentSubject.getTitle());
    holder.item_jiexi_optionview.setData(this.context, getOptions(this.currentSubject));
    holder.item_jiexi_optionview.setIsClickable(false);
    holder.item_jiexi_wzjx.setText(this.currentSubject.getAnalyse());
    holder.item_jiexi_rigntanswer.setText(this.currentSubject.getAnswer());
    // Stays empty when no record exists, so showanswerUI is then given "" as the user's answer.
    String useranswer = "";
    if (doRecord != null)
    {
      useranswer = doRecord.getUserchoose();
      holder.item_jiexi_useranswer.setText(useranswer);
    }
    // getAnswer() must not return null here, because toString() on null throws
    // NullPointerException.
    holder.item_jiexi_optionview.setRightanswer(this.currentSubject.getAnswer().toString());
    holder.item_jiexi_optionview.showanswerUI(useranswer);
    // New listener objects are made on every bind, so a recycled row's listeners always carry the
    // current position and holder.
    holder.item_jiexi_dosimilar.setOnClickListener(new DoSimilarClickListener(this));
    holder._fl_video_box.setOnClickListener(new VideoBoxClickListener(this, position));
    holder.subjectTvxhxSpjx.setOnClickListener(new VideoTabClickListener(this, holder, position));
    holder.subjectTvxhxZsdjx.setOnClickListener(new KnowledgeTabClickListener(this, holder, position));
    return convertView;
  }
  
  /**
   * Marks the video tab as chosen and the knowledge-point tab as not chosen; selectAnalysisTab
   * does the reverse.
   */
  public void selectVideoTab(ViewHolder holder)
  {
    holder.subjectTvxhxSpjx.setchoosed(true);
    holder.subjectTvxhxZsdjx.setchoosed(false);
  }
  
  public void selectAnalysisTab(ViewHolder holder)
  {
    holder.subjectTvxhxSpjx.setchoosed(false);
    holder.subjectTvxhxZsdjx.setchoosed(true);
  }
  
  /**
   * Collects options A to D in that order and skips any that are null or empty. For example,
   * A="x", B="", C="y" and D=null give ["x", "y"].
   */
  private List<String> getOptions(Subject subject)
  {
    List<String> options = new ArrayList();
    if ((subject.getOptionA() != null) && (subject.getOptionA() != "") && (!subject.getOptionA().equals(""))) {
      options.add(subject.getOptionA());
    }
    if ((subject.getOptionB() != null) && (subject.getOptionB() != "") && (!subject.getOptionB().equals(""))) {
      options.add(subject.getOptionB());
    }
    if ((subject.getOptionC() != null) && (subject.getOptionC() != "") && (!subject.getOptionC().equals(""))) {
      options.add(subject.getOptionC());
    }
    if ((subject.getOptionD() != null) && (subject.getOptionD() != "") && (!subject.getOptionD().equals(""))) {
      options.add(subject.getOptionD());
    }
    return options;
  }
  
  static class ViewHolder
    extends BaseViewHolder
  {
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
    @Bind(R.id.item_jiexi_remove)
    LinearLayout item_jiexi_remove;
    @Bind(R.id.item_jiexi_dosimilar)
    Button item_jiexi_dosimilar;
    @Bind(R.id._fl_video_box)
    FrameLayout _fl_video_box;
    @Bind(R.id.subject_tvxhx_spjx)
    Textview_xhx subjectTvxhxSpjx;
    @Bind(R.id.view_spjx1)
    View viewSpjx1;
    @Bind(R.id.subject_tvxhx_zsdjx)
    Textview_xhx subjectTvxhxZsdjx;
    
    public ViewHolder(View rowView)
    {
      super(rowView);
    }
  }
}
