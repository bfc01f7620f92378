/*
 * Exposes a "Holidaybuy" record with four text entries, a final price and an image file. The image
 * follows the same split as the text values: getHolidayimg reads the stored "holidayimg" file,
 * while setHolidayimg only fills a field.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * Maps the "Holidaybuy" class. The text values are read from stored data; their setters write
 * only the fields.
 */
@AVClassName("Holidaybuy")
public class Holidaybuy extends BaseBean {

	/**
	 * Field names match the stored keys, and each getter passes the same string as its key.
	 */
	private String titleprice;
	private String titleredbag;
	private String contentprice;
	private String contentholiday;
	private String finalprice;
	public String getTitleprice() {
		return getString("titleprice");
	}
	public void setTitleprice(String titleprice) {
		this.titleprice = titleprice;
	}
	public String getTitleredbag() {
		return getString("titleredbag");
	}
	public void setTitleredbag(String titleredbag) {
		this.titleredbag = titleredbag;
	}
	public String getContentprice() {
		return getString("contentprice");
	}
	public void setContentprice(String contentprice) {
		this.contentprice = contentprice;
	}
	public String getContentholiday() {
		return getString("contentholiday");
	}
	public void setContentholiday(String contentholiday) {
		this.contentholiday = contentholiday;
	}
	//假期图片	
	public AVFile getHolidayimg() {
		return getAVFile("holidayimg");
	}
	public void setHolidayimg(AVFile holidayimg) {
		this.holidayimg = holidayimg;
	}

	private AVFile holidayimg;
	/**
	 * Returned as a String from the "finalprice" key, so a caller that needs a number must parse
	 * it.
	 */
	public String getFinalprice() {
		return getString("finalprice");
	}
	public void setFinalprice(String finalprice) {
		this.finalprice = finalprice;
	}
}
