/*
 * Lets the user pick an exam category from a list and routes the choice. The presenter supplies
 * the list in onStart, and the list's size decides the RecyclerView layout. A tapped item's
 * categoryId is stored in mCategoryId before the presenter is asked to decide. The presenter then
 * calls either toSelectDirectionActivity or getSubjectList, and the subject fetch ends in
 * onRequestSuccess or onRequestError. mEnterType, read from the launch intent, changes what
 * happens on success and on back.
 */
package com.draremex.yijian.select.selectcategory;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.select.adapter.SelectCategoryRecyclerViewAdapter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectCategoryActivity extends BaseMVPActivity<SelectCategoryPresenter, ISelectCategoryContract.View, ISelectCategoryContract.Model> implements ISelectCategoryContract.View {

    @Bind(R.id.rv_select_category)
    RecyclerView mRvSelectCategory;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    private SelectCategoryRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Entry type passed in by startAction. A value of 0 makes success open HomeActivity and makes
     * back go through CommonUtils.exit; any other value gives ordinary screen behaviour.
     */
    private int mEnterType;
    private ArrayList<GetDirectionsResponse.DataBean> mCategoryBeanList = new ArrayList<>();

    /**
     * Id of the last tapped category. getCategoryId returns it, so the presenter reads whatever
     * the click handler stored last.
     */
    private int mCategoryId ;

    public static void startAction(Context context, int selectDirectionType) {
        Intent intent = new Intent(context, SelectCategoryActivity.class);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", selectDirectionType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_category;
    }

    @Override
    public void getArguments(Intent intent) {
        // Falls back to 1 when the extra is absent, which counts as the ordinary non-zero case.
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.select_category_title));
        }
    }

    @Override
    public void initData() {
        //初始化适配器
        mRecyclerViewAdapter = new SelectCategoryRecyclerViewAdapter(SelectCategoryActivity.this);
        //初始化视图
        mRvSelectCategory.setHasFixedSize(false);
        mRvSelectCategory.setItemAnimator(new DefaultItemAnimator());
        mRvSelectCategory.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a presenter, the list kept from before is laid out again; at first that list is
        // empty.
        if (null != mPresenter) {
            mCategoryBeanList = mPresenter.initCategoryList();
        }

        if(mCategoryBeanList != null ){
            // Two items go one per row, and any other count uses a two-column grid. With three
            // items, positions 0 and 1 take one span each and position 2 takes both spans, so it
            // fills the row below them on its own.
            switch (mCategoryBeanList.size()) {
                //此时只有两个考证品类
                case 2:
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRvSelectCategory.setLayoutManager(layoutManager);
                    break;
                //其余数量的考证品类
                default:
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    //如果是3个考证品类，第三个占满一行
                    if (mCategoryBeanList.size() == 3) {
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return position > 1 ? 2 : 1;
                            }
                        });
                    }

                    mRvSelectCategory.setLayoutManager(gridLayoutManager);
                    break;
            }
            //更新适配器数据
            mRecyclerViewAdapter.setData(mCategoryBeanList);
        }
    }

    @Override
    public void initListener() {
        // This uses the adapter built in initData, so initData must already have run or this
        // throws NullPointerException.
        mRecyclerViewAdapter.setOnItemClickListener(new SelectCategoryRecyclerViewAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, GetDirectionsResponse.DataBean bean) {
                if (null != mPresenter) {
                    // The id must be set before judgeToSelectDirection runs, because the presenter
                    // reads it back through getCategoryId.
                    mCategoryId = bean.categoryId;
                    mPresenter.judgeToSelectDirection();
                }

            }
        });
    }

    @Override
    public Loader<SelectCategoryPresenter> createLoader() {
        // The loader holds the presenter, which the factory builds around a new
        // SelectCategoryModel.
        return new PresenterLoader<SelectCategoryPresenter>(this, new
                PresenterFactory<SelectCategoryPresenter>() {
                    @Override
                    public SelectCategoryPresenter create() {
                        return new SelectCategoryPresenter(new SelectCategoryModel());
                    }
                });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestSuccess(GetSubjectByCategoryResponse response) {
        // From entry type 0 the home screen is opened before this one finishes; other types simply
        // return. In both cases a "changed_category" string event is posted on the default
        // EventBus.
        if (mEnterType == 0) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        EventBus.getDefault().post("changed_category");
        finish();
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void toSelectDirectionActivity() {
        // Passes the chosen category and the entry type on, then finishes so this screen is
        // removed from the back stack.
        SelectDirectionActivity.startAction(SelectCategoryActivity.this, getCategoryId(), mEnterType);
        finish();
    }

    @Override
    public void getSubjectList() {
        if (null != mPresenter) {
            mPresenter.getSubjectListByCategoryId();
        }
    }

    @Override
    public void onBackPressed() {
        // For entry type 0, the activity closes only when CommonUtils.exit returns true.
        if (mEnterType != 0) {
            super.onBackPressed();
        } else {
            if (CommonUtils.exit(this)) {
                super.onBackPressed();
            }
        }
    }


    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        // Sends the title bar back icon through the same back logic as the hardware key.
        onBackPressed();
    }
}
