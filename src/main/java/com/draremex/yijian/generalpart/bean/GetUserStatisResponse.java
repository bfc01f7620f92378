package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;

/**
 * customer/getStatistic.do: lives watched of all lives, video hours and total study seconds.
 */
public class GetUserStatisResponse extends BaseInfo {
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int customerLiveNum;
        public int liveNum;
        public int sumDuration;
        public long totalTime;
    }
}
