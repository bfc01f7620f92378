/*
 * Lists past reward tasks fetched through a presenter that a Loader supplies. initData builds the
 * adapter and sets up the RecyclerView, initListener opens a tapped item's detail content in a web
 * page, and each onStart asks the presenter for the task list by category. The presenter answers
 * through onRequestSuccess, which fills the adapter and shows the list, or onRequestError, which
 * hides the list and shows the empty layout.
 */
package com.draremex.yijian.generalpart.reward;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.adapter.HistoryRewardAdapter;
import com.draremex.yijian.generalpart.bean.TaskInfoResponse;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

public class HistoryRewardActivity extends BaseMVPActivity<HistoryRewardPresenter, IHistoryRewardContract.View, IHistoryRewardContract.Model>
implements IHistoryRewardContract.View{

    @Bind(R.id.rv_history_reward)
    RecyclerView mRvHistoryReward;
    @Bind(R.id.ll_history_reward_empty)
    LinearLayout mLlHistoryRewardEmpty;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    public static void startAction(Context context){
        Intent intent = new Intent(context, HistoryRewardActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_history_reward;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this,getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle!=null){
            mTvTitlebarTitle.setText(getResources().getString(R.string.history_reword_title));
        }
    }

    /**
     * Created in initData and used without a null check by initListener and onRequestSuccess, so
     * initData must run before either.
     */
    private HistoryRewardAdapter mRewardAdapter;
    @Override
    public void initData() {
        mRewardAdapter =new HistoryRewardAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvHistoryReward.setLayoutManager(mLayoutManager);
        // false tells RecyclerView its own size may change when the adapter's contents change.
        mRvHistoryReward.setHasFixedSize(false);
        mRvHistoryReward.setItemAnimator(new DefaultItemAnimator());
        mRvHistoryReward.setAdapter(mRewardAdapter);
    }

    @Override
    public void initListener() {
        mRewardAdapter.setOnItemClickListener(new HistoryRewardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TaskInfoResponse infoResponse) {
                // Passes the task's detailContent and the detail title string to the web screen.
                WebViewActivity.startAction(HistoryRewardActivity.this, infoResponse.detailContent, getResources().getString(R.string.history_reword_detail));
            }
        });
    }
    @Override
    protected void onStart(){
        super.onStart();
        if(mPresenter!=null){
            mPresenter.getTaskListByCategoryId();
        }
    }
    @Override
    public void onRequestSuccess(TaskListResponse taskListResponse) {
        // Success shows the list even when the returned data is empty, since only onRequestError
        // shows the empty layout.
        mRewardAdapter.setData(taskListResponse.data);
        if (mRvHistoryReward!=null){
            mRvHistoryReward.setVisibility(View.VISIBLE);
        }
        if (mLlHistoryRewardEmpty!=null){
            mLlHistoryRewardEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        if (mRvHistoryReward!=null){
            mRvHistoryReward.setVisibility(View.GONE);
        }
        if (mLlHistoryRewardEmpty!=null){
            mLlHistoryRewardEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public Loader<HistoryRewardPresenter> createLoader() {
        // The factory builds the presenter with its own model; PresenterLoader decides when create
        // is called.
        return new PresenterLoader<>(this, new PresenterFactory<HistoryRewardPresenter>() {
            @Override
            public HistoryRewardPresenter create() {
                return new HistoryRewardPresenter(new HistoryRewardModel());
            }
        });
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        // Closes this screen and returns to whichever one started it.
        finish();
    }
}
