/*
 * Plain in-memory holder that groups a list of DownloadInfo entries under a parent id and name;
 * nothing here talks to the cloud store.
 */
package com.draremex.android.accountlife.domain;

import cn.woblog.android.downloader.domain.DownloadInfo;
import java.util.List;

public class DownloadGroup {

    private List<DownloadInfo> datas;
    private int parentId;
    private String parentName;

    public List<DownloadInfo> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getDatas.
     */
    public void setDatas(List<DownloadInfo> datas) {
        this.datas = datas;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
