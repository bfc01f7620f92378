/*
 * Lets the user pick an exam region from a province list shown in an expandable list, and stores
 * the choice. initData shows a loading dialog and starts a background query for provinces sorted
 * by indexChar, whose result goes to ProvinceLoadCallback. Group rows are drawn by type: type 1
 * shows only the name, type 2 a single content entry, and type 3 a content entry that expands into
 * rows of up to four city cells with their own click listeners. Clicking a group with fewer than
 * two cities saves that province with an empty city both to local preferences and to the current
 * user, and expanding a group collapses all others.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.City;
import com.draremex.android.accountlife.domain.Province;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChosetestareaActivity extends BaseTitleActivity implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    @Bind(R.id.elv) ExpandableListView elv;
    @Bind(R.id.location_city) TextView locationCity;
    @Bind(R.id.tb) TitleBar tb;
    ProvinceExpandableAdapter cityAdapter;
    private String cityName;

    /**
     * Read by the group click and expand handlers; the adapter keeps its own separate list, filled
     * through setProvinces.
     */
    List<Province> provinces = new ArrayList<Province>();

    /**
     * Index of the last clicked group, -1 until a group is clicked.
     */
    private int selectedGroup = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_area);
        // Binding comes after setContentView so the annotated views exist in the inflated layout;
        // the methods below use elv, locationCity and tb.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle("选择考试地区");
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog goes up before the query because findInBackground returns at once and the
        // data arrives later in the callback.
        showLoadingDialog();
        loadProvinces();

        cityAdapter = new ProvinceExpandableAdapter(this);
        elv.setOnGroupClickListener(this);
        elv.setOnChildClickListener(this);
        elv.setOnGroupExpandListener(this);

        // Shows the stored city name when it is non-null and non-empty and otherwise falls back to
        // the province name.
        TestInfo info = getCurrentUser().getTestInfo();
        if (info.hasCityName()) {
            locationCity.setText(info.getCityName());
        } else {
            locationCity.setText(info.getProvinceName());
        }
    }

    /**
     * Returns false so child clicks are not consumed here; city picks go through the per-cell
     * listeners set in getChildView.
     */
    @Override
    public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2,
            int arg3, long arg4) {
        return false;
    }

    /**
     * Renders each Province as a group row and, for type 3 provinces, splits its cities into child
     * rows of four. Until setProvinces is called the list is empty, so every count is zero.
     */
    class ProvinceExpandableAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        private Context context;
        WeakReference<ChosetestareaActivity> activityRef;
        List<Province> provinces = new ArrayList<Province>();

        public ProvinceExpandableAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the given list reference rather than a copy, and notifies the list so group and
         * child views are rebuilt.
         */
        public void setProvinces(List<Province> provinces) {
            this.provinces = provinces;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return provinces.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return provinces.get(groupPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Only type 3 groups have children: the city count divided by four, rounded up. For
            // example 9 cities gives 9 % 4 = 1, so 9 / 4 + 1 = 3 rows, while 8 cities gives
            // exactly 2. Types 1 and 2 return 0 and so never show child rows.
            if (provinces.get(groupPosition).getType() == 3) {
                return (provinces.get(groupPosition).getCity().size() % 4 == 0) ? provinces
                        .get(groupPosition).getCity().size() / 4 : provinces
                        .get(groupPosition).getCity().size() / 4 + 1;
            } else {
                return 0;
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // No child object is exposed; getChildView reads the cities directly from provinces.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, consistent with hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so visibilities set
            // for one group never carry into another; this is why each case need not restore what
            // the other cases hide.
            View view = inflater.inflate(R.layout.test_parent_item2, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView tvCase = (TextView) view.findViewById(R.id.tv_Case);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView iv_xiala = (ImageView) view.findViewById(R.id.iv_xiala);
            // The arrow drawable follows the expanded state; only type 3 rows keep the arrow
            // visible.
            if (isExpanded) {
                iv_xiala.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.me_chose_area_normal));
            } else {
                iv_xiala.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.choosebar_press_down));
            }
            Province province = provinces.get(groupPosition);

            // Type 1 shows the name in tvCase and hides ll; types 2 and 3 hide tvCase and show the
            // content in tvName, differing only in whether the arrow is shown. Any other type
            // keeps the layout's defaults.
            switch (province.getType()) {
            case 1:
                tvCase.setText(province.getName());
                ll.setVisibility(View.GONE);
                break;
            case 2:
                tvCase.setVisibility(View.GONE);
                tvName.setText(province.getContent());
                iv_xiala.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvCase.setVisibility(View.GONE);
                tvName.setText(province.getContent());
                iv_xiala.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.test_children_item, null);
            TextView tv_area1 = (TextView) view.findViewById(R.id.tv_area1);
            TextView tv_area2 = (TextView) view.findViewById(R.id.tv_area2);
            TextView tv_area3 = (TextView) view.findViewById(R.id.tv_area3);
            TextView tv_area4 = (TextView) view.findViewById(R.id.tv_area4);
            List<TextView> areaViews = new ArrayList<TextView>();
            areaViews.add(tv_area1);
            areaViews.add(tv_area2);
            areaViews.add(tv_area3);
            areaViews.add(tv_area4);
            // Child row childPosition covers city indices childPosition*4 to childPosition*4+3,
            // and cells past the last city are hidden. With 9 cities, row 2 shows index 8 in
            // tv_area1 and hides the other three cells.
            int count = provinces.get(groupPosition).getCity().size();

            // each child row shows up to four cities
            for (int i = 0; i < 4; i++) {
                if (childPosition * 4 + i < count) {
                    areaViews.get(i).setText(
                            ((City) provinces.get(groupPosition).getCity()
                                    .get(childPosition * 4 + i)).getName());
                    areaViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    areaViews.get(i).setVisibility(View.GONE);
                }
            }

            // Each cell gets its own listener carrying the adapter, the cell and the group
            // position; listeners are attached even to hidden cells.
            tv_area1.setOnClickListener(new CityOneClickListener(this,
                    tv_area1, groupPosition));
            tv_area2.setOnClickListener(new CityTwoClickListener(this,
                    tv_area2, groupPosition));
            tv_area3.setOnClickListener(new CityThreeClickListener(this,
                    tv_area3, groupPosition));
            tv_area4.setOnClickListener(new CityFourClickListener(this,
                    tv_area4, groupPosition));

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the list deliver child clicks to onChildClick.
            return true;
        }
    }

    /**
     * Overwrites the label that initData filled from the stored test info.
     */
    public void setLocationCity(String city) {
        locationCity.setText(city);
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int groupPosition,
            long arg3) {
        // A province with no city list or fewer than two cities is itself the final choice, so it
        // is stored right away with an empty city name; provinces with more cities wait for a
        // child cell. Returning false leaves the list's own expand and collapse handling in place.
        selectedGroup = groupPosition;

        if (provinces.get(groupPosition).getCity() == null
                || provinces.get(groupPosition).getCity().size() < 2) {
            saveTestArea(provinces.get(groupPosition), "");
            saveProvinceSelection(provinces.get(groupPosition), "");
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group other than the one just expanded, so only the new one stays open;
        // collapsing a group that is already closed does nothing.
        for (int i = 0; i < provinces.size(); i++) {
            if (groupPosition != i) {
                elv.collapseGroup(i);
            }
        }
    }

    private void loadProvinces() {
        // Results are delivered asynchronously to ProvinceLoadCallback, which is given this
        // activity.
        Province.getQuery(Province.class).orderByAscending("indexChar").findInBackground(new ProvinceLoadCallback(this));
    }

    public void saveTestArea(Province p, String city) {
        // Builds a fresh TestInfo with only the province id, province name and city set, and
        // passes it to preferenceHelper.
        TestInfo testInfo = new TestInfo();
        testInfo.setProvinceId(p.getIndexId());
        testInfo.setProvinceName(p.getContent());
        testInfo.setCityName(city);
        preferenceHelper.saveTestInfo(testInfo);
    }

    final void saveProvinceSelection(final Province p, String city) {
        User user = getCurrentUser();
        // Edits the current user's own TestInfo in place. A null city keeps the stored city name,
        // while an empty string replaces it, which is what onGroupClick passes. The user is then
        // saved in the background, with the result going to SaveTestAreaCallback.
        TestInfo testInfo = user.getTestInfo();
        testInfo.setProvinceName(p.getContent());
        testInfo.setProvinceId(p.getIndexId());
        if (city != null) {
            testInfo.setCityName(city);
        }
        user.setTestInfo(testInfo);
        user.saveInBackground(new SaveTestAreaCallback(this));
    }

    /**
     * Holder for a group row's four views, filled by ButterKnife from the given row view.
     */
    static class ViewHolder {
        @Bind(R.id.tv_Case) TextView tvCase;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.ll) LinearLayout ll;
        @Bind(R.id.iv_xiala) ImageView iv_xiala;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
