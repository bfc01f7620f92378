/*
 * Base fragment that inflates the layout id from getContentView and binds its views with
 * ButterKnife. It then calls afterCreate once the view exists and releases the bindings in
 * onDestroyView. SpUtil is fetched in onCreate, so it is ready before any view is made. Hidden,
 * pause, resume and visibility-hint changes are each reported to the GrowingIO VdsAgent after the
 * framework call.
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
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;

/**
 * Base of the tab and page fragments: inflates getContentView, binds the views, then calls
 * afterCreate.
 */
@Instrumented
public abstract class BaseFragment extends Fragment {

    protected SpUtil spUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = SpUtil.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // Passing the container still lets the root's layout params apply.
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterCreate runs only after binding, so subclasses can use their bound views in it.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment's view can be destroyed and made again while the fragment lives on. Bindings
        // are therefore released here and rebuilt in the next onCreateView.
        ButterKnife.unbind(this);
    }

    protected abstract int getContentView();

    protected abstract void afterCreate(Bundle savedInstanceState);

    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(getActivity(), true);
    }

    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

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
