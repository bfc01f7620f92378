/*
 * Backs a list of selectable chapter-setting entries, drawing each row as selected or unselected
 * and turning taps into changes to two code maps, which it reports through
 * OnItemSelectClickCallBackListener. getView binds a row and attaches a click handler.
 * checkSelectData flips the tapped entry's flag, and changeItemCode and changeSubItemCode add or
 * remove the entry's code and the codes of its already-selected sub-items. ExamUtil.getType on the
 * item's type picks which map is touched, and multipleChoice decides whether other rows are
 * cleared.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChapterSettingItemAdapter extends BaseAdapter {
    /**
     * Holds codes for item types where ExamUtil.getType returns true, while codeList holds the
     * rest. The constructor replaces both with the caller's maps, and every add or remove then
     * replaces them with what ExamUtil returns.
     */
    private Map<Integer, Integer> codeConditionList = new TreeMap<>();
    private Map<Integer, Integer> codeList = new TreeMap<>();
    private Context mContext;
    private ArrayList<ExamConfigSubItemVo> datas = new ArrayList<>();
    private ExamConfigItemVo mItemVo;
    private OnItemSelectClickCallBackListener onItemSelectClickCallBackListener;
    /**
     * Position of mItemVo in the caller's list, passed back unchanged as the pos argument of
     * onSelect.
     */
    private int mPos;

    public ChapterSettingItemAdapter(Context context, ExamConfigItemVo itemVo, int pos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList) {
        mContext = context;
        mPos = pos;
        mItemVo = itemVo;
        this.codeConditionList = codeConditionList;
        this.codeList = codeList;
    }

    public void setOnItemSelectClickCallBackListener(OnItemSelectClickCallBackListener onItemSelectClickCallBackListener) {
        this.onItemSelectClickCallBackListener = onItemSelectClickCallBackListener;
    }

    /**
     * Keeps the list itself, not a copy, and does not redraw the rows. checkSelectData later sets
     * selected flags on these same elements and assigns the list to mItemVo.items.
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
        ViewHolder holder = null;
        // A recycled row already carries its holder as the tag, so only new rows are inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_setting, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // A null entry is not bound, so the row keeps whatever it showed before.
        if (datas.get(position) != null) {
            final ExamConfigSubItemVo data = datas.get(position);
            holder.tvName.setText(data.title);
            if (data.selected) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.exam_home_chapter_button_left_text_color));
                holder.llChapterItem.setBackgroundResource(R.drawable.btn_exam_home_redo_chapter_corner);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.chapter_multiple_text_color));
                holder.llChapterItem.setBackgroundResource(R.drawable.btn_exam_chapter_no_select_corner);
            }
            // A new listener is set on every bind, so a recycled row reports the position and
            // entry it currently shows.
            holder.llChapterItem.setOnClickListener(new View.OnClickListener() {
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
     * Tapping a selected entry of a single-choice item returns at once, with no callback and no
     * redraw, so a tap never leaves such an item with nothing selected. In a multiple-choice item
     * the same tap deselects the entry and removes its code and its selected sub-items' codes.
     * Tapping an unselected entry adds those codes and marks it. Example, single choice, where A
     * is selected with sub-item a1 selected and B is not: tapping B adds B's codes, then the loop
     * below removes a1's code and A's code and clears A.
     */
    private void checkSelectData(int position, ExamConfigSubItemVo data) {
        if (data.selected) {
            if (mItemVo != null && !mItemVo.multipleChoice) {
                return;
            } else if (mItemVo != null && mItemVo.multipleChoice) {
                changeItemCode(false, mItemVo.type, data.code);
                datas.get(position).selected = false;
                changeSubItemCode(false, mItemVo.type, data);
            }
        } else {
            changeItemCode(true, mItemVo.type, data.code);
            datas.get(position).selected = true;
            changeSubItemCode(true, mItemVo.type, data);
        }
        // Under single choice every other selected entry is cleared, its sub-item codes removed
        // before its own code. The sub-items' own selected flags are left as they are.
        if (mItemVo != null && !mItemVo.multipleChoice) {
            for (int i = 0; i < datas.size(); i++) {
                if (i != position) {
                    if (datas.get(i).selected) {
                        changeSubItemCode(false, mItemVo.type, datas.get(i));
                        changeItemCode(false, mItemVo.type, datas.get(i).code);
                        datas.get(i).selected = false;
                    }
                }
            }
        }
        // The listener gets the item with its entry list replaced by this adapter's list, along
        // with the current maps, which may be different objects from those given to the
        // constructor.
        if (onItemSelectClickCallBackListener != null && mItemVo != null) {
            mItemVo.items = datas;
            onItemSelectClickCallBackListener.onSelect(mItemVo, mPos, position, codeConditionList, codeList);
        }
        // Redraws every row, because the single-choice loop may have changed rows other than the
        // tapped one.
        notifyDataSetChanged();
    }

    /**
     * A true change adds the code and a false one removes it, in the map that
     * ExamUtil.getType(type) selects.
     */
    private void changeItemCode(boolean change, int type, int code) {
        if (change) {
            if (ExamUtil.getType(type)) {
                codeConditionList = ExamUtil.addCode(codeConditionList, code);
            } else {
                codeList = ExamUtil.addCode(codeList, code);
            }
        } else {
            if (ExamUtil.getType(type)) {
                codeConditionList = ExamUtil.removeCode(codeConditionList, code);
            } else {
                codeList = ExamUtil.removeCode(codeList, code);
            }
        }
    }

    /**
     * Only sub-items whose selected flag is set contribute codes, and their flags stay unchanged.
     * Deselecting and then reselecting a parent therefore removes and restores the same sub-item
     * codes. An empty subItems list changes nothing.
     */
    private void changeSubItemCode(boolean change, int type, ExamConfigSubItemVo examConfigSubItemVo) {
        if (examConfigSubItemVo.subItems.size() > 0) {
            for (int m = 0; m < examConfigSubItemVo.subItems.size(); m++) {
                if (examConfigSubItemVo.subItems.get(m).selected) {
                    if (change) {
                        if (ExamUtil.getType(type)) {
                            codeConditionList = ExamUtil.addCode(codeConditionList, examConfigSubItemVo.subItems.get(m).code);
                        } else {
                            codeList = ExamUtil.addCode(codeList, examConfigSubItemVo.subItems.get(m).code);
                        }
                    } else {
                        if (ExamUtil.getType(type)) {
                            codeConditionList = ExamUtil.removeCode(codeConditionList, examConfigSubItemVo.subItems.get(m).code);
                        } else {
                            codeList = ExamUtil.removeCode(codeList, examConfigSubItemVo.subItems.get(m).code);
                        }
                    }
                }
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.ll_chapter_item)
        LinearLayout llChapterItem;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * itemPos is the tapped row's position in this adapter, and pos is the adapter's mPos.
     */
    public interface OnItemSelectClickCallBackListener {
         void onSelect(ExamConfigItemVo data, int pos, int itemPos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList);
    }
}
