/*
 * Response carrying one live lesson in data.
 */
package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveVo;

public class GetLiveByIdResponse extends BaseInfo {
    public LiveVo data;
}
