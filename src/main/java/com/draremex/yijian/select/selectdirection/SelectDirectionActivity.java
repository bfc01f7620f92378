/*
 * Shows the exam directions of one category and lets the user pick one. The category id and entry
 * type come from intent extras, and every onStart asks the presenter to load the directions. The
 * presenter reports back through showLoading, hideLoading, onRequestSuccess and onRequestError.
 * Success picks a layout from the item count and fills the adapter. Tapping an item hands it to
 * the presenter, may open HomeActivity, posts a change event and finishes.
 */
package com.draremex.yijian.select.selectdirection;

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
import com.draremex.yijian.select.adapter.SelectDirectionRecyclerViewAdapter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择考试方向的activity
 */

public class SelectDirectionActivity extends BaseMVPActivity<SelectDirectionPresenter, ISelectDirectionContract.View, ISelectDirectionContract.Model> implements ISelectDirectionContract.View {

    private SelectDirectionRecyclerViewAdapter mRecyclerViewAdapter;
    @Bind(R.id.rv_select_direction)
    RecyclerView                               mRvSelectDirection;
    @Bind(R.id.tv_titlebar_title)
    TextView                                   mTvTitlebarTitle;
    @Bind(R.id.default_common_view)
    DefaultCommonView                          mDefaultCommonView;
    /**
     * Category whose directions are loaded; read from the "category_id" extra and handed to the
     * presenter through getCategoryId.
     */
    private int                                mCategoryId;
    //用于判断此次进入选择界面的类型
    private int mEnterType;

    /**
     * Packs both values under the same extra keys that getArguments reads back. A type of 0 makes
     * a selection open HomeActivity and routes back presses through CommonUtils.exit.
     */
    public static void startAction(Context context, int categoryId, int type) {
        Intent intent = new Intent(context, SelectDirectionActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        // The request runs in every onStart, so the list reloads each time the screen becomes
        // visible again, not only on creation; nothing is requested while the presenter is null.
        super.onStart();
        if (mPresenter != null) {
            mPresenter.getDirectionsByCategoryId();
        }
    }

    @Override
    public void showLoading(String tag) {
        if (mDefaultCommonView != null) {
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (mDefaultCommonView != null && mDefaultCommonView.getVisibility() == View.VISIBLE) {
            mDefaultCommonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSuccess(GetDirectionsResponse response) {
        // A null list leaves the layout and adapter unchanged. Two items use a one-column vertical
        // list. Any other count, including zero or one, uses a two-column grid, and exactly three
        // items get a span lookup.
        ArrayList<GetDirectionsResponse.DataBean> data = response.data;
        if (null != data) {
            switch (data.size()) {
                case 2:
                    //如果只有两个的时候，直接使用线性布局管理器
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRvSelectDirection.setLayoutManager(linearLayoutManager);
                    break;
                default:
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    if (data.size() == 3) {
                        //当有三个的时候，第一个以及第二个横向两个占一行

                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Worked case for three items: positions 0 and 1 take one span
                                // each and share the first row, and position 2 takes both spans
                                // and sits alone below.
                                if (position > 1) {
                                    return 2;
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }
                    mRvSelectDirection.setLayoutManager(gridLayoutManager);
                    break;
            }
            mRecyclerViewAdapter.setData(data);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // The shared overlay switches from loading to the network error view, whose reload button
        // repeats the request as set up in initListener.
        if (mDefaultCommonView != null) {
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showNetworkError();
        }
        showToast(msg);
    }

    @Override
    public long getCategoryId() {
        return mCategoryId;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_direction;
    }

    @Override
    public void getArguments(Intent intent) {
        // Without extras the category defaults to 9 and the entry type to 1, so a missing type
        // behaves as a non-home entry.
        mCategoryId = intent.getIntExtra("category_id", 9);
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        //######  设置状态栏的背景颜色和 通知栏字体颜色 ######
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.select_direction_title));
        }
    }

    @Override
    public void initData() {
        mRecyclerViewAdapter = new SelectDirectionRecyclerViewAdapter(this);
        // This grid is only the starting layout; onRequestSuccess replaces it once the response
        // size is known. The adapter created here is the one later filled by setData and given the
        // item click listener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRvSelectDirection.setLayoutManager(gridLayoutManager);
        mRvSelectDirection.setHasFixedSize(false);
        mRvSelectDirection.setItemAnimator(new DefaultItemAnimator());
        mRvSelectDirection.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    public void initListener() {
        mRecyclerViewAdapter.setOnItemClickListener(new SelectDirectionRecyclerViewAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, GetDirectionsResponse.DataBean dataBean) {
                if (mPresenter != null) {
                    // The presenter stores the choice before any navigation, and the activity
                    // finishes whichever entry type was used.
                    mPresenter.saveDirectionInfo(dataBean);
                }
                //跳转到home界面
                if (mEnterType == 0) {
                    Intent intent = new Intent(SelectDirectionActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                //无论从那个入口进来选择的分类 我们都是采用同样的方式去处理
                //提示读取本地选择的产品
                EventBus.getDefault().post("changed_category");
                //注意关闭自身
                finish();
            }
        });

        mDefaultCommonView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                //重试
                if (mPresenter != null) {
                    mPresenter.getDirectionsByCategoryId();
                }
            }
        });
    }


    @Override
    public Loader<SelectDirectionPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<SelectDirectionPresenter>() {
            @Override
            public SelectDirectionPresenter create() {
                return new SelectDirectionPresenter(new SelectDirectionModel());
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With entry type 0, default back handling runs only when CommonUtils.exit(this) returns
        // true; other entry types go back normally.
        if (mEnterType == 0) {
            if (CommonUtils.exit(this)) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
