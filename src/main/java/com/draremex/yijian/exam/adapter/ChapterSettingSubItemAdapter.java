/*
 * Shows the sub-items of one entry, the entry at index mPos in itemVo.items, each row with a
 * selected or unselected icon, and toggles a sub-item's code in one of two maps when its row is
 * tapped. checkSelectData flips the tapped sub-item and clears the other rows when that entry's
 * subItemMultipleChoice is false. It then writes the list back as the entry's subItems and reports
 * through OnSubItemSelectClickCallBackListener. ExamUtil.getType(itemVo.type) picks
 * codeConditionList or codeList, and each map is replaced by what ExamUtil returns.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.exam.bean.ExamConfigItemVo.ExamConfigSubItemVo;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ChapterSettingSubItemAdapter extends BaseAdapter {
    private Map<Integer, Integer> codeConditionList = new TreeMap<>();
    private Map<Integer, Integer> codeList = new TreeMap<>();
    private Context mContext;
    private ArrayList<ExamConfigSubItemVo> datas = new ArrayList<>();
    private ExamConfigItemVo itemVo;
    private OnSubItemSelectClickCallBackListener onSubItemSelectClickCallBackListener;
    /**
     * mPos indexes itemVo.items to reach the entry these sub-items belong to. itemPos is only
     * stored from the constructor.
     */
    private int mPos, itemPos;

    public ChapterSettingSubItemAdapter(Context context, ExamConfigItemVo data, int pos, int itemPos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList) {
        mContext = context;
        this.itemVo = data;
        mPos = pos;
        this.itemPos = itemPos;
        this.codeConditionList = codeConditionList;
        this.codeList = codeList;
    }

    public void setOnSubItemSelectClickCallBackListener(OnSubItemSelectClickCallBackListener onSubItemSelectClickCallBackListener) {
        this.onSubItemSelectClickCallBackListener = onSubItemSelectClickCallBackListener;
    }

    /**
     * The list is kept as given, and checkSelectData later sets it as the entry's subItems.
     */
    public void setData(ArrayList<ExamConfigSubItemVo> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_setting_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // A null entry is returned without being bound.
        if (datas.get(position) != null) {
            final ExamConfigSubItemVo data = datas.get(position);
            holder.tvChapterSubName.setText(data.title);
            if (data.selected) {
                holder.ivChapterSub.setImageResource(R.drawable.chapter_sub_item_select);
            } else {
                holder.ivChapterSub.setImageResource(R.drawable.chapter_sub_item_no_select);
            }
            holder.rlSub.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    checkSelectData(position, data);
                }
            });
        }
        return convertView;
    }

    /**
     * Unlike the entry adapter, a tap on a selected sub-item deselects it even under single
     * choice, so a sub-item list can end with nothing selected. Example, single choice with X
     * selected and Y not: tapping X removes X's code and clears X, then the loop removes Y's code
     * too. Tapping Y instead adds Y's code, then removes X's code and clears X.
     */
    private void checkSelectData(int position, ExamConfigSubItemVo data) {
        if (data.selected) {
            if (ExamUtil.getType(itemVo.type)) {
                codeConditionList = ExamUtil.removeCode(codeConditionList, data.code);
            } else {
                codeList = ExamUtil.removeCode(codeList, data.code);
            }
            datas.get(position).selected = false;
        } else {
            if (ExamUtil.getType(itemVo.type)) {
                codeConditionList = ExamUtil.addCode(codeConditionList, data.code);
            } else {
                codeList = ExamUtil.addCode(codeList, data.code);
            }
            datas.get(position).selected = true;
        }
        // Every other row's code is removed and its flag cleared whether or not that row was
        // selected.
        if (itemVo != null && !itemVo.items.get(mPos).subItemMultipleChoice) {
            for (int i = 0; i < datas.size(); i++) {
                if (position != i) {
                    if (ExamUtil.getType(itemVo.type)) {
                        codeConditionList = ExamUtil.removeCode(codeConditionList, datas.get(i).code);
                    } else {
                        codeList = ExamUtil.removeCode(codeList, datas.get(i).code);
                        codeList.remove(datas.get(i).code);
                    }
                    datas.get(i).selected = false;
                }
            }
        }
        if (onSubItemSelectClickCallBackListener != null && itemVo != null) {
            // The entry's subItems is set to this adapter's list before the callback, so the
            // listener sees the new flags through itemVo.
            itemVo.items.get(mPos).subItems = datas;
            onSubItemSelectClickCallBackListener.onSubSelect(itemVo, mPos, codeConditionList, codeList);
        }
        // Redraws all rows, since the single-choice loop may have changed rows other than the
        // tapped one.
        notifyDataSetChanged();
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_chapter_sub_name)
        TextView tvChapterSubName;
        @Bind(R.id.iv_chapter_sub)
        ImageView ivChapterSub;
        @Bind(R.id.rl_sub)
        RelativeLayout rlSub;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * pos is the adapter's mPos. The tapped row's position is not passed.
     */
    public interface OnSubItemSelectClickCallBackListener {
         void onSubSelect(ExamConfigItemVo data, int pos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList);
    }
}
