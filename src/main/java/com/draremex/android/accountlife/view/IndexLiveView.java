/*
 * A horizontal, vertically centred row showing one course: an image, a name, an info line and a go
 * icon. Each constructor inflates the row layout and binds the children through ButterKnife.
 * Callers then fill it with setPic and setCourseNameAndInfo.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.android.accountlife.AppContext;
import com.draremex.android.accountlife.R;

/**
 * @功能: 首页直播界面即要播放的课程
 */
public class IndexLiveView extends LinearLayout {

    /**
     * These fields are package-private so the generated ButterKnife binder can assign them; they
     * are null until initView runs.
     */
    @Bind(R.id.im_pic)
    ImageView imPic;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.tv_course_info)
    TextView tvCourseInfo;
    @Bind(R.id.iv_go)
    ImageView ivGo;

    public IndexLiveView(Context context) {
        super(context);
        init();
    }

    public IndexLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    /**
     * The layout is inflated without a parent and bound before addView, so the fields are set even
     * though the view is not yet attached.
     */
    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // The inflated row fills this layout's width and wraps its height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View view = inflate(getContext(), R.layout.view_index_live, null);
        ButterKnife.bind(this, view);
        addView(view, params);
    }

    private void initData() {

    }

    public void setPic(String pic) {
        // Glide loads the picture asynchronously into imPic, so the image can appear after this
        // call returns.
        Glide.with(AppContext.getInstance()).load(pic).into(imPic);
    }

    public void setCourseNameAndInfo(String name, String info) {
        tvCourseName.setText(name);
        tvCourseInfo.setText(info);
    }

    /**
     * Returns whatever text setCourseNameAndInfo last put in the info view, or the layout's
     * initial text.
     */
    public String getCourseInfo() {
        return tvCourseInfo.getText().toString();
    }


}
