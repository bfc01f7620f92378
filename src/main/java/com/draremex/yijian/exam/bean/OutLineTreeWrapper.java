/*
 * Server response holding the top-level nodes of an outline tree.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class OutLineTreeWrapper extends BaseInfo {
    public ArrayList<OutLineTreeNode> data;
}
