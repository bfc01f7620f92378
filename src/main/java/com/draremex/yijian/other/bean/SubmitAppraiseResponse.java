/*
 * Server answer to an appraisal submit, with a string in data.
 */
package com.draremex.yijian.other.bean;

public class SubmitAppraiseResponse extends BaseInfo {
    public String data;
}
