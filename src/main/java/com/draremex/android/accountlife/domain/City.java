/*
 * Holds a city's name, its exam dates and its districts. fromMap and fromJson fill only the name
 * and the dates, from a map or a JSONObject, leaving districtList null; ProvinceDataHandler sets
 * the districts through the setters.
 */
package com.draremex.android.accountlife.domain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 城市 of a province: its name, the dates of its exams ("yyyy-MM-dd") and its districts.
 */
public class City {

    private String name;
    private List<String> time;
    private List<District> districtList;

    static City fromMap(Map<?, ?> map) {
        City city = new City();
        Object name = map.get("name");
        // A missing name stays null, and any other object is stored as its toString text.
        city.name = name == null ? null : name.toString();
        Object time = map.get("time");
        // Without a list, time stays null rather than becoming empty; each element goes through
        // String.valueOf, so a null entry becomes "null".
        if (time instanceof List) {
            city.time = new ArrayList<String>();
            for (Object t : (List<?>) time) {
                city.time.add(String.valueOf(t));
            }
        }
        return city;
    }

    static City fromJson(JSONObject json) {
        City city = new City();
        // The null fallback leaves a missing name as null, matching fromMap.
        city.name = json.optString("name", null);
        JSONArray time = json.optJSONArray("time");
        if (time != null) {
            city.time = new ArrayList<String>();
            for (int i = 0; i < time.length(); i++) {
                city.time.add(time.optString(i));
            }
        }
        return city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
