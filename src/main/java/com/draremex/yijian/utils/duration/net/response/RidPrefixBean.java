package com.draremex.yijian.utils.duration.net.response;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * data: the prefix of watch-record ids; currServerDate: the server clock.
 */
public class RidPrefixBean extends BaseInfo {
    public String data;
}
