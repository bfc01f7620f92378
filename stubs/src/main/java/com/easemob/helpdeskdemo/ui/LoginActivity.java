// Stand-in for the Easemob helpdesk entry screen (not served by any registry): customer service is not reachable, so it says so.
package com.easemob.helpdeskdemo.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.easemob.easeui.widget.TempConsts;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TempConsts.title_kefu);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(TempConsts.title_kefu + "暂不可用");
        setContentView(text);
    }
}
