package com.draremex.yijian.other.bean;

/**
 * data: whether the user has paid for anything in the category.
 */
public class CustomerPaidBean extends BaseInfo {
    public boolean data;
}
