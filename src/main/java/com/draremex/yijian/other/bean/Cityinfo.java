/*
 * Region node for the pickers, with id, name and, for a province, its child cities in cityinfos.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province or city of the region pickers; a province holds its cities.
 */
public class Cityinfo implements Serializable {
    private int id;
    private String city_name;
    private ArrayList<Cityinfo> cityinfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public ArrayList<Cityinfo> getCityinfos() {
        return cityinfos;
    }

    public void setCityinfos(ArrayList<Cityinfo> cityinfos) {
        this.cityinfos = cityinfos;
    }

    @Override
    public String toString() {
        // Returns the bare name, so pickers or adapters that call toString show the region name;
        // it is null when no name was set.
        return city_name;
    }
}
