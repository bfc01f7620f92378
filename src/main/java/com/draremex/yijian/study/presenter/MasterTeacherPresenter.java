/*
 * Drives the master-teacher course screen. getExtGoods must run before the season methods, because
 * it sets the SpUtil, the tag and the goods list they read. It keeps the category's experience
 * goods whose name contains the tag. It then picks a season from the saved choice and the number
 * of matches, and showSeason loads that goods' modules into the view. onDestroy drops the view, so
 * answers that arrive later do nothing.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.repository.MasterTeacherDataSource;
import com.draremex.yijian.study.repository.MasterTeacherRepository;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The experience goods whose name carries a tag ("@免费", "@积分") are the master-teacher courses,
 * one goods per exam season (2016, 2017). The chosen season is kept in SpUtil; the modules of its
 * goods are what the list shows.
 */
public class MasterTeacherPresenter {

    /**
     * Season numbers as SpUtil stores them; showSeason also builds the label from them, so 16
     * gives "2016考季".
     */
    private static final int SEASON_16 = 16;
    private static final int SEASON_17 = 17;

    private MasterTeacherContract.MasterTeacherView mView;
    private MasterTeacherRepository mRepository;
    private SpUtil mSpUtil;
    /**
     * Replaced by a new list on each getExtGoods answer, so the season methods always index the
     * latest result.
     */
    private ArrayList<Goods4SaleVo> mGoodsList = new ArrayList<>();
    private String mTag;

    public MasterTeacherPresenter(MasterTeacherContract.MasterTeacherView view) {
        mView = view;
        mRepository = MasterTeacherRepository.getInstance();
    }

    /**
     * Offline, it returns after netError without a request, but mSpUtil and mTag are already set.
     */
    public void getExtGoods(Context context, int categoryId, int categoryChildId, String directionId, String tag) {
        mSpUtil = SpUtil.getInstance(context);
        mTag = tag;
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.netError();
            }
            return;
        }
        mRepository.getExpeGoods(categoryId, categoryChildId, directionId, new MasterTeacherDataSource.ExpeGoodsCallBack() {
            @Override
            public void getExpeGoods(CommodityListBean bean) {
                mGoodsList = new ArrayList<>();
                if (bean.data != null) {
                    for (Goods4SaleVo goods : bean.data) {
                        // Goods without a name are skipped; the match is a plain substring test,
                        // so tag "@免费" keeps "Course@免费".
                        if (goods.goodsName != null && goods.goodsName.contains(mTag)) {
                            mGoodsList.add(goods);
                        }
                    }
                }
                if (mView == null) {
                    return;
                }
                // The count is reported even when it is zero, before dataError.
                mView.refreshGoodsSize(mGoodsList.size());
                if (mGoodsList.size() == 0) {
                    mView.dataError();
                } else if (mSpUtil.getYiJianMasterTeachSeason() == SEASON_16 || mGoodsList.size() == 1) {
                    get16Modules();
                } else {
                    get17Modules();
                }
            }

            @Override
            public void getFaild() {
                if (mView != null) {
                    mView.dataError();
                }
            }
        });
    }

    /**
     * The first goods is the 2016 season.
     */
    public void get16Modules() {
        showSeason(0, SEASON_16);
    }

    /**
     * The second goods is the 2017 season.
     */
    public void get17Modules() {
        // With only one goods it falls back to index 0, but still saves and labels season 17.
        showSeason(mGoodsList.size() > 1 ? 1 : 0, SEASON_17);
    }

    private void showSeason(int index, int season) {
        // Returns before saving anything if getExtGoods has not filled the list, so mSpUtil is not
        // read then.
        if (mView == null || mGoodsList.size() == 0) {
            return;
        }
        // The season is saved before the request, so showWhichYear and the next getExtGoods use it
        // even if loading the modules fails.
        mSpUtil.saveYiJianMasterTeachSeason(season);
        Goods4SaleVo goods = mGoodsList.get(index);
        String name = goods.goodsName;
        // The title is the name up to the first "@", e.g. "Course@积分" shows "Course".
        mView.refreshTitle(name.contains("@") ? name.substring(0, name.indexOf("@")) : name);
        mView.refreshRightText("20" + season + "考季");
        mRepository.getGoodsModules(goods.goodsId, new MasterTeacherDataSource.GoodsModulesCallback() {
            @Override
            public void getGoodsModules(GetGoodsModulesResponse response) {
                if (mView == null) {
                    return;
                }
                // Null data and an empty module list both count as an error.
                if (response.data != null && response.data.size() > 0) {
                    mView.refreshData(response.data);
                } else {
                    mView.dataError();
                }
            }

            @Override
            public void getFaild() {
                if (mView != null) {
                    mView.dataError();
                }
            }
        });
    }

    /**
     * Marks the chosen season in the season picker.
     */
    public void showWhichYear() {
        if (mView == null || mSpUtil == null) {
            return;
        }
        // Any saved season other than 16 marks 2017.
        if (mSpUtil.getYiJianMasterTeachSeason() == SEASON_16) {
            mView.show16VideoView();
        } else {
            mView.show17VideoView();
        }
    }

    /**
     * The modules the user has unlocked (type, subType of the points events).
     */
    public void getShareOrBuy(Context context, int type, int subType) {
        mRepository.getBuyVideoList(type, subType, new MasterTeacherDataSource.BuyVideoCallback() {
            @Override
            public void getVideoList(ArrayList<ShareOrBuyTomato.DataEntity> data) {
                ArrayList<Integer> ids = new ArrayList<>();
                for (ShareOrBuyTomato.DataEntity entity : data) {
                    // Each entry's involvedId, cast to int, becomes an unlocked module id in list
                    // order.
                    ids.add((int) entity.involvedId);
                }
                if (mView != null) {
                    mView.refreshVideoIdData(ids);
                }
            }

            @Override
            public void getFaild() {
                if (mView != null) {
                    mView.refreshVideoIdDataFaild();
                }
            }
        });
    }

    /**
     * Only the view is dropped; requests already sent still run, and their callbacks stop at the
     * null check.
     */
    public void onDestroy() {
        mView = null;
    }
}
