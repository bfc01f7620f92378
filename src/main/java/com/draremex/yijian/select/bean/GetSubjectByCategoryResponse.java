package com.draremex.yijian.select.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The subjects of a category without directions.
 */
public class GetSubjectByCategoryResponse extends BaseInfo {
    public ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> data;
}
