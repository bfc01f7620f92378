/*
 * Builds a three-wheel province, city and district picker. When inflation finishes it first parses
 * a bundled XML asset into name lists and maps and publishes them through AppConfig's static
 * fields. It then inflates the wheel layout and fills each wheel with its first entry as the
 * default. Two select listeners chain the wheels: a new province reloads the city wheel, and a new
 * city reloads the district wheel. Both use AreaDataUtil for the lookups, so the picker relies on
 * AreaDataUtil and the parsed XML listing the same names.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.AreaDataUtil;
import com.draremex.android.accountlife.base.utils.ProvinceDataHandler;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.domain.Province;
import com.draremex.android.accountlife.domain.City;
import com.draremex.android.accountlife.domain.District;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CityPickerLayout extends LinearLayout {

    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mDistrict;

    private AreaDataUtil mAreaDataUtil;

    /**
     * A value of -1 means no province has been picked yet, so the first endSelect call for any
     * index always runs. The listener compares later selections against this value to skip
     * repeats.
     */
    private int mCurrProvinceIndex = -1;
    /**
     * Reset to -1 whenever the province changes, so the first pick on the new city list is never
     * skipped as a repeat.
     */
    private int mCurrCityIndex = -1;

    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, List<String>> mCitysDatasMap = new HashMap<String, List<String>>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, List<String>> mDistrictDatasMap = new HashMap<String, List<String>>();
    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    public CityPickerLayout(Context context) {
        this(context, null);
    }

    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAreaInfo();
    }

    /**
     * Created in the constructor, so the lookup helper exists before onFinishInflate attaches the
     * listeners that use it.
     */
    private void getAreaInfo() {
        mAreaDataUtil = new AreaDataUtil(getContext());
    }


    /**
     * Parses province_data.xml with SAX and walks it province, city, district. The walk fills the
     * name maps and the district-to-zipcode map, and exposes the province list and both maps
     * through AppConfig. Any exception or error is caught and only printed, so the maps keep
     * whatever was filled before the failure.
     */
    protected void initProvinceDatas() {
        AssetManager asset = getContext().getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            ProvinceDataHandler handler = new ProvinceDataHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<Province> provinceList = handler.getProvinces();
            // 初始化默认选中的省、市、区
            if (provinceList != null && !provinceList.isEmpty()) {
                // The first province, its first city and that city's first district become the
                // current names, which matches wheel index 0 set in onFinishInflate.
                mCurrentProviceName = provinceList.get(0).getName();
                List<City> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentDistrictName = cityList.get(0)
                            .getDistrictList().get(0).getName();
                }
            }
            ArrayList<String> provinces = new ArrayList<String>();
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinces.add(provinceList.get(i).getName());
            }
            // Must be set before onFinishInflate reads AppConfig.provinceList to fill the province
            // wheel.
            AppConfig.provinceList = provinces;
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                List<City> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                ArrayList<String> cities = new ArrayList<String>();
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    cities.add(cityList.get(j).getName());
                    List<District> districtList = cityList.get(j)
                            .getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    District[] distrinctArray = new District[districtList.size()];
                    ArrayList<String> districts = new ArrayList<String>();
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        District districtModel = new District(districtList.get(k)
                                .getName(), districtList.get(k).getZipcode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(),
                                districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                        districts.add(districtModel.getName());
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], districts);
                }
                // The same map object is assigned on each pass, so AppConfig ends up holding the
                // fully built map once the loop finishes.
                AppConfig.districtDatasMap = mDistrictDatasMap;
                // 省-市的数据，保存到mCitysDatasMap
                mCitysDatasMap.put(provinceList.get(i).getName(), cities);
            }
            AppConfig.cityDatasMap = mCitysDatasMap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: the XML must be parsed before the wheels are filled, because
     * AppConfig.provinceList and AppConfig.cityDatasMap are read right after. The layout is
     * inflated into this view, so the wheels are children of the picker itself.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initProvinceDatas();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = (WheelView) findViewById(R.id.province_wv);
        mCityPicker = (WheelView) findViewById(R.id.city_wv);
        mDistrict = (WheelView) findViewById(R.id.distance);

        mProvincePicker.setData(AppConfig.provinceList);
        mProvincePicker.setDefault(0);

        String defProvince = AppConfig.provinceList.get(0);
        mCityPicker.setData(mAreaDataUtil.getCities(defProvince));
        mCityPicker.setDefault(0);

        // The default city name comes from the parsed map, but its districts come from
        // AreaDataUtil, so both sources must use the same city names.
        String defCity = AppConfig.cityDatasMap.get(defProvince).get(0);
        mDistrict.setData(mAreaDataUtil.getDistricts(defCity));
        mDistrict.setDefault(0);

        // On a new province, the listener reloads cities for the chosen index and resets the city
        // index. It prefers the second city when there are several. For example, cities [A, B, C]
        // select index 1, and B's districts fill the district wheel. The district wheel likewise
        // defaults to index 1 when it has more than one entry.
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                if (!text.equals("") && text != null) {
                    // Ending a scroll on the province already shown does nothing, so the city and
                    // district wheels keep what the user chose.
                    if (mCurrProvinceIndex == id)
                        return;

                    mCurrProvinceIndex = id;
                    mCurrCityIndex = -1;
                    String selectedProvince = mProvincePicker.getSelectedText();
                    if (selectedProvince == null || selectedProvince.equals(""))
                        return;

                    ArrayList<String> cities = mAreaDataUtil.getCities(AppConfig.provinceList.get(id));
                    // With no cities, the listener stops before touching the city or district
                    // wheels, so they keep the previous province's data.
                    if (cities.size() == 0)
                        return;
                    mCityPicker.setData(cities);

                    if (cities.size() > 1) {
                        mCityPicker.setDefault(1);
                        districtName = cities.get(1);
                    } else {
                        mCityPicker.setDefault(0);
                        districtName = cities.get(0);
                    }

                    ArrayList<String> districts = mAreaDataUtil.getDistricts(districtName);
                    mDistrict.setData(districts);
                    if (districts.size() == 0)
                        return;
                    if (districts.size() > 1)
                        mDistrict.setDefault(1);
                    else
                        mDistrict.setDefault(0);
                }
            }

            // Holds the city picked as default in endSelect, and is used only to look up that
            // city's districts.
            public String districtName;

            @Override
            public void selecting(int id, String text) {
            }
        });
        // On a new city, the listener reloads the district wheel from AreaDataUtil using the text
        // the city wheel reports as selected. It then defaults to the second district when there
        // is more than one, otherwise the first.
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                if (!text.equals("") && text != null) {
                    if (mCurrCityIndex == id)
                        return;
                    mCurrCityIndex = id;

                    String selectedCity = mCityPicker.getSelectedText();
                    if (selectedCity == null || selectedCity.equals(""))
                        return;

                    int size = mCityPicker.getListSize();
                    // Pulls the wheel back to its last entry when the reported index passes the
                    // list. For example, id 5 on a 3-item list selects index 2.
                    if (id > size) {
                        mCityPicker.setDefault(size - 1);
                    }

                    ArrayList<String> districts = mAreaDataUtil.getDistricts(selectedCity);
                    mDistrict.setData(districts);
                    // The district wheel has already been given the empty list before this return,
                    // so it shows nothing for a city without districts.
                    if (districts.size() == 0)
                        return;
                    if (districts.size() > 1)
                        mDistrict.setDefault(1);
                    else
                        mDistrict.setDefault(0);
                }
            }

            @Override
            public void selecting(int id, String text) {
                Log.e("mCityPicker selecting", "id=" + id + ", text=" + text);
            }
        });
    }

    /**
     * The getters return null until onFinishInflate has found the wheels.
     */
    public String getProvince() {
        return mProvincePicker == null ? null : mProvincePicker.getSelectedText();
    }

    public String getCity() {
        return mCityPicker == null ? null : mCityPicker.getSelectedText();
    }

    public String getDistrict() {
        return mDistrict == null ? null : mDistrict.getSelectedText();
    }

    /**
     * Changes the visible row count of the province and city wheels only. It must be called after
     * onFinishInflate, since the wheel fields are null before then.
     */
    public void setWheelViewItemNumber(int itemNumber) {
        this.mProvincePicker.setItemNumber(itemNumber);
        this.mCityPicker.setItemNumber(itemNumber);
    }
}
