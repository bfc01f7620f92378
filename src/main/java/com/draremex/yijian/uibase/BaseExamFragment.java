/*
 * Base for fragments that build their screen in a fixed sequence. onCreate calls beforeInit and
 * then takes the shared LiteOrm database. onCreateView inflates the subclass's layout and binds
 * its ButterKnife fields, and onViewCreated then runs initViews, initStyles, initDatas and
 * initListener in that order. Bindings are released in onDestroyView, and resume, pause, hidden
 * and user-visible changes are forwarded to VdsAgent after the framework call.
 */
package com.draremex.yijian.uibase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;

@Instrumented
public abstract class BaseExamFragment extends Fragment {
    /**
     * Filled by the default beforeInit; a subclass that overrides beforeInit without calling super
     * leaves it null.
     */
    protected SpUtil spUtils;
    protected LiteOrm orm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before orm is assigned, so orm is still null inside beforeInit.
        beforeInit();
        orm = YiJianApplication.getDb();
    }

    /**
     * 重写此方法可以在inflale之前进行一些自定义初始化操作
     */
    protected void beforeInit() {
        spUtils = SpUtil.getInstance(getActivity().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = getLayoutView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated, means subclass fields annotated for ButterKnife are
        // already set when the init hooks run.
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews();
        initStyles();
        initDatas();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化view
     */
    protected void initViews() {
    }

    /**
     * 初始化样式
     */
    protected void initStyles() {
    }

    /**
     * 初始化数据
     */
    protected void initDatas() {
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView, so they follow the view's lifetime
        // rather than the fragment's.
        ButterKnife.unbind(this);
    }

    /**
     * 获取fragment界面布局文件
     */
    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {

        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        VdsAgent.onFragmentPause(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
