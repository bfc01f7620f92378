/*
 * Shows skills as fixed-size tiles. Each row is recycled through a ViewHolder and shows the
 * skill's content, styled as filled when the skill is mastered and as outlined when it is not. A
 * SkillsPresenter is set up once in the constructor with the current user, no loading indicator,
 * this adapter and the record database controller. getView then asks that presenter to query each
 * skill that is not yet marked as queried.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.presenter.SkillsPresenter;
import com.draremex.android.accountlife.view.BaseViewHolder;

public class SkillsAdapter
  extends BaseItemAdapter<Skills>
{
  /**
   * One presenter for the whole adapter; it has to be fully set up before getView calls
   * querySkill.
   */
  private SkillsPresenter presenter = new SkillsPresenter();
  
  public SkillsAdapter(Context context)
  {
    super(context);
    this.presenter.setUser(User.getCurrentUser());
    this.presenter.setShowLoading(false);
    this.presenter.setAdapter(this);
    this.presenter.setDbController(RecordDBController.getInstance(context));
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
      convertView = this.inflater.inflate(R.layout.item_skills, null);
      // Only newly inflated rows get these layout params, sized from the d_70 and d_30 dimension
      // resources; recycled rows keep the ones they already have.
      convertView.setLayoutParams(new AbsListView.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.d_70), this.context.getResources().getDimensionPixelSize(R.dimen.d_30)));
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    Skills skills = (Skills)getItemAt(position);
    holder.tv_title.setText(skills.getContent());
    // Both the text colour and the background are set in each branch, so a recycled tile never
    // keeps the previous skill's style.
    if (skills.isMaster())
    {
      holder.tv_title.setTextColor(this.context.getResources().getColor(R.color.white));
      holder.tv_title.setBackgroundResource(R.drawable.shape_login_normal);
    }
    else
    {
      holder.tv_title.setTextColor(this.context.getResources().getColor(R.color.color_000000));
      holder.tv_title.setBackgroundResource(R.drawable.shape_login_normal_border);
    }
    // A query is started only for skills not yet marked as queried.
    if (!skills.isQuery()) {
      this.presenter.querySkill(skills);
    }
    return convertView;
  }
  
  static class ViewHolder
    extends BaseViewHolder
  {
    @Bind(R.id.tv_title)
    TextView tv_title;
    
    public ViewHolder(View rowView)
    {
      super(rowView);
    }
  }
}
