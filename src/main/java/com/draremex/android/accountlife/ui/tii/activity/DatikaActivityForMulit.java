/*
 * Shows a grid filled from the static list AppConstants.datikaList, so its content is whatever
 * that shared list holds when initData runs. The title bar gets a close icon and a fixed title,
 * and its right-button callback finishes the activity. Item taps go to a MulitItemClickListener
 * given this activity.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.DatikaAdapterForTii;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.TitleBar;

public class DatikaActivityForMulit extends BaseTitleActivity implements TitleBar.OnTitleListener {

    DatikaActivityForMulit activity;

    @Bind(R.id.datika_gv)
    GridView datikaGv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datika_mulit);
        activity = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.close_w);
        tb.setTitle("答题卡");
    }

    /**
     * Super runs first, so the base handling happens before the screen closes.
     */
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is built on the host activity returned by the base class.
        DatikaAdapterForTii datikaAdapterForTii = new DatikaAdapterForTii(getHostActivity());

        datikaAdapterForTii.setData(AppConstants.datikaList);

        datikaGv.setAdapter(datikaAdapterForTii);

        datikaGv.setOnItemClickListener(new MulitItemClickListener(this));
    }
}
