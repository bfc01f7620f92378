/*
 * Shows a grid built from the intent's exammap, count and title, and closes with result code 1
 * when datika_jiaojuan is tapped. initData configures the title bar and builds a DatikaAdapter
 * over the map. Item taps go to a DatikaItemClickListener given this activity.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.DatikaAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;

import java.util.Map;

public class DatikaActivity extends BaseTitleActivity {

    @Bind(R.id.datika_gv)
    GridView datika_gv;
    @Bind(R.id.datika_jiaojuan)
    LinearLayout datika_jiaojuan;
    private String title = "";
    DatikaActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datika);
        activity = this;
    };

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // count falls back to 1 when the caller leaves it out.
        int count = intent.getIntExtra("count", 1);
        title = intent.getStringExtra("title");
        tb.setTitle(title);
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.close_w);
        Map exammap = (Map) intent.getSerializableExtra("exammap");
        DatikaAdapter adapter = new DatikaAdapter(this, exammap, count);
        datika_gv.setAdapter(adapter);
        datika_gv.setOnItemClickListener(new DatikaItemClickListener(this));
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // 点击交卷
    @OnClick(R.id.datika_jiaojuan)
    public void OnClickJiaoJuan() {
        // The caller can tell this exit apart by result code 1 in its onActivityResult; an empty
        // Intent is sent because no data is returned.
        setResult(1, new Intent());
        finish();
    }

}
