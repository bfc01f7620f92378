/*
 * Maps the cloud class "Exchange", an item with prices, course details, a learning link and two
 * pointers. Every key is read-only except exchangeAccount, the link to the ExchangeAccount record,
 * which itself points back here through its own "exchange" key; setting one side does not update
 * the other.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Exchange")
public class Exchange extends BaseBean {

    /**
     * Returns int, unlike the Integer prices below, so an unset "coupons" cannot show as null.
     */
    public int getCoupons() {
        return getInt("coupons");
    }

    public String getCourseContent() {
        return getString("courseContent");
    }

    public String getCourseYear() {
        return getString("courseYear");
    }

    public ExchangeAccount getExchangeAccount() {
        return getAVObject("exchangeAccount");
    }

    public void setExchangeAccount(ExchangeAccount exchangeAccount) {
        put("exchangeAccount", exchangeAccount);
    }

    public Integer getExchangePrice() {
        return getInteger("exchangePrice");
    }

    public String getGoodsName() {
        return getString("goodsName");
    }

    public String getLearningPlatform() {
        return getString("learningPlatform");
    }

    public String getLearningUrl() {
        return getString("learningUrl");
    }

    public String getLivecourseid() {
        return getString("livecourseid");
    }

    public Integer getOrginalPrice() {
        return getInteger("orginalPrice");
    }

    public String getPromotionName() {
        return getString("promotionName");
    }

    public String getTeacher() {
        return getString("teacher");
    }

    public ExchangeUsingMethod getUsingMethod() {
        return getAVObject("usingMethod");
    }

    public String getValidityPeriod() {
        return getString("validityPeriod");
    }
}
