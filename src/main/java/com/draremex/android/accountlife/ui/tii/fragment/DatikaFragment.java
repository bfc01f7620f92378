/*
 * Answer sheet that shows the host exam activity's subjects in a grid. setExamActivity must be
 * called before onResume runs, since onResume, doAgain and back all use that activity. The grid
 * adapter is rebuilt on every resume and whenever the fragment becomes visible. doAgain wipes
 * saved answers for the current subject, resets its stored counter, starts a fresh exam screen and
 * closes the old one.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.DatikaAdapterForTii;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForMulit;

/***
 * 答题卡
 **/
public class DatikaFragment extends BaseFragment {

    /**
     * Joined with AppConstants.currentKemu to form a preference key per subject.
     */
    final private String answerKeyPrefix = "budingxiang";

    @Bind(R.id.datika_gv)
    GridView datikaGv;

    ExamDetailActivityForMulit examActivity;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_datika_fragment, null);
    }

    @OnClick(R.id.tv_doagain)
    protected void doAgain() {
        // Removes stored answers for the current subject so the new exam starts empty.
        RecordDBController.getInstance(getActivity()).deleteNewAnswerByKemu(AppConstants.currentKemu);
        Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
        intent.putExtra("kemu", AppConstants.currentKemu);
        // With currentKemu 2, the key is this prefix followed by "2", and its value becomes 0.
        PreferenceHelper.getInstance(getActivity()).putInt(answerKeyPrefix + AppConstants.currentKemu, 0);
        startActivity(intent);
        // Finishing the host after starting the new screen replaces the old exam rather than
        // stacking on it.
        examActivity.finish();
    }

    @OnClick(R.id.tv_back)
    protected void back() {
        examActivity.finish();
    }

    public void setExamActivity(ExamDetailActivityForMulit examActivity) {
        this.examActivity = examActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter each time picks up the host's current subjects, including answers made
        // since the last view.
        DatikaAdapterForTii adapter = new DatikaAdapterForTii(getActivity());
        adapter.setSubjects(examActivity.getSubjects());
        datikaGv.setAdapter(adapter);
        datikaGv.setOnItemClickListener(new DatikaItemClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is bound or the host is set; the null checks skip
        // the refresh until both exist.
        if (getUserVisibleHint() && datikaGv != null && examActivity != null) {
            onResume();
        }
    }
}
