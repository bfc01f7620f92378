/*
 * Holds today's live entries whose time range covers 12:00 for one course-type group, and lets a
 * list tap switch the parent activity's video to the tapped entry's live id. courseType and
 * parentActivity must be set before the fragment resumes or is tapped. onResume loads only while
 * liveList is empty, so it retries on later resumes until a query returns entries.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LiveKechengFragmentFor24Live extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;

    VodAutoActivityForLive parentActivity;

    /**
     * "A" and "B" select the A/B group; every other value, "C" and "D" included, selects the C/D
     * group in loadLives.
     */
    String courseType = "A";

    List<Liveforyx> liveList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_kecheng_fragment_for24live, null);
    }

    public void setCourseType(String courseType){
        this.courseType = courseType;
    }

    public void setActivity(VodAutoActivityForLive activity){
        this.parentActivity = activity;
    }



    @Override
    public void onResume() {
        super.onResume();
        if(liveList.size() < 1){
            loadLives(courseType);
        }
    }




    @Override
    protected void initListeners() {
        super.initListeners();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Liveforyx subject = liveList.get(position);
                parentActivity.switchVideo(position,subject.getLiveid());
            }
        });
    }


    private void loadLives(final String liveCourseType){
        AVQuery<Liveforyx> query = Liveforyx.getQuery(Liveforyx.class);
        query.whereEqualTo("date", DateUtils.formatDate(new Date()));
        // start_time and end_time are compared as strings, which orders them correctly only for
        // zero-padded HH:mm values: "09:00" to "14:00" matches, while "13:00" to "15:00" does not.
        query.whereLessThanOrEqualTo("start_time","12:00");
        query.whereGreaterThanOrEqualTo("end_time","12:00");
        query.orderByAscending("type");
        if(liveCourseType.equals("A") || liveCourseType.equals("B")){
            query.whereContainedIn("type", Arrays.asList(new String[]{
                    "A" ,"B"
            }));
        }else{
            query.whereContainedIn("type", Arrays.asList(new String[]{
                    "C" ,"D"
            }));
        }

        // At most two entries come back, sorted by type ascending, so within the A/B group A
        // entries come before B.
        query.limit(2);
        query.findInBackground(new FindCallback<Liveforyx>() {
            @Override
            public void done(List<Liveforyx> list, AVException e) {
                if(e == null){
                    // Only a successful result replaces liveList; a failure keeps the old list.
                    liveList = list;
                }
            }
        });
    }

}
