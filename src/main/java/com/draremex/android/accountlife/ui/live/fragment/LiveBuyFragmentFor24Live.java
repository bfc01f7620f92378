/*
 * Shows a live course for purchase and checks whether the signed-in user already owns it. The
 * course is handed in through setLiveCourse, and each onResume with a course set counts the user's
 * purchase records for it on the server. That count goes to BuyCountCallback, and clicks on the
 * buy text go to BuyClickListener; both receive this fragment.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;

public class LiveBuyFragmentFor24Live extends BaseFragment {
    @Bind(R.id.tv_buy)
    TextView tvBuy;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * Stays null until setLiveCourse is called, and while it is null onResume skips the purchase
     * check.
     */
    LiveCourse liveCourse;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_buy_fragment_for24live, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        tvBuy.setOnClickListener(new BuyClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(liveCourse != null)
            checkPurchased(liveCourse.getObjectId());
    }

    public void setLiveCourse(LiveCourse liveCourse) {
        this.liveCourse = liveCourse;
    }

    @Override
    protected void initExtras() {
        super.initExtras();
    }

    /**
     * Does nothing when no user is signed in. NETWORK_ELSE_CACHE asks the server first and falls
     * back to a cached count only if that request fails, and the count runs off the main thread.
     */
    private void checkPurchased(String objectId) {
        if (getCurrentUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getCurrentUser());
            query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("objectId", objectId));
            query.countInBackground(new BuyCountCallback(this));
        }
    }

}
