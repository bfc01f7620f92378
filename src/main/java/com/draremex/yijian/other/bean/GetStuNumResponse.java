package com.draremex.yijian.other.bean;

/**
 * data: number of students of a module.
 */
public class GetStuNumResponse extends BaseInfo {
    public int data;
}
