/*
 * Shared detail-page logic for a goods. setGoodsData stores the goods id, the optional subject id
 * and name lists, and the new-customer flag, and setGoodsId picks another id from that list.
 * getGoodsDetail fetches the goods through the repository and pushes it to the view, while
 * onPurchaseClick routes the buy tap by login, load and purchase state. Subclasses decide what an
 * already bought goods does and may add a failure step. onDestroy drops the view, and both request
 * callbacks check for it, so late results are ignored.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.GoodsDetailView;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Loads a goods for its detail page. A goods sold per subject comes with the ids and names of its
 * subjects; switching subject loads that goods. New-customer goods are asked for with the
 * new-customer price strategy.
 */
public abstract class GoodsDetailPresenter<V extends GoodsDetailView> {

    /**
     * strategyType of the new-customer price.
     */
    static final String STRATEGY_NEW_CUSTOMER = "4";

    protected V mView;
    private GoodsInfoRepository mRepository;
    protected long mGoodsId;
    private ArrayList<Long> mGoodsIdList;
    private ArrayList<String> mGoodsNameList;
    protected boolean mIsNewExclusive;
    /**
     * Starts as an empty Goods4SaleVo with goodsId 0, which onPurchaseClick treats as not loaded
     * yet.
     */
    protected Goods4SaleVo mGoodsInfo = new Goods4SaleVo();
    /**
     * The latest detail request, unsubscribed in onDestroy.
     */
    private Subscription mSubscription;

    public GoodsDetailPresenter(V view, GoodsInfoRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /** The goods is bought already and its buy button was tapped. */
    protected abstract void onPurchasedClick();

    /** The load failed, after the loading dialog was hidden. */
    protected void onLoadFailed() {
    }

    public void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewExclusive) {
        mGoodsId = goodsId;
        mGoodsIdList = goodsIdList;
        mGoodsNameList = goodsNameList;
        mIsNewExclusive = isNewExclusive;
    }

    public void setGoodsId(int position) {
        // A missing list or an out-of-range position leaves the goods id unchanged; for example,
        // with a list of 3 ids, position 3 does nothing.
        if (mGoodsIdList != null && position >= 0 && position < mGoodsIdList.size()) {
            // This only changes the id; nothing is loaded until getGoodsDetail runs.
            mGoodsId = mGoodsIdList.get(position);
        }
    }

    public void getGoodsDetail(Context context, final boolean isReload) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            // Without network, a reload keeps the page and shows a toast, while a first load
            // switches to the no-network view.
            if (isReload) {
                mView.showToast("网络连接失败，请检查网络");
            } else {
                mView.showNoNetworkView();
            }
            return;
        }
        // A reload keeps the current content under a dialog; a first load shows the full loading
        // view.
        if (isReload) {
            mView.showLoadingDialog();
        } else {
            mView.showLoadingView();
        }
        // The strategy is null unless the goods was opened as new-customer; for example,
        // mIsNewExclusive true sends strategy 4.
        mSubscription = mRepository.getGoodsDetail(mGoodsId, mIsNewExclusive ? STRATEGY_NEW_CUSTOMER : null,
                new GoodsInfoRepository.OnGetGoodsDetailCallback() {
                    @Override
                    public void onGetGoodsDetail(Goods4SaleVo goods) {
                        if (mView == null) {
                            return;
                        }
                        // Kept so onPurchaseClick and getGoodsInfoData see the loaded goods.
                        mGoodsInfo = goods;
                        // Both loading states are hidden because either one may have been shown,
                        // depending on isReload.
                        mView.hideLoadingDialog();
                        mView.hideLoadingView();
                        mView.showContentView();
                        mView.refreshView(isReload, mIsNewExclusive, goods, mGoodsId, mGoodsIdList, mGoodsNameList);
                    }

                    @Override
                    public void onGetGoodsDetailFailed(String msg) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoadingDialog();
                        // Runs after the dialog is hidden and before the toast; the base version
                        // does nothing.
                        onLoadFailed();
                        mView.showToast(msg);
                        // On a failed first load, the no-network view replaces the empty page; a
                        // failed reload keeps the goods already shown.
                        if (!isReload) {
                            mView.showNoNetworkView();
                        }
                    }
                });
    }

    public Goods4SaleVo getGoodsInfoData() {
        return mGoodsInfo;
    }

    public void onPurchaseClick(Context context) {
        // Checks run in order: login first, then whether a goods is loaded, then whether it is
        // already bought.
        if (!SpUtil.getInstance(context).isLogin()) {
            mView.goLogin();
        } else if (mGoodsInfo.goodsId == 0) {
            // goodsId 0 means nothing was loaded yet, so the tap reloads the goods instead of
            // buying.
            getGoodsDetail(context, false);
        } else if (mGoodsInfo.purchased) {
            onPurchasedClick();
        } else {
            mView.goPurchase(mGoodsInfo, mIsNewExclusive);
        }
    }

    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
