/*
 * Maps a "Redbag" record whose seven values are all strings, including price and valuedate. Each
 * getter reads the stored key of its own name with getString. Each setter only assigns its field
 * and never calls put, so a value set here is not what the matching getter returns.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Redbag")
public class RedbagBean extends BaseBean {

	private String url;
	private String price;
	private String valuedate;
	private String usetype;
	private String getusetype;
	private String userule;
	private String winners;
	
	public String getUserule() {
		return getString("userule");
	}
	public void setUserule(String userule) {
		this.userule = userule;
	}
	public String getUrl() {
		return getString("url");
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * The price comes back as a string, so any numeric use must parse it.
	 */
	public String getPrice() {
		return getString("price");
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getValuedate() {
		return getString("valuedate");
	}
	public void setValuedate(String valuedate) {
		this.valuedate = valuedate;
	}
	public String getUsetype() {
		return getString("usetype");
	}
	public void setUsetype(String usetype) {
		this.usetype = usetype;
	}
	public String getGetusetype() {
		return getString("getusetype");
	}
	public void setGetusetype(String getusetype) {
		this.getusetype = getusetype;
	}
	public String getWinners() {
		return getString("winners");
	}
	public void setWinners(String winners) {
		this.winners = winners;
	}

	
}
