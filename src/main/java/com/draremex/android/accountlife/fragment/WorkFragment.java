/*
 * Builds the practical-course home screen: an ad banner, a notice line and a catalog list with a
 * header view. initViews adds the header and then binds views explicitly. registerReceivers
 * creates the adapter and starts three independent AsyncTasks for ads, notices and catalog. Each
 * task reads the cloud store with NETWORK_ELSE_CACHE and updates its own part of the screen.
 * Pull-to-refresh ends when the catalog task completes, and a banner click opens the matching ad's
 * URL.
 */
package com.draremex.android.accountlife.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.ShicaoCollectionListActivity;
import com.draremex.android.accountlife.activity.WebActivity;
import com.draremex.android.accountlife.adapter.WorkScAdapter;
import com.draremex.android.accountlife.domain.BannerItem;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.LiveAdForShicao;
import com.draremex.android.accountlife.domain.ShicaoGonggao;
import com.draremex.android.accountlife.domain.Shicaomulu;
import com.draremex.android.accountlife.event.EventMessage;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.Banner;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends BaseTitleFragment implements Banner.BannerListener {

	ListView listView;			// 实操列表
	@Bind(R.id.bn_ad) Banner bn_ad;				//广告

	private PtrClassicFrameLayout refreshLayout;
	@Bind(R.id.gonggao) LinearLayout gonggao;
	private WorkScAdapter adapter;
	@Bind(R.id.tips) AutoTextView tips;
	int scrollIndex = 0;
	/**
	 * Starts empty and is replaced by the loaded ads only once the banner is shown. Banner
	 * positions index into this list.
	 */
	private List<LiveAdForShicao> adList = new ArrayList<LiveAdForShicao>();

	/**
	 * The delay, in milliseconds, before scrollRunnable first runs after notices load.
	 */
	int bannerInterval = 5000;
	Handler handler = new Handler();
	Runnable scrollRunnable = new ScrollRunnable(this);
    List<ShicaoGonggao> noticeList = new ArrayList<ShicaoGonggao>();
    List<Shicaomulu> catalogList = new ArrayList<Shicaomulu>();

	@Override
	protected boolean shouldBindViews() {
		return false;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_work_fragment, null);
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
		// The pull-to-refresh header is ended by showCatalog through refreshComplete.
		refreshLayout.setPtrHandler(new WorkRefreshHandler(this));
		return view;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// 实操-listview-header
		View header = View.inflate(getActivity(), R.layout.header_work, null);
		// 实操-listview-class
		listView = (ListView) getView().findViewById(R.id.listview);
		listView.addHeaderView(header);
		// Binding happens here, after addHeaderView, which fills bn_ad, gonggao and tips used just
		// below.
		bindViews(getView());
		tb.resetState();
		tb.clearRight();
        tb.setTitle("实操课程");
		bn_ad.setOnBannerListener(this);
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		// The adapter must exist before initHelper, because the catalog task's result is handed to
		// it.
		adapter = new WorkScAdapter(getActivity());
		listView.setAdapter(adapter);
		initHelper();

        listView.setOnItemClickListener(new CatalogItemClickListener(this));
	}

	final void initHelper() {
        // The three tasks have no dependence on one another. Each updates a different view when it
        // finishes.
        new AdLoadTask().execute();
        new NoticeLoadTask().execute();
        new CatalogLoadTask().execute();
	}

	@Override
	public void onBannerClick(int position) {
		// The position is used as an index into adList. For example, position 2 opens the third
		// loaded ad, and only if its URL is non-null and not "".
		String url = adList.get(position).getUrl();
		if (null != url && !"".equals(url)) {
			Intent webView = new Intent(getActivity(), WebActivity.class);
			webView.putExtra("url", url);
			startActivity(webView);
		}
	}
	
	@OnClick(R.id.ask)
    protected void setOnClickfeedback(){
        MobclickAgent.onEvent(getActivity(),"click213");
        if(checkLogin(true)){
            // The shared static title is set before the next screen starts, and only when
            // checkLogin passes.
            TempConsts.title_kefu = "问老会计";
			Intent itnent = new Intent(getActivity(), LoginActivity.class);
			startActivity(itnent);
		}
	}
	
	@OnClick(R.id.videoshoucang)
    protected void setOnClickvideoshoucang(){
        openActivity(ShicaoCollectionListActivity.class);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 广告数据
	class AdLoadTask extends AsyncTask<Void, Void, List<BannerItem>> {

		/**
		 * Kept from the background query so that showAds can publish it as adList on the UI
		 * thread. Its order matches the banner items built from it.
		 */
		private List<LiveAdForShicao> loadedAds;

		@Override
		protected List<BannerItem> doInBackground(Void... params) {
			return  queryAds(params);
		}

		@Override
		protected void onPostExecute(List<BannerItem> bannerItems) {
			showAds(bannerItems);
		}

		/**
		 * Returns null on failure. Items are built in loaded ad order, which becomes adList when
		 * shown, so a banner position is also an index into adList.
		 */
		protected List<BannerItem> queryAds(Void... params) {

			List<BannerItem> bannerList = null;

			try {
				bannerList = new ArrayList<BannerItem>();
				AVQuery<LiveAdForShicao> query = Exchange.getQuery(LiveAdForShicao.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				loadedAds = query.find();

				for (int i = 0; i < loadedAds.size(); i++) {
					// Each item takes its image URL from the ad's file, and the items are added in
					// loaded order.
					bannerList.add(new BannerItem("标题" + 1, loadedAds.get(i).getFile().getUrl()));
				}
			} catch (AVException e) {
				e.printStackTrace();
				bannerList = null;
			}
			return bannerList;
		}

		protected void showAds(List<BannerItem> bannerItems) {
			super.onPostExecute(bannerItems);
			// On a null or empty result, the banner's visibility and adList are left unchanged.
			if (null != bannerItems && bannerItems.size() > 0) {
				bn_ad.setVisibility(View.VISIBLE);
				adList = loadedAds;
				bn_ad.setData(bannerItems);
			}
		}
	}

    // 通知数据
    class NoticeLoadTask extends AsyncTask<Void,Void,List<ShicaoGonggao>> {

        @Override
        protected List<ShicaoGonggao> doInBackground(Void... params) {
            return queryNotice(params);
        }

        @Override
        protected void onPostExecute(List<ShicaoGonggao> shicaoGonggaos) {
            showNotice(shicaoGonggaos);
        }

        protected List<ShicaoGonggao> queryNotice(Void... params){
            List<ShicaoGonggao> list = null;
            try {
                list = new ArrayList<ShicaoGonggao>();
                AVQuery<ShicaoGonggao> query = Exchange.getQuery(ShicaoGonggao.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // Only notices with type 1 are loaded, in ascending "index" order.
                query.whereEqualTo("type", 1);
                query.orderByAscending("index");
                list = query.find();
            } catch (AVException e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }

        protected void showNotice(List<ShicaoGonggao> shicaoGonggaos){
            super.onPostExecute(shicaoGonggaos);
            // The notice is shown only while attached and when at least one exists. The first
            // notice fills tips, and scrollRunnable takes over after bannerInterval.
            if (null != getActivity() && null != shicaoGonggaos && shicaoGonggaos.size() > 0) {
                noticeList = shicaoGonggaos;
                tips.setText(noticeList.get(0).getContent());
                // Callbacks are removed before the new post, so a second load restarts the timer
                // and does not queue a second runnable.
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, bannerInterval);
                gonggao.setVisibility(View.VISIBLE);
            }

        }
    }

    // 目录数据
    class CatalogLoadTask extends AsyncTask<Void,Void,List<Shicaomulu>> {

        @Override
        protected List<Shicaomulu> doInBackground(Void... params) {
            return queryCatalog(params);
        }

        @Override
        protected void onPostExecute(List<Shicaomulu> shicaomulus) {
            showCatalog(shicaomulus);
        }

        protected List<Shicaomulu> queryCatalog(Void... params){
            try {
                AVQuery<Shicaomulu> query2 = Exchange.getQuery(Shicaomulu.class);
                query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query2.orderByAscending("order");
                // Results are written straight into catalogList. On failure the previous list is
                // returned, which is the initial empty list on the first run, so showCatalog never
                // gets null from this method.
                catalogList = query2.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return catalogList;
        }

        protected void showCatalog(List<Shicaomulu> shicaomulus){
            super.onPostExecute(shicaomulus);
            // refreshComplete also sits inside the attached check, so the refresh header is
            // stopped only while the fragment has an activity.
            if (null != getActivity()) {
                // An empty result keeps the adapter's current rows.
                if (shicaomulus != null && shicaomulus.size() > 0) {
                    adapter.setData(shicaomulus);
                }
                refreshLayout.refreshComplete();
            }
        }
    }
    @Subscribe
    public void onMessageEvent(EventMessage event) {
        if (event.shouldRefresh()) {
        }
    }
}
