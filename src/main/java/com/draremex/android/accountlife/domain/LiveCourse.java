/*
 * Maps the cloud class "LiveCourse", the record that several other types point to. Almost every
 * key is read-only; only isBuy, page and salestatus have setters, and these write into the
 * in-memory record. Dates such as course_start, course_end, endDate and saleDate are kept as
 * strings, so any comparison or parsing happens in the caller.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveCourse")
public class LiveCourse extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public Integer getCount() {
        return getInteger("count");
    }

    public String getCourse_end() {
        return getString("course_end");
    }

    public String getCourse_start() {
        return getString("course_start");
    }

    public String getCoursenotice() {
        return getString("coursenotice");
    }

    public String getEndDate() {
        return getString("endDate");
    }

    public String getGivingInfo() {
        return getString("givingInfo");
    }

    public Holidaybuy getHoliday() {
        return getAVObject("holiday");
    }

    /**
     * Returns int, while count, level, mcount, price and sum return Integer, so only the latter
     * can report an unset key as null.
     */
    public int getHolidaydiscout() {
        return getInt("holidaydiscout");
    }

    public String getIntroduce() {
        return getString("introduce");
    }

    public String getIntroducebuy() {
        return getString("introducebuy");
    }

    /**
     * setIsBuy changes the in-memory value; it reaches the store only if the caller saves the
     * record.
     */
    public boolean getIsBuy() {
        return getBoolean("isBuy");
    }

    public void setIsBuy(boolean isBuy) {
        put("isBuy", isBuy);
    }

    public Integer getLevel() {
        return getInteger("level");
    }

    public int getListtype() {
        return getInt("listtype");
    }

    public Integer getMcount() {
        return getInteger("mcount");
    }

    public String getName() {
        return getString("name");
    }

    public boolean getNeedfill() {
        return getBoolean("needfill");
    }

    public String getNum() {
        return getString("num");
    }

    public int getPage() {
        return getInt("page");
    }

    public void setPage(int page) {
        put("page", page);
    }

    public String getPaperbianhao() {
        return getString("paperbianhao");
    }

    public AVFile getPic() {
        return getAVFile("pic");
    }

    public Integer getPrice() {
        return getInteger("price");
    }

    public String getSaleDate() {
        return getString("saleDate");
    }

    public int getSalestatus() {
        return getInt("salestatus");
    }

    public void setSalestatus(int salestatus) {
        put("salestatus", salestatus);
    }

    public Integer getSum() {
        return getInteger("sum");
    }

    public String getTeachers() {
        return getString("teachers");
    }

    public String getVid() {
        return getString("vid");
    }
}
