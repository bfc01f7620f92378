package com.draremex.yijian.utils.duration.net.response;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * data: number of watch records the server stored.
 */
public class SyncRecordResponseBean extends BaseInfo {
    public int data;
}
