/*
 * Turns TaskList items into rows built from the item_work layout, filling each row's texts and one
 * indicator's visibility from the item. Rows are recycled through a ViewHolder kept in the view's
 * tag. One TaskPresenter, set up with the current user, this adapter and the download record
 * store, is asked to query an item whenever a row for it is drawn while its isQuery flag is still
 * false.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Salary;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.presenter.TaskPresenter;
import com.draremex.android.accountlife.view.BaseViewHolder;

public class WorkListAdapter extends BaseListAdapter<TaskList> {

    /**
     * One presenter serves every row, and the constructor finishes configuring it before getView
     * can call queryTask.
     */
    private TaskPresenter presenter = new TaskPresenter();

    public WorkListAdapter(Context context) {
        super(context);
        presenter.setUser(User.getCurrentUser());
        presenter.setShowLoading(false);
        presenter.setAdapter(this);
        presenter.setRecordController(RecordDBController.getInstance(context));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // given a holder.
        if(convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        }else {
            convertView = inflater.inflate(R.layout.item_work,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        TaskList tl = getItemAt(position);
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/taskTitleFont.ttf");
        vh.tv_icon_title.setTypeface(type);
        vh.tv_icon_title.setText(tl.getContent());
        vh.tv_title.setText(tl.getContent());
        // Shows the unlocked count over the total; 3 unlocked of 10 gives 3/10.
        vh.tv_count.setText(tl.getUnLockCount()+"/"+tl.getCount());
        // Reads only the first salary range entry, so each item needs at least one.
        vh.tv_price_scope.setText(((Salary) tl.getSalaryRange().get(0)).getSalary());
        vh.tv_up_space.setText(tl.getRise());
        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // indicator state.
        if(tl.isActivity())
            vh.tv_up_to.setVisibility(View.VISIBLE);
        else
            vh.tv_up_to.setVisibility(View.GONE);
        // 尚未查询过的任务交给presenter查询
        if(!tl.isQuery()){
            presenter.queryTask(tl);
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_icon_title)
        TextView tv_icon_title;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_count)
        TextView tv_count;
        @Bind(R.id.tv_price_scope)
        TextView tv_price_scope;
        @Bind(R.id.tv_up_space)
        TextView tv_up_space;
        @Bind(R.id.tv_up_to)
        TextView tv_up_to;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
