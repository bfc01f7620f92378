/*
 * Shows the practical-course home screen: an ad banner, a rotating notice line and a
 * pull-to-refresh list of course catalogs. createContentView hooks the refresh frame to a
 * RefreshHandler, and initViews finds the list, adds the header and binds the annotated views.
 * loadData creates the list adapter before calling refreshAll. refreshAll starts three AsyncTasks
 * whose results land in the fields bannerAds, notices and catalogs. The banner click, the notice
 * click and the list read those fields, and noticeRunnable is scheduled on handler after notices
 * load.
 */
package com.draremex.android.accountlife.ui.shicao.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.WorkScAdapter;
import com.draremex.android.accountlife.base.fragment.BaseTitleFragment;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.BannerItem;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.LiveAdForShicao;
import com.draremex.android.accountlife.domain.ShicaoGonggao;
import com.draremex.android.accountlife.domain.Shicaomulu;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.shicao.activity.ShicaoCollectionListActivity;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.Banner;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseTitleFragment implements Banner.OnBannerListener {
    @Bind(R.id.bn_ad)
    Banner bn_ad;
    @Bind(R.id.tips)
    AutoTextView tips;

    @Bind(R.id.gonggao)
    LinearLayout gonggao;

    private PtrClassicFrameLayout ptrFrame;
    ListView listView;
    private WorkScAdapter adapter;
    TextView emptyView;
    /**
     * Index into notices of the notice that gonggao opens; it starts at 0, matching the notice
     * LoadNoticeTask displays first.
     */
    int currentNoticeIndex = 0;
    private List<LiveAdForShicao> bannerAds = new ArrayList<>();
    boolean noNetwork = false;
    /**
     * Delay in milliseconds, passed to postDelayed, before noticeRunnable runs after a notice
     * load.
     */
    int noticeInterval = 5000;
    Handler handler = new Handler();
    Runnable noticeRunnable = new NoticeRunnable(this);
    List<ShicaoGonggao> notices = new ArrayList<>();
    List<Shicaomulu> catalogs = new ArrayList<>();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_work_fragment, null);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setPtrHandler(new RefreshHandler(this));
        return view;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected boolean shouldBindViews() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        View headerView = View.inflate(getActivity(), R.layout.header_work, null);
        listView = (ListView) getView().findViewById(R.id.listview);
        emptyView = (TextView) getView().findViewById(R.id.refresh);
        listView.setEmptyView(emptyView);
        listView.addHeaderView(headerView);
        // The annotated fields are set here, after the header view has been added to the list;
        // bn_ad is dereferenced right after, so this call must stay before setOnBannerListener.
        bindViews(getView());
        tb.showSettingTitle();
        tb.hiddenLeft();
        tb.setTitle("实操课程");
        bn_ad.setOnBannerListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        adapter = new WorkScAdapter(getActivity());
        // The adapter must exist before refreshAll, because LoadCatalogTask calls adapter.setData
        // when its query returns.
        listView.setAdapter(adapter);
        refreshAll();
        listView.setOnItemClickListener(new ItemClickListener(this));
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            noNetwork = true;
        }
    }

    final void refreshAll() {
        // The empty view shows a retry hint without network and a loading message otherwise; all
        // three loads start either way, so cached results can still appear offline.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            emptyView.setText(getActivity().getResources().getText(R.string.no_net_try));
        } else {
            emptyView.setText ("正在加载中");
        }
        new LoadBannerTask().execute();
        new LoadNoticeTask().execute();
        new LoadCatalogTask().execute();
    }

    @Override
    public void onClick(int position) {
        // position indexes bannerAds, which LoadBannerTask replaces together with the banner data
        // so that banner item i comes from ad i; an ad without a URL makes the click do nothing.
        String url = bannerAds.get(position).getUrl();
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick(R.id.tips)
    public void gonggao() {
        // Opens the notice at currentNoticeIndex in WebActivity; a null or empty URL makes the
        // click do nothing.
        String url = notices.get(currentNoticeIndex).getUrl();
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ask)
    protected void setOnClickfeedback() {
        MobclickAgent.onEvent(getActivity(), "click213");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "我_下载管理_（已完成）财经法规");
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The feedback screen opens only when the network is up and requireLogin(true) returns
            // true; TempConsts.title_kefu is set first so it is in place before LoginActivity
            // starts.
            if (requireLogin(true)) {
                TempConsts.title_kefu = "问老会计";
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else {
            ToastUtils.show(getActivity(), "世界上最遥远的距离是没网，请连接网络", Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.videoshoucang)
    protected void setOnClickvideoshoucang() {
        navigateTo(ShicaoCollectionListActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class LoadBannerTask extends AsyncTask<Void, Void, List<BannerItem>> {
        private List<LiveAdForShicao> ads;

        @Override
        protected List<BannerItem> doInBackground(Void... params) {
            List<BannerItem> list = null;
            try {
                list = new ArrayList<>();
                AVQuery<LiveAdForShicao> query = Exchange.getQuery(LiveAdForShicao.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // Kept here until onPostExecute hands it to onClick together with the banner data.
                ads = query.find();
                for (int i = 0; i < ads.size(); i++) {
                    // One banner item per ad, in query order, each with the same fixed title and
                    // the URL of the ad's file.
                    list.add(new BannerItem("标题1", ads.get(i).getFile().getUrl()));
                }
            } catch (AVException e) {
                e.printStackTrace();
                // A failed query returns null, so onPostExecute leaves the banner and bannerAds
                // unchanged.
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<BannerItem> list) {
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                bannerAds = ads;
                bn_ad.setVisibility(View.VISIBLE);
                bn_ad.setData(list);
            }
        }
    }

    class LoadNoticeTask extends AsyncTask<Void, Void, List<ShicaoGonggao>> {

        @Override
        protected List<ShicaoGonggao> doInBackground(Void... params) {
            List<ShicaoGonggao> list = null;
            try {
                new ArrayList<ShicaoGonggao>();
                AVQuery<ShicaoGonggao> query = Exchange.getQuery(ShicaoGonggao.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // Only notices with type 1 are loaded, sorted by their index column.
                query.whereEqualTo("type", 1);
                query.orderByAscending("index");
                list = query.find();
            } catch (AVException e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<ShicaoGonggao> list) {
            super.onPostExecute(list);
            if (getActivity() == null) {
                return;
            }
            if (list != null && list.size() > 0) {
                notices = list;
                // The first notice is shown at once. Removing any pending noticeRunnable before
                // posting it again keeps repeated refreshes from queuing several runs, and the
                // next run comes noticeInterval (5000 ms) later.
                tips.setText(notices.get(0).getContent());
                handler.removeCallbacks(noticeRunnable);
                handler.postDelayed(noticeRunnable, noticeInterval);
                gonggao.setVisibility(View.VISIBLE);
            }
        }
    }

    class LoadCatalogTask extends AsyncTask<Void, Void, List<Shicaomulu>> {

        @Override
        protected List<Shicaomulu> doInBackground(Void... params) {
            try {
                AVQuery<Shicaomulu> query = Exchange.getQuery(Shicaomulu.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.orderByAscending("order");
                // On failure, catalogs keeps its earlier contents, initially the empty list, and
                // that list is returned instead.
                catalogs = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return catalogs;
        }

        @Override
        protected void onPostExecute(List<Shicaomulu> list) {
            super.onPostExecute(list);
            if (getActivity() == null) {
                return;
            }
            // A null or empty result leaves the adapter's earlier data in place.
            if (list != null && list.size() > 0) {
                adapter.setData(list);
            }
            // refreshComplete runs even for an empty result, ending the pull-to-refresh state; it
            // is skipped only when the fragment is detached from its activity.
            ptrFrame.refreshComplete();
        }
    }

}
