/*
 * Lets the user pick a province, and optionally one of its cities, then either saves the choice to
 * the current user or hands it to NavigationActivity. initData reads the launch extras and, when
 * the network is up, queries provinces sorted by indexChar. A province click opens a dialog of its
 * cities, four per row, or selects the province directly when there is nothing to choose from. The
 * isResult extra decides the outcome: when set, the user's stored TestInfo is updated and saved in
 * the background; otherwise a new TestInfo goes into AppConstants.currentTestInfo and the
 * preferences, and NavigationActivity is opened.
 */
package com.draremex.android.accountlife.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.NetworkUtils;
import cn.woblog.android.downloader.utils.StringUtils;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CityAdapter;
import com.draremex.android.accountlife.adapter.ProvinceAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.City;
import com.draremex.android.accountlife.domain.Province;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CityActivity extends BaseTitleActivity implements CityAdapter.CitySelectListener, ProvinceAdapter.ProvinceSelectListener, TitleBar.OnTitleListener {

    ProvinceAdapter provinceAdapter;//省级市

    @Bind(R.id.lv)
    ListView lv;

    PtrClassicFrameLayout ptrFrame;

    @Bind(R.id.refresh)
    TextView refresh;

    /**
     * Set from the isResult extra. When true, choices are saved to the current user and the back
     * key works; otherwise choices open NavigationActivity and back is swallowed.
     */
    private boolean fromResult;
    private boolean isFirst;

    /**
     * Captured in initViews and used to size the city dialog: full screen width, and half the
     * screen height for long city lists.
     */
    private int screenHeight, screenWidth;

    String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrRefreshHandler(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showCityTitle();
        // With no provinces loaded, the refresh text shows in the list's place; it also carries
        // the no-network message set in initData.
        lv.setEmptyView(refresh);

        WindowManager wm = getWindow().getWindowManager();

        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        // The right title button skips the list and picks Beijing with province id 1.
        selectBeijing();


    }

    @Override
    protected void initData() {
        super.initData();


        initTitle();

        fromResult = getIntent().getBooleanExtra("isResult", false);

        // The left title button appears only when the screen was opened to return a result.
        if (fromResult)
            tb.showLeft();

        isFirst = getIntent().getBooleanExtra("isFirst", false);

        provinceAdapter = new ProvinceAdapter(getActivityContext());

        provinceAdapter.setSelectListener(this);

        // Without a network no query runs; the empty-view text asks the user to retry, and tapping
        // it calls refresh().
        if(NetworkUtils.isNetworkAvailable(this))
            loadProvinces();
        else
            refresh.setText(R.string.no_net_try);
    }

    @OnClick(R.id.refresh)
    protected void refresh(){
        // autoRefresh starts the pull-to-refresh header from code, which hands control to the
        // handler installed in onCreate.
        ptrFrame.autoRefresh();
    }

    final void loadProvinces() {

        Province.getQuery(Province.class).orderByAscending("indexChar")
                .findInBackground(new ProvinceQueryCallback(this));

    }


    @Override
    public void onProvinceClick(Province province) {

        showCityDialog(province);

    }

    private void showCityDialog(Province province) {

        // Three outcomes. No city list, or an empty one, selects the province alone. A first city
        // with an empty name is passed straight to onCityClick without a dialog. Otherwise a
        // dialog lists the cities.
        if (province.getCity() != null) {

            if (province.getCity().size() > 0) {

                //当有二级市时
                if (!TextUtils.isEmpty(((City) province.getCity().get(0)).getName())) {

                    final Dialog dialog = new Dialog(getActivityContext(),
                            R.style.ActionSheetDialogStyle);

                    View v = View.inflate(getActivityContext(), R.layout.layout_city, null);

                    TextView tv = (TextView) v.findViewById(R.id.tv_city_title);

                    ImageView close = (ImageView) v.findViewById(R.id.iv_city_close);
                    close.setOnClickListener(new DialogCloseListener(this, dialog));

                    tv.setText(province.getContent());

                    ListView lv = (ListView) v.findViewById(R.id.lv_city);

                    List<City> cityList = province.getCity();

                    CityAdapter cityAdapter = new CityAdapter(getActivityContext());
                    cityAdapter.setProvince(province);
                    cityAdapter.setSelectListener(this);

                    ArrayList<ArrayList<City>> rows = new ArrayList<ArrayList<City>>();
                    ArrayList<City> row = null;
                    // Splits the cities into rows of four for the adapter, starting a new row when
                    // the current one is full; 10 cities give rows of 4, 4 and 2.
                    for (int i = 0; i < cityList.size(); i++) {
                        if (row == null || row.size() == 4) {
                            row = new ArrayList<City>();
                            row.add(cityList.get(i));
                            rows.add(row);
                        } else {
                            row.add(cityList.get(i));
                        }
                    }
                    cityAdapter.setRows(rows);

                    lv.setAdapter(cityAdapter);

                    int cityHeight;

                    // Integer division: 28 or more cities (28 / 4 = 7) cap the dialog at half the
                    // screen height, while 27 cities (27 / 4 = 6) let it wrap its content.
                    if (province.getCity().size() / 4 > 6) {
                        cityHeight = screenHeight / 2;
                    } else
                        cityHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

                    dialog.setContentView(v, new LinearLayout.LayoutParams(screenWidth,
                            cityHeight));

                    Window dialogWindow = dialog.getWindow();

                    dialogWindow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0;
                    lp.y = 0;
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                } else {

                    onCityClick(province, (City) province.getCity().get(0));
                }
            } else {

                selectProvince(province);
            }
        } else
            selectProvince(province);
    }

    //save and select the province
    private void selectProvince(Province province) {

        // A result pick passes a null city, so saveProvinceCity keeps whatever city the user
        // already had.
        if(fromResult)
            saveProvinceCity(province,null);
        else {
            TestInfo testInfo = new TestInfo();
            testInfo.setProvinceName(province.getContent());
            testInfo.setProvinceId(province.getIndexId());

            startNavigation(testInfo);

            preferenceHelper.saveTestInfo(testInfo);
        }
    }

    private void selectBeijing(){

        TestInfo testInfo = new TestInfo();
        testInfo.setProvinceName("北京");
        testInfo.setProvinceId(1);

        startNavigation(testInfo);
        preferenceHelper.saveTestInfo(testInfo);
    }

    private void startNavigation(TestInfo testInfo){
        // NavigationActivity reads this static in initData, so it must be assigned before that
        // activity is opened.
        AppConstants.currentTestInfo = testInfo;
        openIntent(new Intent(getActivityContext(), NavigationActivity.class));
    }

    private void saveProvinceCity(Province province, String cityName) {

        final User user = getCurrentUser();

        // Edits the user's existing TestInfo rather than a new one, so fields not set here keep
        // their stored values, including the city on a province-only pick. UserSaveCallback
        // receives the outcome of the background save.
        TestInfo testInfo = user.getTestInfo();
        testInfo.setProvinceName(province.getContent());
        testInfo.setProvinceId(province.getIndexId());

        if (cityName != null)
            testInfo.setCityName(cityName);

        user.setTestInfo(testInfo);

        user.saveInBackground(new UserSaveCallback(this));
    }

    private void openNavigation() {
        openActivity(NavigationActivity.class);
    }

    @Override
    public void onCityClick(Province province, City city) {

        if(fromResult)
            saveProvinceCity(province, city.getName());
        else {

            TestInfo testInfo = new TestInfo();
            testInfo.setProvinceId(province.getIndexId());
            testInfo.setProvinceName(province.getContent());
            testInfo.setCityName(city.getName());

            // Picks the test time: after sorting with TimeComparator, the first entry whose parsed
            // time is later than now is kept. If no entry is later, time stays unset and
            // NavigationActivity leaves its date views as laid out.
            List<String> datas = city.getTime();
            if (datas != null && datas.size() > 0) {

                Collections.sort(datas, new TimeComparator(this));

                long currentTime = new Date().getTime();
                for (int i = 0; i < datas.size(); i++) {

                    long testTime = StringUtils.formateDate(datas.get(i));
                    if (testTime > currentTime) {
                        testInfo.setTime(datas.get(i));
                        break;
                    }

                }

            }

            startNavigation(testInfo);

            preferenceHelper.saveTestInfo(testInfo);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed unless the screen returns a result, so the first-run picker cannot be
        // left without making a choice.
        if (KeyEvent.KEYCODE_BACK == keyCode && !fromResult)
            return true;

        return super.onKeyDown(keyCode, event);
    }

}
