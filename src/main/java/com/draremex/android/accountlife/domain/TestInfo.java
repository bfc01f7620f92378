/*
 * Plain bean holding a province id and name, a city name and a time string, with a check for
 * whether a city is set.
 */
package com.draremex.android.accountlife.domain;

public class TestInfo {

    private String cityName;
    private int provinceId;
    private String provinceName;
    private String time;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean hasCityName() {
        // True only for a non-null, non-empty name. null and "" give false, while a single space "
        // " gives true because no trimming is done.
        return cityName != null && !cityName.isEmpty();
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
