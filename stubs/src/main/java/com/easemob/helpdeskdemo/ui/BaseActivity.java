// Stand-in for the Easemob helpdesk demo base screen (not served by any registry): a plain FragmentActivity.
package com.easemob.helpdeskdemo.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
