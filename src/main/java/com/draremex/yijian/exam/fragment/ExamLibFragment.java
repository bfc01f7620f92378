/*
 * Hosts the question-bank screen: a title bar naming the current subject above a container that
 * holds an ExamSingleFragment for that subject's id. ExamLibPresenter fills in the subject list
 * and the selected index through returnSubjects and returnSaveSubjectId, and refreshView turns
 * them into the title and the child fragment. Tapping the title opens a drop-down of subjects when
 * there are at least two, and picking one saves its id and swaps the child. A "changed_category"
 * event only sets a flag, and the reload waits until checkIfChangedCategory is called.
 */
package com.draremex.yijian.exam.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.contract.ExamLibContract;
import com.draremex.yijian.exam.presenter.ExamLibPresenter;
import com.draremex.yijian.exam.view.DropDownPopWindow;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刷题库
 */
public class ExamLibFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,
        ExamLibContract.View {
    @Bind(R.id.tv_exam_change)                              //题库切换
            TextView tvExamChange;
    @Bind(R.id.rl_exam_home_title)                          //切换题库
            RelativeLayout rlExamHomeTitle;
    @Bind(R.id.fl_exam_home_content)
    FrameLayout mFlExamHomeContent;
    private ListView popList;
    private DropDownPopWindow popupWindow;

    private PopAdapter popAdapter;
    /**
     * Index of the shown subject in mSelectedSubjectList; the adapter shades the row at this
     * index.
     */
    private int popIndex = 0;
    private FrameLayout popBg;
    private FrameLayout fl_pop_bg;

    private ExamLibPresenter mPresenter;
    private int subjectId = 0 ;

    /**
     * returnSubjects replaces this list as a whole. PopAdapter holds the same reference, so it
     * sees a new list only after its next setData.
     */
    private ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> mSelectedSubjectList = new ArrayList<>();
    private boolean mChangedCategory;

    @Override
    protected int getContentView() {
        return R.layout.fragment_exam_lib;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // initData must run before refreshView, because refreshView reads the list and index that
        // the presenter callbacks fill in. Whatever those hold at that moment, empty or not,
        // decides the first child fragment.
        initData();
        initView();
        initListener();
        refreshView();
    }
    private void initData() {
        mPresenter = new ExamLibPresenter(getActivity(), this);

        mPresenter.getSubjects();

        mPresenter.getSaveSubjectId();
    }

    private void refreshView(){
        // popIndex is read with no bound check, so it must be below the list size whenever the
        // list is non-empty. Example: with three subjects and popIndex 2, the title and subjectId
        // come from the third subject. With an empty list the title stays as it is and subjectId
        // keeps its earlier value, which is 0 at first.
        if(tvExamChange != null && mSelectedSubjectList.size() > 0 && mSelectedSubjectList.get(popIndex) != null){
            tvExamChange.setText(mSelectedSubjectList.get(popIndex).subjectShortName);
        }
        if(mSelectedSubjectList.size() > 0 && mSelectedSubjectList.get(popIndex) != null){
            subjectId = mSelectedSubjectList.get(popIndex).subjectId;
        }

        // The child fragment is replaced even when no subject was found. commitAllowingStateLoss
        // does not throw after the state has been saved, but such a commit can be lost if that
        // state is later restored.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_exam_home_content, ExamSingleFragment.newInstance(subjectId));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Clears the flag first, so one change triggers one reload, then asks for the subjects again
     * and goes back to the first entry. refreshView runs right away on whatever list is held at
     * that moment.
     */
    public void checkIfChangedCategory(){
        if(mChangedCategory) {
            mChangedCategory = false;
            // 直接刷新题库列表
            mPresenter.getSubjects();
            popIndex = 0;
            refreshView();
        }
    }

    private void initView() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_exam_home_title:
                showSubjectSelectWindow();
                break;
            case R.id.fl_pop_bg:
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showSubjectSelectWindow() {
        // With zero or one subject the tap does nothing; otherwise it opens or closes the popup.
        if (mSelectedSubjectList.size()>1) {      // 多种题库时可以展开
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }else{

                Drawable
                        drawable= getActivity().getResources().getDrawable(R.drawable.title_pull_up_width_white);
                // setCompoundDrawables draws nothing until bounds are set, so the intrinsic size
                // is applied first; the pull-up drawable marks the open state.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvExamChange.setCompoundDrawables(null, null, drawable, null);

                View popView = View.inflate(getActivity(), R.layout.pop_special_example, null);
                // The window, its listeners and the adapter are built on the first open and reused
                // afterwards.
                if (popupWindow == null) {
                    popupWindow = new DropDownPopWindow(getActivity());
                    popupWindow.setContentView(popView);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Runs on every dismissal, whether by picking an item, tapping the
                            // backdrop or touching outside, and puts back the pull-down drawable.
                            Drawable
                                    drawable= getActivity().getResources().getDrawable(R.drawable.title_pull_down_width_white);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvExamChange.setCompoundDrawables(null, null, drawable, null);
                        }
                    });


                    popList = (ListView) popView.findViewById(R.id.lv_pop);
                    popBg = (FrameLayout) popView.findViewById(R.id.fl_pop_bg);

                    popList.setOnItemClickListener(this);
                    popBg.setOnClickListener(this);
                    fl_pop_bg = (FrameLayout) popView.findViewById(R.id.fl_pop_bg);
                    fl_pop_bg.setOnClickListener(this);

                    popAdapter = new PopAdapter();
                    popList.setAdapter(popAdapter);

                }

                // Setting the data on every open picks up a list replaced by returnSubjects and
                // redraws the shading for the current popIndex.
                popAdapter.setData(mSelectedSubjectList);
                popAdapter.notifyDataSetChanged();

                // A PopupWindow is shown through VdsAgent so the GrowingIO agent can record it;
                // anything else is shown directly.
                if (!(popupWindow instanceof PopupWindow)) {
                    popupWindow.showAsDropDown(rlExamHomeTitle);
                } else {
                    VdsAgent.showAsDropDown((PopupWindow) popupWindow, rlExamHomeTitle);
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The row position is also the list index, because the adapter shows the list in order.
        this.popIndex = position;
        // Saves the chosen subject's id, not the row position.
        saveSelectSubjectId(popIndex);

        tvExamChange.setText(mSelectedSubjectList.get(position).subjectShortName);

        subjectId = mSelectedSubjectList.get(position).subjectId;

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_exam_home_content, ExamSingleFragment.newInstance(subjectId));
        fragmentTransaction.commitAllowingStateLoss();

        // Dismissing fires the listener above, which resets the title drawable.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }

    /**
     * Shows one row per subject in the drop-down, labelled with the subject's short name.
     */
    private class PopAdapter extends BaseAdapter {

        class PopHolder {

            TextView tv_pop;

        }

        private List<GetDirectionsResponse.DataBean.SubjectListBean> mList;

        public void setData(List<GetDirectionsResponse.DataBean.SubjectListBean> list) {

            mList = list;

        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList != null ? mList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            PopHolder holder;
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_special_example_pop, null);

                holder = new PopHolder();
                holder.tv_pop = (TextView) view.findViewById(R.id.tv_pop);

                view.setTag(holder);
            } else {
                holder = (PopHolder) view.getTag();
            }
            //设置item的高度
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    ,DensityUtils.dip2px(getActivity(), 50.0f));
            // Every row, new or recycled, is given a height of 50dp converted to pixels for the
            // screen density.
            view.setLayoutParams(params);

            holder.tv_pop.setText(mList.get(position).subjectShortName);

            // A recycled row keeps its old background, so both branches must set it.
            if(position==popIndex){
                holder.tv_pop.setBackgroundResource(R.color.ceeeeee);
            }else{
                holder.tv_pop.setBackgroundResource(R.color.white);
            }

            return view;
        }
    }

    //响应获取题库列表
    @Override
    public void returnSubjects(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> list) {
        // Only stores the reference; nothing changes on screen until refreshView or the next popup
        // open reads it.
        this.mSelectedSubjectList = list;
    }

    //响应选择题库默认值（第几个）
    @Override
    public void returnSaveSubjectId(int subjectId) {
        // The received value is used as a row index into the subject list.
        this.popIndex = subjectId;
    }

    private void saveSelectSubjectId(int selectIndex) {
        mPresenter.saveSelectSubjectId(mSelectedSubjectList.get(selectIndex).subjectId);
    }

    private void initListener() {
        rlExamHomeTitle.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread. Only "changed_category" is acted on, by marking the change for
     * checkIfChangedCategory; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg){
        switch (msg){
            case "changed_category":
                // 切换了科目分类
                mChangedCategory = true;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in afterCreate; the presenter is released afterwards.
        EventBus.getDefault().unregister(this);

        mPresenter.onDestroy();
    }
}
