/*
 * Server answer carrying a list of ads or banners.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

public class GetAdvListResponse extends BaseInfo {
    public ArrayList<Advo> data;
}
