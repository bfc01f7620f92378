/*
 * Item-click handler for the lesson list of LiveKechengFragmentForIndex. It reads the tapped
 * lesson from the fragment's subjects by position.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForIndex;

/** Opens the tapped lesson of the course: its replay once ended, else its live room; closes this replay. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final LiveKechengFragmentForIndex fragment;

    ListItemClickListener(LiveKechengFragmentForIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveSubject subject = fragment.subjects.get(position);
        // Status 0 means the lesson has not started and only shows a toast. Status 3 opens the
        // replay activity, and every other value opens the live room.
        int status = SubjectStatusUtils.getStatus(subject);
        if (status == 0) {
            ToastUtils.show(fragment.getActivity(), "直播未开始", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(),
                status == 3 ? VodAutoActivityForIndex.class : LiveAutoActivity3.class);
        // The lesson is passed as its toString() text, and "yanzheng" is set to true.
        intent.putExtra("livesubject", subject.toString());
        intent.putExtra("yanzheng", true);
        fragment.startActivity(intent);
        // The host activity's player is released and the activity is finished, so the current
        // replay stops once the new room starts. Without a host activity, the current screen stays
        // open underneath.
        if (fragment.activity != null) {
            fragment.activity.releasePlayer();
            fragment.activity.finish();
        }
    }
}
