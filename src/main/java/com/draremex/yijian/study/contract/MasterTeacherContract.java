/*
 * Declares the callbacks through which the master-teacher video screen receives its module list,
 * title, right-hand text, goods count and video ids, plus separate failure callbacks for video
 * ids, data and network.
 */
package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.GoodsModuleVo;

import java.util.ArrayList;

/**
 * The free ("@免费") and points ("@积分") master-teacher video lists.
 */
public interface MasterTeacherContract {

    interface MasterTeacherView {
        void refreshData(ArrayList<GoodsModuleVo> modules);

        void refreshTitle(String title);

        void refreshRightText(String rightText);

        void refreshGoodsSize(int size);

        void refreshVideoIdData(ArrayList<Integer> videoIds);

        void refreshVideoIdDataFaild();

        void show16VideoView();

        void show17VideoView();

        void dataError();

        void netError();
    }
}
