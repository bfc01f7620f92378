/*
 * Lays out a province's cities as rows of up to four cells, where each list item is one row.
 * getView fills cells from the left and hides the unused ones. A tap on a filled cell passes the
 * province and that city to the listener. The province field is read at tap time, not when the row
 * is built, so setProvince must be called before the user taps.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.City;
import com.draremex.android.accountlife.domain.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of a province, four to a row; a tap reports the province and the city.
 */
public class CityAdapter extends BaseListAdapter<ArrayList<City>> {

    public interface CitySelectListener {
        void onCityClick(Province province, City city);
    }

    /**
     * The four cell ids in display order. Only this many cells exist, so cities beyond the fourth
     * in a row are never shown.
     */
    private static final int[] CELLS = {R.id.tv_city_1, R.id.tv_city_2, R.id.tv_city_3, R.id.tv_city_4};
    private Province province;
    private CitySelectListener selectListener;

    public CityAdapter(Context context) {
        super(context);
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setSelectListener(CitySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setRows(List<ArrayList<City>> rows) {
        setData(rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view holder is kept, so the cells are looked up with findViewById on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_row, parent, false);
        }
        List<City> row = itemAt(position);
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = (TextView) convertView.findViewById(CELLS[i]);
            // Example: a row of 2 cities fills cells 1 and 2. Cells 3 and 4 become INVISIBLE, not
            // GONE, so they keep their space and the two cities stay in their columns.
            if (i < row.size()) {
                final City city = row.get(i);
                cell.setVisibility(View.VISIBLE);
                cell.setText(city.getName());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap is ignored.
                        if (selectListener != null) {
                            selectListener.onCityClick(province, city);
                        }
                    }
                });
            } else {
                cell.setVisibility(View.INVISIBLE);
                // Clears the listener left over from a recycled row, so an invisible cell cannot
                // report a city from an earlier binding.
                cell.setOnClickListener(null);
            }
        }
        return convertView;
    }
}
