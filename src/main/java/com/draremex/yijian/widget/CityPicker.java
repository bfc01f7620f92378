/*
 * Builds a two-column province and city picker from two ScrollerNumberPicker wheels inflated from
 * the city_picker layout. Both constructors parse the region JSON in CityDetailInfo.cityJson into
 * a province list and a map from province id string to that province's cities, before inflation
 * reads them. When a scroll on the province wheel ends on a new row, the city wheel is reloaded
 * from the map and reset to its first row. Ending a scroll on either wheel queues a message whose
 * handling notifies the registered OnSelectingListener, and the getters read the wheels' current
 * rows.
 */
package com.draremex.yijian.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.CityDetailInfo;
import com.draremex.yijian.other.bean.Cityinfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPicker extends LinearLayout {
	private static final int REFRESH_VIEW = 0x001;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;

	/**
	 * Starts at -1, which differs from any row index, so the first ended province scroll is always
	 * treated as a change.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;

	private ArrayList<Cityinfo> province_list = new ArrayList<Cityinfo>();
	/**
	 * Keyed by the province id as a decimal string, e.g. id 11 is stored under "11"; every lookup
	 * rebuilds the key as "" + getId().
	 */
	private HashMap<String, ArrayList<Cityinfo>> city_map = new HashMap<String, ArrayList<Cityinfo>>();

	private Context context;
	private String city_string;
	private OnSelectingListener onSelectingListener;
	private String city_code_string;

	public CityPicker(Context context) {
		super(context);
		this.context = context;
		// Parsing happens here so that province_list is filled before onFinishInflate hands it to
		// the wheel.
		getaddressinfo();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getaddressinfo();

	}

	private void getaddressinfo() {
		initDatas();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the province wheel gets data here; the city wheel is filled when a province
		// selection ends or when setProvince runs.
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		provincePicker.setData(province_list);
		provincePicker
				.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
					public void endSelect(int id, String text) {
						if (text == null || text.equals(""))
							return;
						if (tempProvinceIndex != id) {
							// A blank city text returns before tempProvinceIndex is updated, so
							// the same province row counts as new again on the next ended scroll.
							String cityName = cityPicker.getSelectedText();
							if (cityName == null || cityName.equals(""))
								return;
							// Row id of the province wheel is used as a position in province_list,
							// and that province's id selects the city list.
							cityPicker.setData(city_map.get("" + province_list.get(id)
									.getId()));
							cityPicker.setDefault(0);

							int provinceCount = provincePicker.getListSize();
							if (id > provinceCount) {
								provincePicker.setDefault(provinceCount - 1);
							}
						}

						tempProvinceIndex = id;

						// Posting through the handler defers the listener call to a later turn of
						// the handler's message queue instead of running it inside the wheel's
						// callback.
						Message message = new Message();
						message.what = REFRESH_VIEW;
						handler.sendMessage(message);

					}

					public void selecting(int id, String text) {

					}
				});
		cityPicker
				.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

					public void endSelect(int id, String text) {
						if (text == null || text.equals(""))
							return;
						if (temCityIndex != id) {
							String provinceName = provincePicker.getSelectedText();
							if (provinceName == null || provinceName.equals(""))
								return;
						}

						Message message = new Message();
						message.what = REFRESH_VIEW;
						handler.sendMessage(message);

					}

					public void selecting(int id, String text) {

					}
				});
	}

	/**
	 * Selects the province whose id equals id (the last match if several), then the city whose id
	 * equals csid, else the first city. If no province matches, index stays 2, so the third
	 * province's cities are loaded.
	 */
	public void setProvince(long id, long csid) {
		int index = 2;
		for (int i = 0; i < province_list.size(); i++) {
			if (province_list.get(i).getId() == id) {
				provincePicker.setDefault(i);
				index = i;
			}
		}
		cityPicker.setData(city_map.get("" + province_list.get(index)
				.getId()));
		boolean cityFound = false;
		for (int j = 0; j < city_map.get(
				"" + province_list.get(index).getId()).size(); j++) {
			if (city_map.get("" + province_list.get(index).getId()).get(j)
					.getId() == csid) {
				cityPicker.setDefault(j);
				cityFound = true;

			}
		}

		if (cityFound == false) {
			cityPicker.setDefault(0);
		}

	}

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	public String getCity_code_string() {

		return city_code_string;

	}

	public int getCityCode() {

		// Comes from the city wheel's getSelected, not from a Cityinfo id in city_map.
		return cityPicker.getSelected();

	}

	public String getCityName() {

		return cityPicker.getSelectedText();

	}

	public String getProvineName() {
		return provincePicker.getSelectedText();
	}

	public int getProvineCode() {
		return provincePicker.getSelected();
	}

	public String getCity_string() {
		// Joined with no separator, e.g. province "A" and city "B" give "AB".
		city_string = provincePicker.getSelectedText()
				+ cityPicker.getSelectedText();
		return city_string;

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null) {
					// Always passes true; the listener reads the current choice back through the
					// getters.
					onSelectingListener.selected(true);

				}

				break;
			default:
				break;
			}
		}

	};

	public interface OnSelectingListener {

		public void selected(boolean selected);
	}

	/**
	 * Appends to province_list and city_map without clearing them, so a second call adds every
	 * province again. A JSONException is only logged, keeping whatever was parsed before it.
	 */
	public void initDatas() {
		try {
			String jsonSplit = CityDetailInfo.cityJson;
			JSONObject jsonObj = new JSONObject(jsonSplit);
			JSONArray jsonArray = jsonObj.getJSONObject("data").getJSONArray(
					"regionList");
			for (int i = 0; i < jsonArray.length(); i++) {
				// each entry: [provinceId, provinceName, [cities]]
				JSONArray provinceArray = (JSONArray) jsonArray.get(i);
				// The string form of element 0 becomes the map key, while its parsed int becomes
				// the Cityinfo id.
				String id = provinceArray.get(0) + "";
				Cityinfo cityinfo = new Cityinfo();
				cityinfo.setId(Integer.parseInt(provinceArray.get(0) + ""));
				cityinfo.setCity_name(provinceArray.get(1).toString());
				province_list.add(cityinfo);
				JSONArray cityschild = (JSONArray) provinceArray.get(2);
				ArrayList<Cityinfo> cc = new ArrayList<Cityinfo>();
				for (int ii = 0; ii < cityschild.length(); ii++) {
					JSONObject js = cityschild.getJSONObject(ii);
					Cityinfo cinfo = new Cityinfo();
					// City ids arrive as strings and are parsed; a non-numeric id throws
					// NumberFormatException, which the JSONException catch does not handle.
					cinfo.setId(Integer.parseInt(js.getString("id")));
					cinfo.setCity_name(js.getString("areaName"));
					cc.add(cinfo);
				}

				city_map.put(id, cc);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
