/*
 * Holds a notice for the stored "UserNotice" class: the dbutton, dtitle, dcontent and durl
 * strings, a type, the mtitle, mtime and murl strings, and an index. All getters read fields; only
 * the m-prefixed setters and setIndex also put their values into the store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("UserNotice")
public class UserNotice extends BaseBean {

	private String dbutton;
	private String dtitle;
	private String dcontent;
	private String durl;
	private String type;
	private String mtitle;
	private String mtime;
	private String murl;
	/**
	 * Boxed, so an unset index stays null; getIndex turns null into 0, so a fresh notice reports
	 * index 0 before setIndex runs.
	 */
	private Integer index;
	
	public String getDbutton() {
		return dbutton;
	}
	public void setDbutton(String dbutton) {
		this.dbutton = dbutton;
	}
	public String getDtitle() {
		return dtitle;
	}
	public void setDtitle(String dtitle) {
		this.dtitle = dtitle;
	}
	public String getDcontent() {
		return dcontent;
	}
	public void setDcontent(String dcontent) {
		this.dcontent = dcontent;
	}
	public String getDurl() {
		return durl;
	}
	public void setDurl(String durl) {
		this.durl = durl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getMtime() {
		return mtime;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
		put("mtime",mtime);
	}
	public String getMtitle() {
		return mtitle;
	}
	public void setMtitle(String mtitle) {
		this.mtitle = mtitle;
		put("mtitle", mtitle);
	}
	public String getMurl() {
		return murl;
	}
	public void setMurl(String murl) {
		this.murl = murl;
		put("murl", murl);
	}
	public int getIndex() {
		return index == null ? 0 : index;
	}
	public void setIndex(int index) {
		this.index = index;
		put("index",index);
	}
	
}
