/*
 * Holds six string fields for the stored "IndexAd" class, a _web and a _bg value for each of cpa,
 * cj and cy. Every getter and setter works on its field alone; nothing is put into or read from
 * the inherited store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("IndexAd")
public class IndexAd extends BaseBean {

	private String cpa_web;
	private String cpa_bg;
	private String cj_web;
	private String cj_bg;
	private String cy_bg;
	private String cy_web;
	
	public String getCpa_web() {
		return cpa_web;
	}
	public void setCpa_web(String cpa_web) {
		this.cpa_web = cpa_web;
	}
	public String getCpa_bg() {
		return cpa_bg;
	}
	public void setCpa_bg(String cpa_bg) {
		this.cpa_bg = cpa_bg;
	}
	public String getCj_web() {
		return cj_web;
	}
	public void setCj_web(String cj_web) {
		this.cj_web = cj_web;
	}
	public String getCj_bg() {
		return cj_bg;
	}
	public void setCj_bg(String cj_bg) {
		this.cj_bg = cj_bg;
	}
	public String getCy_bg() {
		return cy_bg;
	}
	public void setCy_bg(String cy_bg) {
		this.cy_bg = cy_bg;
	}
	public String getCy_web() {
		return cy_web;
	}
	public void setCy_web(String cy_web) {
		this.cy_web = cy_web;
	}
}
