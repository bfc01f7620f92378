/*
 * Shows a vertical list of coupons passed in through the fragment arguments, or an empty-state
 * view when that list has no items. afterCreate first reads the arguments and then builds the
 * RecyclerView and its adapter, because the adapter needs both the list and the "from" value. A
 * tap on "use now" in a row is forwarded to the hosting MyCouponsActivity. refreshAdapter swaps in
 * a new list and switches which of the two views is visible.
 */
package com.draremex.yijian.generalpart.coupons.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.coupons.adapter.CouponsListAdapter;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.uibase.BaseFragment;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

    private ArrayList<GetCouponsResponse.DataBean> mList;
    private CouponsListAdapter mAdapter;
    private int mFrom;
    private MyCouponsActivity mActivity;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;

    @Override
    protected int getContentView() {
        return R.layout.fragment_coupons_tab;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        obtainParams();
        initView();
    }

    private void obtainParams() {
        Bundle bundle = getArguments();

        // The arguments must hold a "COUPONS_LIST" list before afterCreate runs, because initView
        // calls size() on it.
        mList = bundle.getParcelableArrayList("COUPONS_LIST");
        // "from" defaults to 0 when it is absent, and it is only passed on to the adapter.
        mFrom = bundle.getInt("from", 0);
    }

    private void initView() {
        // The cast requires the host to be MyCouponsActivity. The stored reference is what
        // receives the use-now callback.
        mActivity = (MyCouponsActivity) getActivity();

        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mManager);
        recycler_view.setHasFixedSize(true);
        mAdapter = new CouponsListAdapter(getActivity(), mList, mFrom);
        recycler_view.setAdapter(mAdapter);
        // Initial visibility is set here; refreshAdapter updates it when the list changes.
        if (mList.size() == 0) {
            recycler_view.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
        mAdapter.setUseNowClickListener(bean -> mActivity.couponsUseNow(bean));
    }

    public void refreshAdapter(ArrayList<GetCouponsResponse.DataBean> list) {
        mAdapter.refresh(list);
        // Both views are set on every refresh, so a list that goes from empty to non-empty shows
        // the RecyclerView again.
        boolean empty = list.size() == 0;
        recycler_view.setVisibility(empty ? View.GONE : View.VISIBLE);
        rl_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
