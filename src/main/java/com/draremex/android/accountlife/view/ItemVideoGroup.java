package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Chapter;

/**
 * Row of a video chapter: its title, a "last studied" mark, the expand arrow, and a check box
 * while the list is in edit mode.
 */
public class ItemVideoGroup extends LinearLayout {

    public CheckBox cb_select;
    private TextView tv_chapter_name;
    private TextView tv_chapter_lately;
    private ImageView iv_chapter_arrow;

    public ItemVideoGroup(Context context) {
        super(context);
        init(context);
    }

    public ItemVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_video_group, this, true);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
        tv_chapter_name = (TextView) findViewById(R.id.tv_chapter_name);
        tv_chapter_lately = (TextView) findViewById(R.id.tv_chapter_lately);
        iv_chapter_arrow = (ImageView) findViewById(R.id.iv_chapter_arrow);
    }

    /**
     * @param expanded whether the chapter's points are shown below it (arrow up) or not (arrow down)
     */
    public void setData(Chapter chapter, boolean expanded) {
        tv_chapter_name.setText(chapter.getContent());
        boolean lately = AppConfig.studyProgress != null && chapter.getIndexId() != null
                && chapter.getIndexId().equals(AppConfig.studyProgress.getChapterId());
        tv_chapter_lately.setVisibility(lately ? View.VISIBLE : View.GONE);
        cb_select.setVisibility(chapter.getEditModel() ? View.VISIBLE : View.GONE);
        cb_select.setChecked(chapter.isSelected());
        iv_chapter_arrow.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
    }
}
