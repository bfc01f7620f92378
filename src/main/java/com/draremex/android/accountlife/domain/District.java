/*
 * Holds a district's name and zipcode, both strings; ProvinceDataHandler fills them from the
 * district tag's attributes through the two-argument constructor.
 */
package com.draremex.android.accountlife.domain;

/**
 * 区/县 with its postcode.
 */
public class District {

    private String name;
    private String zipcode;

    public District() {
    }

    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
