/*
 * Builds the same province and city wheel picker, but reads its region data from a JSON string
 * stored under the key "SigAdds" through SpUtil. initDatas runs from both constructors once
 * context is set, turning objects with id, name and childArea fields into province_list, city_map
 * and each province's own city list. After inflation both wheels are preset to the first province
 * and its first city. Ending a scroll on the province wheel swaps in that province's cities, and
 * ending a scroll on either wheel queues a message that calls the OnSelectingListener.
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
import com.draremex.yijian.other.bean.Cityinfo;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerServer extends LinearLayout {
	private static final int REFRESH_VIEW = 0x001;
    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;

    /**
     * Initial -1 never equals a row index, so the first ended province scroll reloads the city
     * wheel.
     */
    private int tempProvinceIndex = -1;
    private int temCityIndex = -1;
    private int tempCounyIndex = -1;

    private ArrayList<Cityinfo> province_list = new ArrayList<Cityinfo>();
    /**
     * Maps "" + province id to that province's cities, e.g. id 11 under key "11"; lookups must
     * build the key the same way.
     */
    private HashMap<String, ArrayList<Cityinfo>> city_map = new HashMap<String, ArrayList<Cityinfo>>();
    
    private Context context;
    private String city_string;
    private OnSelectingListener onSelectingListener;
    private String city_code_string;
    

    public CityPickerServer(Context context) {
        super(context);
        // context has to be set before getaddressinfo, because initDatas uses it to reach SpUtil.
        this.context=context;
        getaddressinfo();
    }

    public CityPickerServer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        getaddressinfo();
        
    }
    private void getaddressinfo() {
    	
    	initDatas();
    	
	}


	
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        provincePicker.setData(province_list);
        // Needs at least one parsed province, since province_list.get(0) supplies the initial city
        // list.
        provincePicker.setDefault(0);
        cityPicker.setData(city_map.get(""+province_list.get(0).getId()));
        cityPicker.setDefault(0);
        provincePicker
                .setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
                    public void endSelect(int id, String text) {
                        if (text == null || text.equals(""))
                            return;
                        if (tempProvinceIndex != id) {
                            String cityName = cityPicker.getSelectedText();
                            // Returning on a blank city text skips the tempProvinceIndex update,
                            // so the next ended scroll on this row is treated as a change again.
                            if (cityName == null || cityName.equals(""))
                                return;
                            // The wheel row id doubles as a position in province_list; the
                            // province's id then picks its cities from city_map.
                            cityPicker.setData(city_map.get(""+province_list.get(id).getId()));
                            cityPicker.setDefault(0);

                            int provinceCount = provincePicker.getListSize();
                            if (id > provinceCount) {
                                provincePicker.setDefault(provinceCount - 1);
                            }
                        }
                        
                        tempProvinceIndex = id;
                        
          			 // Handing the notification to the handler runs the listener on a later pass
          			 // of the message queue, outside the wheel's own callback.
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
     * Picks the province whose id equals id, keeping the last match, then the city whose id equals
     * csid. Example: with no province matching, index stays 2 and the third province's cities are
     * shown; with a matching province but no city id equal to csid, the city wheel falls back to
     * row 0.
     */
    public void setProvince(long id,long csid){
    	int index=2;
        for (int i=0;i<province_list.size();i++){
        	if( province_list.get(i).getId()==id){
        		provincePicker.setDefault(i);
        		index=i;
        	}
        }
        
        cityPicker.setData(city_map.get(""+province_list.get(index).getId()));
        
        boolean cityFound=false;
        
        // The city list is looked up again on each loop pass and each comparison from the same
        // key, so every read sees the list just passed to setData.
        for (int j=0;j<city_map.get(""+province_list.get(index).getId()).size();j++){
        	if( city_map.get(""+province_list.get(index).getId()).get(j).getId()==csid){
        		cityPicker.setDefault(j);
        		cityFound=true;
        		
        	}
        }
        if (cityFound==false) {
			cityPicker.setDefault(0);
		}

    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }
    
    public String getCity_code_string(){
    	
    	return city_code_string;
    	
    }

    public int getCityCode() {
   
    	// Taken from the wheel's getSelected, not from a Cityinfo id.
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
        // Concatenated with no separator, e.g. "A" and "B" become "AB".
        city_string = provincePicker.getSelectedText()
                + cityPicker.getSelectedText();
      
       return   city_string;
       
        }

   
  	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null) {
					// The flag is always true; callers read the choice back through the getters.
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
     * Adds to province_list and city_map without clearing them, so repeated calls duplicate
     * provinces. A JSONException from a missing field or malformed text is only logged, keeping
     * the provinces parsed before it.
     */
    public void initDatas() {
        try {
        	SpUtil spUtil=SpUtil.getInstance(context.getApplicationContext());
        	String jsonSplit=spUtil.getString("SigAdds");
            JSONObject jsonObj = new JSONObject(jsonSplit);
            JSONArray jsonArray = jsonObj.getJSONObject("data").getJSONArray(
					"regionList");
            for(int i = 0; i < jsonArray.length(); i++) {
            	JSONObject province=(JSONObject) jsonArray.get(i);
            	Cityinfo cityinfo=new Cityinfo();
  
            	// getDouble also accepts numeric strings, and the int cast truncates toward zero,
            	// e.g. 12.7 and "12" both give 12.
            	cityinfo.setId((int) province.getDouble("id"));
            	cityinfo.setCity_name(province.getString("name")
            			);
            	
            	JSONArray cc=(JSONArray)province.get("childArea");
            	
            	ArrayList<Cityinfo> cities=new ArrayList<Cityinfo>();
            	for (int ii=0;ii<cc.length();ii++) {
       
                JSONObject bc=cc.getJSONObject(ii);
               
            	Cityinfo cin=new Cityinfo();
            	
            	cin.setId((int) bc.getDouble("id"));
            	
            	cin.setCity_name(bc.getString("name")
            			);
            	
            	cities.add(cin);
            	
            	}
            	
            	 // The same list object is attached to the province and stored in city_map, so
            	 // both refer to one list.
            	 cityinfo.setCityinfos(cities);
            	
            	 province_list.add(cityinfo);
            	 
            	 // Key is built from the truncated int id, matching how setProvince and the
            	 // province listener build their lookups.
            	 String id=""+cityinfo.getId();
            	
            	 city_map.put(id, cities);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
