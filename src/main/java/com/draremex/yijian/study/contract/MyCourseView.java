package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.LiveGoods;

import java.util.ArrayList;

/**
 * The list of goods the user has bought.
 */
public interface MyCourseView {
    void refreshMyCourseData(ArrayList<LiveGoods.DataEntity> data);

    void refreshMyCourseFail();

    void netError();
}
