/*
 * Holds four string fields, cpa, cy, cpa_url and cy_url, for the stored "VideoImage" class; every
 * accessor reads or writes its field alone, without using the inherited store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("VideoImage")
public class VideoImage extends BaseBean {

	private String cpa;
	private String cy;
	private String cpa_url;
	public String getCpa() {
		return cpa;
	}
	public void setCpa(String cpa) {
		this.cpa = cpa;
	}
	public String getCy() {
		return cy;
	}
	public void setCy(String cy) {
		this.cy = cy;
	}
	public String getCpa_url() {
		return cpa_url;
	}
	public void setCpa_url(String cpa_url) {
		this.cpa_url = cpa_url;
	}
	public String getCy_url() {
		return cy_url;
	}
	public void setCy_url(String cy_url) {
		this.cy_url = cy_url;
	}
	private String cy_url;

	
}
