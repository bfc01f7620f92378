/*
 * Shows provinces by their content in rows recycled through BaseListAdapter's inflater. A tapped
 * row's Province goes to the registered ProvinceSelectListener.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Province;

/**
 * The provinces to pick the exam region from; a tap reports the province.
 */
public class ProvinceAdapter extends BaseListAdapter<Province> {

    public interface ProvinceSelectListener {
        void onProvinceClick(Province province);
    }

    private ProvinceSelectListener selectListener;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    public void setSelectListener(ProvinceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province, parent, false);
        }
        final Province province = itemAt(position);
        ((TextView) convertView.findViewById(R.id.tv_province_name)).setText(province.getContent());
        // The listener is set again on every bind, so a recycled row reports the province now at
        // its position and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setSelectListener, or after it is set to null, are ignored.
                if (selectListener != null) {
                    selectListener.onProvinceClick(province);
                }
            }
        });
        return convertView;
    }
}
