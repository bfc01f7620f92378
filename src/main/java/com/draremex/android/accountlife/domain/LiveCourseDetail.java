/*
 * Holds a detail of the stored "LiveCourseDetail" class. Its fields, including the
 * liveSubjectsforuse list, are accessed directly, while getLivesubjects reads the stored
 * "livesubjects" list; this class has no setter for that stored list.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("LiveCourseDetail")
public class LiveCourseDetail extends BaseBean {

	private String subtitle;
	private Boolean ishuifang;
	private List<LiveSubject> liveSubjectsforuse;
	private boolean isshow;
	private String name;
	
	private String livecourseid;
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public Boolean getIshuifang() {
		return ishuifang;
	}
	public void setIshuifang(Boolean ishuifang) {
		this.ishuifang = ishuifang;
	}
	public List<LiveSubject> getLiveSubjectsforuse() {
		return liveSubjectsforuse;
	}
	public void setLiveSubjectsforuse(List<LiveSubject> liveSubjectsforuse) {
		this.liveSubjectsforuse = liveSubjectsforuse;
	}
	public boolean isshow() {
		return isshow;
	}
	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}
	public String getLivecourseid() {
		return livecourseid;
	}
	public void setLivecourseid(String livecourseid) {
		this.livecourseid = livecourseid;
	}
	/**
	 * The list from getList is returned as List<LiveSubject> with no check on element types, so
	 * callers rely on the stored list holding LiveSubject entries.
	 */
	public List<LiveSubject> getLivesubjects() {
		return getList("livesubjects");
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
