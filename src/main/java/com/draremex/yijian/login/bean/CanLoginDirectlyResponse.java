package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * data: true when the number may sign in with an SMS code, false when it must use its password.
 */
public class CanLoginDirectlyResponse extends BaseInfo {
    public boolean data;
}
