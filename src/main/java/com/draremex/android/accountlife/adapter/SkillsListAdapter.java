/*
 * Shows skills as list rows with title, condition, an optional progress count and an optional "up
 * to" marker. A SkillsListPresenter is set up in the constructor with the current user, no loading
 * indicator, this adapter and a shared RecordDBController. getView asks it to query skills that
 * are not yet queried. onDestroy passes the adapter's teardown on to the presenter.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.presenter.SkillsListPresenter;
import com.draremex.android.accountlife.view.BaseViewHolder;

public class SkillsListAdapter
  extends BaseItemAdapter<Skills>
{
  /**
   * Set up once in the constructor and released in onDestroy.
   */
  private SkillsListPresenter presenter = new SkillsListPresenter();
  private final RecordDBController dbController;
  private DoRecord lastRecord;
  
  public SkillsListAdapter(Context context)
  {
    super(context);
    this.presenter.setUser(User.getCurrentUser());
    this.presenter.setShowLoading(false);
    this.presenter.setAdapter(this);
    this.dbController = RecordDBController.getInstance(context);
    this.presenter.setDbController(this.dbController);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView != null)
    {
      holder = (ViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.item_skill, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    Skills skills = (Skills)getItemAt(position);
    // A condition count of -1 means the skill has no count to track. Such skills are never
    // queried, and their count views are hidden further down. getConditionExamCount() must not be
    // null, because intValue() on null throws.
    if ((!skills.isQuery()) && (skills.getConditionExamCount().intValue() != -1)) {
      this.presenter.querySkill(skills);
    }
    holder.tv_title.setText(skills.getContent());
    if (skills.getConditionExamCount().intValue() == -1)
    {
      // 8 is View.GONE and 0 is View.VISIBLE. Visibility is set in both branches so that a
      // recycled row does not keep another skill's state.
      holder.tv_count.setVisibility(8);
      holder.tv_count_hint.setVisibility(8);
    }
    else
    {
      holder.tv_count.setVisibility(0);
      holder.tv_count_hint.setVisibility(0);
      // Shows mastered over required, so 3 mastered of 5 required reads "3/5".
      holder.tv_count.setText(skills.getMasterExamCount() + "/" + skills.getConditionExamCount());
    }
    holder.tv_condition.setText(skills.getCondition());
    if (skills.isActivity()) {
      holder.tv_up_to.setVisibility(0);
    } else {
      holder.tv_up_to.setVisibility(8);
    }
    return convertView;
  }
  
  /**
   * Runs the base adapter's teardown first, then releases the presenter.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.presenter != null) {
      this.presenter.destroy();
    }
  }
  
  static class ViewHolder
    extends BaseViewHolder
  {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_count_hint)
    TextView tv_count_hint;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_condition)
    TextView tv_condition;
    @Bind(R.id.tv_up_to)
    TextView tv_up_to;
    
    public ViewHolder(View rowView)
    {
      super(rowView);
    }
  }
}
