/*
 * Groups downloader DownloadInfo entries under a parent id and name, and carries edit-mode and
 * selection flags. setDatas keeps the caller's list itself, not a copy, and getDatas returns null
 * until setDatas is called.
 */
package com.draremex.android.accountlife.domain;

import cn.woblog.android.downloader.domain.DownloadInfo;

import java.util.List;

public class DownloadInfoWapper {
	private int parentId;

	private String parentName;

	private List<DownloadInfo> datas;

	/**
	 * Starts true, while selected starts false.
	 */
	private boolean editModel = true;

	private boolean selected;

	public List<DownloadInfo> getDatas() {
		return datas;
	}

	public boolean isEditModel() {
		return editModel;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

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
