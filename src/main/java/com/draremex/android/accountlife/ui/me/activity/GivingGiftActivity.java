/*
 * Shows the gift text of a bought course and the user's postal address. The course comes in as a
 * string extra, parsed with parseAVObject. The activity is registered on EventBus from onCreate to
 * onDestroy, so an AddressEvent redraws the address. 添加地址 opens AddAddressActivity. 确定 passes the
 * course on to CourseNoticeActivity and finishes.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.AddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赠送礼品: after buying a course that comes with a gift, shows the gift and the postal address it
 * goes to (editable in AddAddressActivity); 确定 continues to the course notice.
 */
public class GivingGiftActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView tvGivingInfo;
    private TextView tvAddress;
    private LiveCourse liveCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giving_gift);
        // Registered here and unregistered in onDestroy, so AddressEvent reaches the activity only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        // Hides the title bar's left button.
        tb.hiddenLeft();
        tb.setTitle(R.string.giving_gift_title);
    }

    @Override
    protected void initData() {
        super.initData();
        tvGivingInfo = (TextView) findViewById(R.id.tv_giving_info);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        try {
            // If the extra is missing or parsing fails, liveCourse stays null: no gift text is
            // shown, and 确定 only finishes.
            liveCourse = (LiveCourse) LiveCourse.parseAVObject(getIntent().getStringExtra("LiveCourse"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liveCourse != null && liveCourse.getGivingInfo() != null) {
            // The gift info is HTML, rendered with Html.fromHtml.
            tvGivingInfo.setText(Html.fromHtml(liveCourse.getGivingInfo()));
        }
        showAddress();
        findViewById(R.id.bt_add_address).setOnClickListener(this);
        findViewById(R.id.btn_change_exam_ok).setOnClickListener(this);
    }

    private void showAddress() {
        User user = getCurrentUser();
        // An empty recipient counts as no address, and the placeholder text is shown.
        if (user == null || TextUtils.isEmpty(user.getRecipient())) {
            tvAddress.setText(R.string.giving_gift_no_address);
        } else {
            // First line is recipient and phone, second line is area and street address.
            tvAddress.setText(user.getRecipient() + " " + user.getRecipientPhone() + "\n"
                    + user.getRecipientArea() + " " + user.getRecipientAddress());
        }
    }

    @Subscribe
    public void onAddressEvent(AddressEvent event) {
        // Reads the current user again, so an address saved in another screen shows here.
        showAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_address:
                openActivity(AddAddressActivity.class);
                break;
            case R.id.btn_change_exam_ok:
                if (liveCourse != null) {
                    // Passes the course on in the same string form, under the same "LiveCourse"
                    // key.
                    Intent intent = new Intent(this, CourseNoticeActivity.class);
                    intent.putExtra("LiveCourse", liveCourse.toString());
                    startActivity(intent);
                }
                // Finishes whether or not the course could be passed on.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy(), so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
