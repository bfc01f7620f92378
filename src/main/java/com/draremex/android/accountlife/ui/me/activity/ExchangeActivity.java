/*
 * Shows the exchange center: the user's price balance, an ad banner built from ActivityConent
 * records, and a list of Exchange items fetched with AVQuery. initData sets up the adapter and
 * calls loadExchangeData. That method starts ExchangeLoadTask for the banner and the list, and a
 * separate background query for the first MoneyHint through FirstExchangeCallback. Tapping a
 * banner or list item stores the Exchange in AppConstants.currentExchange and opens
 * ExchangeDetailActivity with request code 8. A successful result, or onExchangeSucceeded, reloads
 * the price and all data. activityContents and bannerItems are written by the background task and
 * read on the UI thread.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.woblog.android.downloader.utils.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ExchangeAdapter;
import com.draremex.android.accountlife.base.activity.BaseExchangeActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.ActivityConent;
import com.draremex.android.accountlife.domain.BannerItem;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.ExchangeAccount;
import com.draremex.android.accountlife.domain.MoneyHint;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.view.Banner;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 兑换中心
 */

public class ExchangeActivity extends BaseExchangeActivity implements ExchangeAdapter.AdapterClickListener, Banner.OnBannerListener{

    @Bind(R.id.bn_ad)
    Banner bn_ad;
    @Bind(R.id.tv_me_price)
    TextView tv_me_price;
    @Bind(R.id.tv_price_rule)
    TextView tv_price_rule;

    /**
     * This field is not bound by ButterKnife. initViews finds it, and only its item clicks come
     * from the binder.
     */
    ListView listView;

    private ExchangeAdapter adapter;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * The task clears and refills this list on its background thread for each load, and
     * applyResult passes it to the banner.
     */
    private ArrayList<BannerItem> bannerItems = new ArrayList<>();
    /**
     * This list is replaced on every load. Banner item i is built from element i, so onClick can
     * index it directly by banner position.
     */
    private List<ActivityConent> activityContents;
    /**
     * The dialog is built lazily on the first showMoneyHint and reused afterwards.
     */
    private Dialog dialog;
    MoneyHint moneyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // ExchangeRefreshListener handles the pull-to-refresh gesture, and applyResult ends the
        // refresh indicator.
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new ExchangeRefreshListener(this));
    }



    @Override
    protected boolean isLoginRequired() {
        // Returning false lets the screen open without a logged-in user, and initData then falls
        // back to showing 0 as the balance.
        return false;
    }

    @OnClick(R.id.tv_price_rule)
    public void tv_price_rule(View view){
        // Until a MoneyHint is held, tapping the rule link does nothing, not even tracking.
        if(moneyHint != null) {
            MobclickAgent.onEvent(getActivityContext(), "click87");
            AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "兑换中心_赚学币攻略");
            showMoneyHint(moneyHint);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        View header = View.inflate(getActivityContext(), R.layout.header_exchange, null);
        listView = (ListView) findViewById(R.id.lv);
        // The header takes list position 0, so every item position is one higher than its adapter
        // index.
        listView.addHeaderView(header);
        onViewsCreated();
        TextUtils.underLine(tv_price_rule);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle(R.string.dh_center);
        // When requireLogin(false) returns false, setPriceText is skipped and the balance reads
        // "0".
        if (requireLogin(false)) {
            setPriceText(tv_me_price);
        } else {
            tv_me_price.setText("0");
        }
        adapter = new ExchangeAdapter(getActivityContext());
        listView.setAdapter(adapter);
        loadExchangeData();
    }

    final void loadExchangeData() {
        // The list/banner task and the MoneyHint query run independently, and neither waits for
        // the other.
        new ExchangeLoadTask().execute((Void[]) null);
        AVQuery<MoneyHint> query = Exchange.getQuery(MoneyHint.class);
        // NETWORK_ELSE_CACHE tries the network first and uses the cached result only if that
        // fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.getFirstInBackground(new FirstExchangeCallback(this));
    }

    @Override
    protected void refreshPrice() {
        super.refreshPrice();
        setPriceText(tv_me_price);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        bn_ad.setOnBannerListener(this);
        adapter.setAdapterClickListener(this);
    }

    @Override
    public void onClick(int position) {
        MobclickAgent.onEvent(getActivityContext(), "click301");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "我_兑换中心_广告位");
        // The position maps one to one onto activityContents, matching the banner order built in
        // queryExchanges.
        ActivityConent conent = activityContents.get(position);
        // A linked exchange takes priority over a URL. If the content has neither, the tap is
        // tracked but nothing opens.
        if (conent.getExchange() != null) {
            openExchangeDetail(conent.getExchange(), true);
        } else if (conent.getUrl() != null && !conent.getUrl().equals("")) {
            Intent mIntent = new Intent(this, WebActivity.class);
            mIntent.putExtra("url", conent.getUrl());
            startActivity(mIntent);
        }
    }

    @Override
    public void onAdapterClick(int position) {
        onExchangeClick(adapter.getExchange(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Request code 8 matches the code used by openExchangeDetail.
        case 8:
            if (RESULT_OK == resultCode) {
                reloadData();
                // Reload runs before refreshPrice, so setPriceText is called twice: once in
                // reloadData and once here.
                refreshPrice();
            }
            break;

        default:
            break;
        }
        // The parent sees the result only after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any pending toast so that it does not linger over the next screen.
        ToastUtils.cancel();
    }

    @OnItemClick(R.id.lv)
    public void onItemClick(int position) {
        MobclickAgent.onEvent(getActivityContext(), "click90");
        AnalyticsTracker.getInstance().trackEvent(getActivityContext(), "兑换中心_兑换_列表页");
        // the list has a header view, so item positions are shifted by one
        if (position < listView.getHeaderViewsCount()) {
            return;
        }
        // With one header, tapping the first exchange gives position 1, and 1 - 1 = 0 selects
        // adapter index 0.
        openExchangeDetail(adapter.getExchange(position -1), false);
    }

    private void openExchangeDetail(Exchange exchange, boolean isQuery) {
        Intent intent = new Intent(getActivityContext(), ExchangeDetailActivity.class);
        // The exchange goes through the static AppConstants.currentExchange, not the intent. The
        // detail screen sees whatever was stored there last.
        AppConstants.currentExchange = exchange;
        intent.putExtra("isQuery", isQuery);
        // The exchange is handed over through the static field above, so only isQuery goes through
        // the intent.
        launchForResult(intent, 8);
    }

    @Override
    protected void onExchangeSucceeded(Exchange exchange, ExchangeAccount exchangeAccount) {
        super.onExchangeSucceeded(exchange, exchangeAccount);
        reloadData();
    }

    private void reloadData() {
        setPriceText(tv_me_price);
        loadExchangeData();
    }

    protected void showMoneyHint(MoneyHint moneyHint){
        ToastUtils.cancel();
        // The text is set only when the dialog is first built. Later calls with a different
        // MoneyHint still show the first one's content.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.dialog_money_hint, null);
            ImageView iv_close_dialog = (ImageView)view.findViewById(R.id.iv_close_dialog);
            TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
            TextView tv_using_method = (TextView)view.findViewById(R.id.tv_using_method);
            // Html.fromHtml renders the hint's markup as styled text in the dialog.
            tv_title.setText(Html.fromHtml(moneyHint.getContent()));
            tv_using_method.setText(Html.fromHtml(moneyHint.getOther()));
            iv_close_dialog.setOnClickListener(new DialogCloseClickListener(this));

            dialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(view);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void dismissMoneyHint(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * This is an inner class, so it can reach the activity's fields. The queries run in
     * doInBackground, and the results are applied on the UI thread in onPostExecute.
     */
    class ExchangeLoadTask extends AsyncTask<Void, Void, List<Exchange>> {
        @Override
        protected List<Exchange> doInBackground(Void... params) {
            return queryExchanges(params);
        }

        /**
         * Each find() call blocks, which is why this runs on the task's background thread. Any
         * AVException ends the whole load with null.
         */
        protected List<Exchange> queryExchanges(Void... params) {
            try {
                AVQuery<ActivityConent> query1 = Exchange.getQuery(ActivityConent.class);
                query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query1.include("exchange.usingMethod");
                query1.include("exchange.usingMethod");
                activityContents = query1.find();
                // The banner list is cleared before refilling, so a reload replaces the old
                // banners instead of appending to them.
                bannerItems.clear();
                for (int i = 0; i < activityContents.size(); i++) {
                    // Titles are numbered by index. The image URL comes from each content's image,
                    // and a content with no image would fail here.
                    bannerItems.add(new BannerItem("标题" + i, activityContents
                            .get(i).getImage().getUrl()));
                }

                AVQuery<Exchange> query = Exchange.getQuery(Exchange.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // Only exchanges whose status is 0 are listed, sorted by ascending index.
                query.whereEqualTo("status", 0);
                query.include("usingMethod");
                final List<Exchange> exchanges = query.orderByAscending("index").find();
                if (requireLogin(false)) {
                    AVQuery<ExchangeAccount> queryEA = Exchange.getQuery(ExchangeAccount.class);
                    queryEA.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    queryEA.whereEqualTo("user", getCurrentUser());
                    List<ExchangeAccount> exchangeAccounts = queryEA.find();
                    // attach the user's accounts to the matching exchanges
                    for (int i = 0; i < exchangeAccounts.size(); i++) {
                        // Every account is compared with every exchange by objectId. If two
                        // accounts point to the same exchange, the one later in the list is the
                        // one kept.
                        for (int j = 0; j < exchanges.size(); j++) {
                            if (exchangeAccounts.get(i).getExchange().getObjectId()
                                    .equals(exchanges.get(j).getObjectId())) {
                                exchanges.get(j).setExchangeAccount(exchangeAccounts.get(i));
                            }
                        }
                    }
                }
                return exchanges;
            } catch (AVException e) {
                e.printStackTrace();
            }
            // Returning null tells applyResult to keep the adapter's current list.
            return null;
        }

        @Override
        protected void onPostExecute(List<Exchange> exchanges) {
            applyResult(exchanges);
        }

        protected void applyResult(List<Exchange> exchanges) {
            super.onPostExecute(exchanges);
            // A null or empty result leaves the previous list on screen instead of clearing it.
            if (exchanges != null && exchanges.size() > 0) {
                adapter.setExchanges(exchanges);
            }
            // The banner keeps its old images when no content came back.
            if (bannerItems != null && bannerItems.size() > 0) {
                bn_ad.setData(bannerItems);
            }
            // This runs on success and on failure, so the pull-to-refresh indicator always stops.
            ptrFrame.refreshComplete();
        }
    }

}
