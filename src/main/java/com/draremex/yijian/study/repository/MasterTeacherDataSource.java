/*
 * Contract the master-teacher presenter reads from. Each request answers through its own callback,
 * and getFaild is the failure method of all three. getExpeGoods and getGoodsModules return the raw
 * response beans, leaving filtering and empty checks to the caller, while getBuyVideoList delivers
 * only the list of unlocked entries.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;

import java.util.ArrayList;

/**
 * Experience goods (free and points videos), their modules and what the user has unlocked.
 */
public interface MasterTeacherDataSource {

    void getExpeGoods(int categoryId, int categoryChildId, String directionId, ExpeGoodsCallBack callBack);

    void getGoodsModules(int goodsId, GoodsModulesCallback callback);

    /**
     * type and subType select the points event whose unlocked entries are listed.
     */
    void getBuyVideoList(int type, int subType, BuyVideoCallback callback);

    interface ExpeGoodsCallBack {
        void getExpeGoods(CommodityListBean bean);

        void getFaild();
    }

    interface GoodsModulesCallback {
        void getGoodsModules(GetGoodsModulesResponse response);

        void getFaild();
    }

    interface BuyVideoCallback {
        void getVideoList(ArrayList<ShareOrBuyTomato.DataEntity> data);

        void getFaild();
    }
}
