/*
 * Holds three string fields, cpa, cj and cy, for the stored "Coursedec" class; getters and setters
 * touch only the fields and never the inherited store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Coursedec")
public class CourseDec extends BaseBean {

	private String cpa;
	private String cj;
	private String cy;
	
	public String getCpa() {
		return cpa;
	}
	public void setCpa(String cpa) {
		this.cpa = cpa;
	}
	public String getCj() {
		return cj;
	}
	public void setCj(String cj) {
		this.cj = cj;
	}
	public String getCy() {
		return cy;
	}
	public void setCy(String cy) {
		this.cy = cy;
	}
}
