package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省份: a row of the LeanCloud table "Province" (content = name, indexId, indexChar for
 * ordering, type, city = its cities with their exam dates), also used for the areas of
 * province_data.xml (name, cityList).
 */
@AVClassName("Province")
public class Province extends BaseBean {

    private transient String name;
    private transient List<City> cityList;

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public int getIndexId() {
        return getInt("indexId");
    }

    public void setIndexId(int indexId) {
        put("indexId", indexId);
    }

    public int getType() {
        return getInt("type");
    }

    public void setType(int type) {
        put("type", type);
    }

    /** The cities of the row's "city" list; entries stored as maps are read into City objects. */
    public List<City> getCity() {
        List<?> list = getList("city");
        if (list == null) {
            return null;
        }
        List<City> cities = new ArrayList<City>();
        for (Object o : list) {
            if (o instanceof City) {
                cities.add((City) o);
            } else if (o instanceof Map) {
                cities.add(City.fromMap((Map<?, ?>) o));
            } else if (o instanceof JSONObject) {
                cities.add(City.fromJson((JSONObject) o));
            }
        }
        return cities;
    }

    public void setCity(List<City> city) {
        put("city", city);
    }

    public String getName() {
        return name != null ? name : getString("name");
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
