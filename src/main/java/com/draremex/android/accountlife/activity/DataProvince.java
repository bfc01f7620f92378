/*
 * Holds an ordered list of Province lists, added with addData and read back by position, next to a
 * size value that is set and read on its own.
 */
package com.draremex.android.accountlife.activity;

import com.draremex.android.accountlife.domain.Province;

import java.util.ArrayList;
import java.util.List;

public class DataProvince {
    private int size;
    private List<List<Province>> datas = new ArrayList<List<Province>>();

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<List<Province>> getDatas() {
        return datas;
    }

    public void setDatas(List<List<Province>> datas) {
        this.datas = datas;
    }

    /**
     * Throws IndexOutOfBoundsException when index is below 0 or not less than the number of lists
     * added so far.
     */
    public List<Province> getData(int index) {
        return datas.get(index);
    }

    public boolean addData(List<Province> data) {
        return datas.add(data);
    }

    public DataProvince() {

    }
}
