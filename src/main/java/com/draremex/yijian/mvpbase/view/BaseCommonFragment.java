/*
 * Abstract fragment base that inflates the layout a subclass names and binds its annotated views
 * with ButterKnife. Once the host activity is created it runs the subclass hooks in a fixed order:
 * arguments, views, data, then listeners. Views are unbound in onDestroyView, so bound fields are
 * released each time the fragment's view is torn down. Visibility and lifecycle callbacks are
 * passed on to VdsAgent after the superclass has handled them.
 */
package com.draremex.yijian.mvpbase.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public abstract class BaseCommonFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself, and a view that already has a parent cannot be added again.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here fills the @Bind fields before onActivityCreated runs the hooks, so initView
        // and initListener can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the fragment's own argument Bundle into the abstract overload; it is null when no
        // arguments were set, so implementations must allow for that.
        getArguments(getArguments());//获取Fragment传递的参数
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView clears the fields while the view hierarchy still
        // exists.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * 获取布局id
     *
     * @return resourceId
     */
    public abstract int getLayoutId();

    /**
     * Receives whatever Fragment.getArguments() returned, possibly null; called once per
     * onActivityCreated, before initView.
     */
    public abstract void getArguments(Bundle bundle);

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 获取数据
     */
    public abstract void initData();

    /**
     * 控件监听事件
     */
    public abstract void initListener();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
