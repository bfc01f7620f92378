package com.draremex.yijian.utils.duration.net.response;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * data: the rids of the watch records the server stored.
 */
public class SyncRecordResponseBean extends BaseInfo {
    public ArrayList<String> data;
}
