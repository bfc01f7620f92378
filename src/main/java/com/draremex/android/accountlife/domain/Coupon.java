/*
 * Maps a coupon to the stored "Coupon" class. Most properties live only in plain fields, while the
 * end time and the user are also written into the inherited key-value store with put. Reads split
 * the same way: getEndtime and getUser return stored values, and every other getter returns its
 * field. A coupon loaded from the store therefore fills only the getters backed by stored keys,
 * and the rest stay at their defaults until their setters run.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.Date;

//优惠劵
@AVClassName("Coupon")
public class Coupon extends BaseBean{
	private String livecourseid;
	private String coupontype;
	private String index;
	private String usecondition;
	private String couponrange;
	private String useperiod;
	private boolean isuse;
	private Date endtime;  //有期限的截止日期
	private Boolean isforver; //无期限的优惠劵
	private Integer price;
	private Integer pricecondition;
	private String couponInfo; //具体信息

	
	
	public Integer getPricecondition() {
		return pricecondition;
	}
	public void setPricecondition(Integer pricecondition) {
		this.pricecondition = pricecondition;
	}
	public Boolean getIsforver() {
		return isforver;
	}
	public void setIsforver(Boolean isforver) {
		this.isforver = isforver;
	}
	/**
	 * Reads the stored "endtime" key rather than the field; setEndtime writes both, so they stay
	 * in step.
	 */
	public Date getEndtime() {
		return (Date)get("endtime");
	}
	public void setEndtime(Date date) {
		this.endtime = date;
		put("endtime", date);
	}
	public String getLivecourseid() {
		return livecourseid;
	}
	public void setLivecourseid(String livecourseid) {
		this.livecourseid = livecourseid;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getCoupontype() {
		return coupontype;
	}
	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}
	public String getUsecondition() {
		return usecondition;
	}
	public void setUsecondition(String usecondition) {
		this.usecondition = usecondition;
	}
	

	public boolean isIsuse() {
		return isuse;
	}
	public void setIsuse(boolean isuse) {
		this.isuse = isuse;
	}
	public String getCouponrange() {
		return couponrange;
	}
	public void setCouponrange(String couponrange) {
		this.couponrange = couponrange;
	}
	public String getUseperiod() {
		return useperiod;
	}
	public void setUseperiod(String useperiod) {
		this.useperiod = useperiod;
	}
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	
	
	/**
	 * Reads the stored "user" object and casts it to User, rather than returning the user field.
	 */
	public User getUser() {
		return (User) getAVObject("user");
	}
	public void setUser(User user) {
		this.user = user;
		put("user",user);
	}
	public String getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}

	private User user;
	
}
