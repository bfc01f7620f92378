/*
 * Turns a fetched list of ratings into one text row per rating and shows them in the fragment's
 * list.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.widget.ArrayAdapter;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.List;

/** Lists the lesson's ratings (rater, stars, comment) in LiveScoreFragment. */
class PingfenListCallback extends FindCallback<LiveSubjectPingfen> {
    private final LiveScoreFragment fragment;

    PingfenListCallback(LiveScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<LiveSubjectPingfen> list, AVException e) {
        // Skips the update on an error, on a null list, or when the fragment has no activity to
        // build an adapter with.
        if (e != null || list == null || fragment.getActivity() == null) {
            return;
        }
        // Keeps the raw ratings in pingfens, in the same order as the rows built below.
        fragment.pingfens = list;
        List<String> rows = new ArrayList<String>();
        for (LiveSubjectPingfen p : list) {
            // A rating with no user is shown with an empty name.
            String name = p.getUser() != null ? p.getUser().getNickname() : "";
            // Each row reads "nickname  5分", with the comment text on a second line.
            rows.add(name + "  " + p.getScore() + "分\n" + p.getContent());
        }
        // A new adapter is set on each call, so the list shows only the latest result.
        fragment.lv.setAdapter(new ArrayAdapter<String>(fragment.getActivity(),
                android.R.layout.simple_list_item_1, rows));
    }
}
