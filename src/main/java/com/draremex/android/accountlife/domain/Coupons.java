/*
 * Maps a coupon entry to the stored "Coupons" class. Each property is kept in a field, and most
 * setters also write it into the inherited key-value store with put. Unlike Coupon, the end time,
 * coupon info, price and user are read back from stored keys, while the other getters return
 * fields. setIndex and setFrom change only fields, so this class never puts index or from into the
 * store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.Date;

@AVClassName("Coupons")
public class Coupons extends BaseBean {

	
	private String couponid;
	private String livecourseid;
	private String coupontype;
	private String index;
	private String usecondition;
	private String couponrange;
	private String useperiod;
	/**
	 * Boxed field, although setIsuse takes a primitive boolean that is boxed on assignment before
	 * it is also put into the store.
	 */
	private Boolean isuse;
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
		put("pricecondition", pricecondition);
	}
	public Boolean getIsforver() {
		return isforver;
	}
	public void setIsforver(Boolean isforver) {
		this.isforver = isforver;
		put("isforver", isforver);
	}
	public Date getEndtime() {
		return (Date)get("endtime");
	}
	public void setEndtime(Date date) {
		this.endtime = date;
		put("endtime", date);
	}
	
	/**
	 * Reads the stored "couponInfo" key with getString, so the field set alongside it is not
	 * consulted.
	 */
	public String getCouponInfo() {
		return getString("couponInfo");
	}
	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
		put("couponInfo", couponInfo);
	}
	
	/**
	 * setFrom has no put call, so this value stays local to the instance unless other code stores
	 * it.
	 */
	private String from;
	
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getCouponid() {
		return couponid;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
		put("couponid", couponid);
	}
	public String getLivecourseid() {
		return livecourseid;
	}
	public void setLivecourseid(String livecourseid) {
		this.livecourseid = livecourseid;
		put("livecourseid", livecourseid);
	}
	public String getIndex() {
		return index;
	}
	/**
	 * Sets only the field, with no put here, unlike most setters in this class.
	 */
	public void setIndex(String index) {
		this.index = index;
	}
	public String getCoupontype() {
		return coupontype;
	}
	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
		put("coupontype", coupontype);
	}
	public String getUsecondition() {
		return usecondition;
	}
	public void setUsecondition(String usecondition) {
		this.usecondition = usecondition;
		put("usecondition",usecondition);
	}
	public boolean isIsuse() {
		return isuse;
	}
	public void setIsuse(boolean isuse) {
		this.isuse = isuse;
		put("isuse", isuse);
	}
	public String getCouponrange() {
		return couponrange;
	}
	public void setCouponrange(String couponrange) {
		this.couponrange = couponrange;
		put("couponrange", couponrange);
	}
	public String getUseperiod() {
		return useperiod;
	}
	public void setUseperiod(String useperiod) {
		this.useperiod = useperiod;
		put("useperiod",useperiod);
	}
	/**
	 * Reads the stored "price" key through getInt rather than the Integer field.
	 */
	public Integer getPrice() {
		return getInt("price");
	}
	public void setPrice(Integer price) {
		this.price = price;
		put("price", price);
	}
	
	private User user;
	public User getUser() {
		return (User) getAVObject("user");
	}
	public void setUser(User user) {
		this.user = user;
		put("user", user);
	}
}
