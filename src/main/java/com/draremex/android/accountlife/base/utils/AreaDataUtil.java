/*
 * Looks up the cities of a province and the districts of a city in AppConfig's static maps.
 */
package com.draremex.android.accountlife.base.utils;

import android.content.Context;

import com.draremex.android.accountlife.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities of a province and districts of a city, from the area data parsed into AppConfig.
 */
public class AreaDataUtil {

    private final Context context;

    public AreaDataUtil(Context context) {
        this.context = context;
    }

    public ArrayList<String> getCities(String province) {
        return copy(AppConfig.cityDatasMap == null ? null : AppConfig.cityDatasMap.get(province));
    }

    public ArrayList<String> getDistricts(String city) {
        return copy(AppConfig.districtDatasMap == null ? null : AppConfig.districtDatasMap.get(city));
    }

    private static ArrayList<String> copy(List<String> list) {
        // A map that hasn't been filled or an unknown key gives an empty list. Otherwise a new
        // copy is returned, so edits by the caller never reach AppConfig's lists.
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }
}
