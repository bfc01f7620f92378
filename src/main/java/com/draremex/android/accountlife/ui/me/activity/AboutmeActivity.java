/*
 * Shows the about page: onCreate inflates the layout and binds the views, after which initTitleBar
 * can configure the title bar and set its heading.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.TitleBar;

/*
 * 关于我们界面
 */
public class AboutmeActivity extends BaseTitleActivity {

  @Bind(R.id.tb) TitleBar tb;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aboutme);
    ButterKnife.bind(this);
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    // Relies on tb having been bound by ButterKnife.bind in onCreate; before that it is null.
    tb.showSettingTitle();
    tb.setTitle("关于我们");
  }

  @Override protected void initData() {
    super.initData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
