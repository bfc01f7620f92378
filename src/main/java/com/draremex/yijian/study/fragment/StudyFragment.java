/*
 * Drives the study tab screen: a banner, a marquee of today's live courses, a trial-live entry,
 * free and point video shortcuts, and a goods list inside a pull-to-refresh layout. afterCreate
 * builds a StudyPresenter with this fragment as its view, wires views and listeners, then requests
 * data; results come back through the StudyContract.View callbacks such as refreshBanner,
 * refreshToadyLive, getRecomendLive and refreshGoodsList, which fill or hide each section. Goods
 * whose names contain a dash are merged by the text before the first dash into one list entry that
 * carries the ids and sub-names of its group. The page field, shared between the refresh listeners
 * and refreshGoodsList, decides whether a result replaces or extends the list.
 */
package com.draremex.yijian.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.activity.StudyIntegralVideoActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.adapter.StudyGoodsListAdapter;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.presenter.StudyPresenter;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AlarmUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.PaoMaDeng.ComplexViewMF;
import com.draremex.yijian.widget.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This instance serves as click listener, banner adapter, banner delegate and contract view, so
 * both the presenter and the banner call back into it.
 */
public class StudyFragment extends BaseFragment implements View.OnClickListener, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, StudyContract.View {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.scroll_view)
    StickyScrollView scroll_view;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;
    @Bind(R.id.tv_title)
    TextView tv_title;

    // ----------------轮播图--------------
    @Bind(R.id.banner_discover)
    BGABanner mBannerDiscover;
    // ----------------轮播图--------------

    // ----------------跑马灯--------------
    @Bind(R.id.include_rl_today_live)
    LinearLayout include_rl_today_live;
    @Bind(R.id.marqueeView)
    MarqueeView mMarqueeView;
    // ----------------跑马灯--------------

    // ---------------试听---------------
    @Bind(R.id.id_live_name)
    TextView tv_live_name;

    // ---------------试听---------------
    @Bind(R.id.id_free_live)
    LinearLayout free_live_layout;

    // ----------------记录视频--------------
    @Bind(R.id.include_ll_record_video)
    LinearLayout include_ll_record_video;
    @Bind(R.id.iv_free_video)
    ImageView iv_free_video;
    @Bind(R.id.iv_point_video)
    ImageView iv_point_video;
    // ----------------记录视频--------------

    // ----------------商品标题--------------
    @Bind(R.id.id_goods_choose)
    TextView tv_goods_choose;
    // ----------------商品标题--------------

    // ---------------商品列表------------------
    @Bind(R.id.id_goods_list)
    ListView goods_listView;
    // ---------------商品列表------------------

    @Bind(R.id.default_common_view)
    DefaultCommonView everyErrorView;

    @Bind(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;
    @Bind(R.id.rl_null_fill)
    RelativeLayout no_data_layout;
    private ClassicsHeader mClassicsHeader;

    /**
     * Assigned first in afterCreate; every data request and onDestroy go through it, so nothing
     * may use it before afterCreate has run.
     */
    private StudyContract.Presenter mPresenter;
    // ---------------跑马灯------------------

    private MarqueeFactory<RelativeLayout, LiveCourse> marqueeFactory;
    // ---------------跑马灯------------------

    private LiveCourse liveCourse;
    /**
     * Set together with liveCourse only by getRecomendLive; the trial-live click opens
     * LiveActivity only when both are non-null.
     */
    private Goods4SaleVo gs;

    /**
     * Holds the list currently shown; refreshGoodsList replaces its data, the item click reads
     * positions from it, and netError checks its size.
     */
    private StudyGoodsListAdapter studyGoodsListAdapter;

    /**
     * A value of 1 makes refreshGoodsList replace the list and anything larger makes it append;
     * pull-to-refresh resets it to 1 and the load-more listener increments it, though load-more is
     * switched off in initRefreshView.
     */
    private int page = 1; // 页码
    /**
     * Holds the Advo items behind the banner images in the same order, so a banner click position
     * indexes straight into it; replaced by refreshBanner and emptied by hideBanner.
     */
    private ArrayList<Advo> adAllList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_study;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view; initView and initListener run before
        // initData so the adapter and bound views exist by the time the first callbacks from these
        // requests arrive.
        mPresenter = new StudyPresenter(this, StudyRepository.getInstance(getActivity()));
        initView();
        initListener();
        initData();

    }

    public void initView() {

        tv_title.setText(getText(R.string.study_title));
        tv_right_button.setText(getText(R.string.study_right_title));
        tv_right_button.setVisibility(View.VISIBLE);
        iv_left_button.setVisibility(View.GONE);

        initRefreshView();
        initBanner();
        studyGoodsListAdapter = new StudyGoodsListAdapter(getContext());
        goods_listView.setAdapter(studyGoodsListAdapter);

        goods_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the click to the VdsAgent instrumentation before it is handled.
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Reads from the adapter's current data, so the position matches what
                // refreshGoodsList last set; merged entries carry the goodsIdList and
                // goodsNameList filled in by continueGoodsTwo.
                Goods4SaleVo goodsVo = studyGoodsListAdapter.getDatas().get(position);
                Intent intent;
                // goodsKind 5 opens GoodsInfoActivity and every other kind opens LiveInfoActivity;
                // both get the same three extras, with goodsId cast so that it is stored as a long
                // extra.
                if (goodsVo.goodsKind == 5) {
                    intent = new Intent(getActivity(), GoodsInfoActivity.class);
                    intent.putExtra("goods_id", (long)goodsVo.goodsId);
                    intent.putExtra("goods_id_list", goodsVo.goodsIdList);
                    intent.putExtra("goods_name_list", goodsVo.goodsNameList);
                } else {
                    intent = new Intent(getActivity(), LiveInfoActivity.class);
                    intent.putExtra("goods_id", (long)goodsVo.goodsId);
                    intent.putExtra("goods_id_list", goodsVo.goodsIdList);
                    intent.putExtra("goods_name_list", goodsVo.goodsNameList);
                }
                startActivity(intent);
            }
        });
    }

    private void initListener() {
        iv_free_video.setOnClickListener(this);
        iv_point_video.setOnClickListener(this);
        include_rl_today_live.setOnClickListener(this);
        tv_goods_choose.setOnClickListener(this);
        tv_right_button.setOnClickListener(this);
        free_live_layout.setOnClickListener(this);
        everyErrorView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                // A retry from the error view reloads only the goods list, not the banner or the
                // live sections.
                getGoodsListFromNet();
            }
        });
    }

    public void initData() {

        // Banner and today's live are requested only when logged in, otherwise those sections and
        // the trial entry are hidden at once; the goods list is requested in both cases.
        if (spUtil.isLogin()) {

            // A direction id of -1 is sent as null, otherwise as its decimal string, so 7 becomes
            // "7"; getGoodsListFromNet applies the same rule.
            if (spUtil.getDirectionId() == -1) {
                mPresenter.getBannerData(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), null);
            } else {
                mPresenter.getBannerData(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), spUtil.getDirectionId() + "");
            }
            mPresenter.getTodayLive(getActivity(), spUtil.getCategoryId());

        } else {
            hideBanner();
            include_rl_today_live.setVisibility(View.GONE);
            free_live_layout.setVisibility(View.GONE);

        }

        getGoodsListFromNet();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches the goods list again each time the fragment resumes, including after returning
        // from a detail, live or login screen.
        getGoodsListFromNet();
    }

    /**
     * Sends the category id, the child category id and the direction (null for -1), with the other
     * three arguments null; page is not among them and only decides in refreshGoodsList whether
     * the result replaces or extends the list.
     */
    private void getGoodsListFromNet() {
        if (spUtil.getDirectionId() == -1) {
            mPresenter.getGoodsList(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, null, null);
        } else {
            mPresenter.getGoodsList(getActivity(), spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, spUtil.getDirectionId() + "", null);
        }
    }

    private void initRefreshView() {
        ClassicsHeader refreshHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        // With load-more off, the load-more listener below runs only if setEnableLoadmore(true) is
        // called.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, no request is made, so the spinner has to be closed here; online,
                // refreshGoodsList or refreshGoodsListFaild closes it, since page is 1 at that
                // point.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    page = 1;
                    getGoodsListFromNet();
                } else {
                    refreshlayout.finishRefresh();
                    ToastUtil.show(getActivity(), R.string.public_network_error_text);
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // page grows by one and the loader closes at once; the next refreshGoodsList
                    // then appends its items unless a pull-to-refresh has reset page first.
                    page++;

                    refreshlayout.finishLoadmore();
                } else {
                    refreshlayout.finishLoadmore();
                    ToastUtil.show(getActivity(), R.string.public_network_error_text);
                }
            }
        });
    }

    @Override
    public void setPtrRefreshView(boolean enable) {

    }


    /**
     * 初始化banner
     */
    private void initBanner() {
        // The delegate receives item clicks and the adapter fills each ImageView; both are routed
        // back to onBannerItemClick and fillBannerItem in this class.
        mBannerDiscover.setDelegate(this);
        mBannerDiscover.setAdapter(this);
    }

    /**
     * 轮播图更新
     *
     * @param advoArrayList 轮播图资源
     */
    @Override
    public void refreshBanner(ArrayList<Advo> advoArrayList) {
        // Stored before the size checks so that a click position maps into the same list that
        // produced the image URLs.
        adAllList = advoArrayList;
        // Two or more ads turn on auto-play and user scrolling, and exactly one ad is shown
        // without auto-play; with an empty list neither branch runs, so the banner keeps its
        // earlier data.
        if (advoArrayList.size() > 1) {
            ArrayList<String> bannerList = new ArrayList<>();
            for (Advo advo : advoArrayList) {
                bannerList.add(advo.imgUrl);
            }
            // The second argument is the list of tip texts, passed empty so the items show no
            // captions.
            mBannerDiscover.setData(bannerList, new ArrayList<String>());
            mBannerDiscover.setAutoPlayAble(true);
            mBannerDiscover.setAllowUserScrollable(true);
        } else if (advoArrayList.size() == 1) {
            ArrayList<String> bannerList = new ArrayList<>();
            for (Advo advo : advoArrayList) {
                bannerList.add(advo.imgUrl);
            }
            mBannerDiscover.setData(bannerList, new ArrayList<String>());

            mBannerDiscover.setAutoPlayAble(false);
        }

        if (mBannerDiscover != null) {
            mBannerDiscover.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is an image URL taken from refreshBanner; banner_default is shown while loading
        // and on failure, and dontAnimate turns off Glide's fade-in on each reused item view.
        Glide.with(getActivity()).load(model)
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // position comes from the banner and indexes adAllList in the same order as the URLs; the
        // size check makes clicks do nothing after hideBanner has emptied the list.
        if (adAllList.size() > 0 && adAllList.get(position) != null) {
            mPresenter.onBannerClick(getActivity(), adAllList.get(position));
        }
    }

    @Override
    public void hideBanner() {
        // Clearing the list makes onBannerItemClick ignore any click that still arrives after the
        // banner is hidden.
        adAllList.clear();
        if (mBannerDiscover != null) {
            mBannerDiscover.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新跑马灯
     *
     * @param liveCourses 直播数据
     */
    @Override
    public void refreshToadyLive(ArrayList<LiveCourse> liveCourses) {
        // A new ComplexViewMF is built on every call, so the item click and remind listeners below
        // are attached again to each new factory.
        include_rl_today_live.setVisibility(View.VISIBLE);
        marqueeFactory = new ComplexViewMF(getActivity());
        marqueeFactory.setData(liveCourses);
        mMarqueeView.setAnimInAndOut(R.anim.top_in, R.anim.bottom_out);
        mMarqueeView.setMarqueeFactory(marqueeFactory);
        //1个数据不会动
        if (liveCourses.size() != 1) {
            // Runs for any count other than one, including an empty list.
            mMarqueeView.startFlipping();
        }
        // 为item设置点击事件
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<RelativeLayout, LiveCourse>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<RelativeLayout, LiveCourse> mHolder) {
                // The network is checked at click time, so a course that was loaded online still
                // does not open while offline.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.public_network_error_text);
                } else {
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    intent.putExtra("isLive", true);
                    // mHolder.data is the clicked LiveCourse; isLive true marks it as a live
                    // entry, unlike the trial entry in onClick, which passes false.
                    intent.putExtra("liveInfo", mHolder.data);
                    startActivity(intent);
                }
            }
        });

        ((ComplexViewMF) marqueeFactory).setRemindClickListener(new ComplexViewMF.RemindListener() {
            @Override
            public void remindClickListener(View view, LiveCourse courseInfo) {
                // The stored flag for liveName drives the toggle: if it is set, the alarm at
                // startTime is cancelled, otherwise one is set 300000 ms earlier; for example,
                // startTime 1000000 gives a trigger at 700000.
                if (spUtil.isAlertLive(courseInfo.liveName)) {
                    AlarmUtils.closeAlarm(getActivity(), courseInfo.startTime);
                } else {
                    // 开播前5分钟提醒
                    AlarmUtils.openAlarm(getActivity(), courseInfo.startTime - 5 * 60 * 1000, courseInfo.startTime, courseInfo.liveName);
                }

                // The flag is flipped after the alarm call and read back to pick the button text;
                // two courses that share a liveName share one flag.
                spUtil.setAlertLive(!spUtil.isAlertLive(courseInfo.liveName), courseInfo.liveName);
                ((TextView) view).setText(spUtil.isAlertLive(courseInfo.liveName) ? "已预约" : "预约直播");
            }
        });
    }

    @Override
    public void refreshToadyLiveFaild() {
        // Hides the whole marquee section when the today-live request fails.
        include_rl_today_live.setVisibility(View.GONE);
    }

    /**
     * 列数据更新
     */
    @Override
    public void refreshGoodsList(ArrayList<Goods4SaleVo> goodsDataBeans) {
        // Splits the goods into dashed names, which get merged, and plain names; merged entries
        // come first, then the plain ones in arrival order. Example: [A-1, B, A-2] becomes [A
        // carrying A-1 and A-2, B].
        ArrayList<Goods4SaleVo> dashlist = new ArrayList<Goods4SaleVo>();
        ArrayList<Goods4SaleVo> commonlist = new ArrayList<Goods4SaleVo>();
        ArrayList<Goods4SaleVo> finallist = new ArrayList<Goods4SaleVo>();
        for (Goods4SaleVo goods : goodsDataBeans) {
            if (goods.goodsName.contains("-")) {
                dashlist.add(goods);
            } else {
                commonlist.add(goods);
            }
        }
        if (dashlist.size() > 0) {
            finallist.addAll(reorganizationGoodsDataTwo(dashlist));
        }
        if (commonlist.size() > 0) {
            finallist.addAll(commonlist);
        }

        // Page 1 replaces the adapter data and ends the refresh; any other page copies the current
        // items, appends the new ones and ends the load-more. Merging runs only within one batch,
        // so a title spread over two pages gives two entries.
        if (page == 1) {
            studyGoodsListAdapter.setDatas(finallist);
            studyGoodsListAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
        } else {
            List<Goods4SaleVo> list = studyGoodsListAdapter.getDatas();
            ArrayList<Goods4SaleVo> all = new ArrayList<Goods4SaleVo>();

            // The current items are copied into a new list before appending, so setDatas gets a
            // list separate from the one the adapter held.
            for (int m = 0; m < list.size(); m++) {
                all.add(list.get(m));
            }
            all.addAll(finallist);

            studyGoodsListAdapter.setDatas(all);
            studyGoodsListAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadmore();
        }

        // 移出缺省页
        everyErrorView.setVisibility(View.GONE);
        // The placeholders that the failure callbacks can show are hidden before the list is made
        // visible again.
        no_data_layout.setVisibility(View.GONE);

        goods_listView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a LinkedHashMap from the prefix before the first dash to its goods, so groups keep
     * the order in which their first member arrived; "Math-Basic" and "Math-Pro" share the key
     * "Math".
     */
    private ArrayList<Goods4SaleVo> reorganizationGoodsDataTwo(ArrayList<Goods4SaleVo> goodsDataBeans) {
        //1.重新组立数据
        Map<String, ArrayList<Goods4SaleVo>> map = new LinkedHashMap<>();

        for (Goods4SaleVo goods : goodsDataBeans) {
            if (goods.goodsName.contains("-")) {
                // indexOf finds the first dash, so "A-B-C" is grouped under "A".
                String title = goods.goodsName.substring(0, goods.goodsName.indexOf("-"));
                if (map.get(title) != null) {
                    map.get(title).add(goods);
                } else {
                    ArrayList<Goods4SaleVo> tempList = new ArrayList<>();
                    tempList.add(goods);
                    map.put(title, tempList);
                }
            }
        }

        //2.开始加工
        return continueGoodsTwo(map);
    }

    /**
     * 重组 - 同一标题的商品合并为一项，选取价格最低的商品
     */
    private ArrayList<Goods4SaleVo> continueGoodsTwo(Map<String, ArrayList<Goods4SaleVo>> map) {
        ArrayList<Goods4SaleVo> resultGoods = new ArrayList<>();

        // title and the chosen item persist across loop iterations; each group sets title again
        // from its own members before using it.
        Goods4SaleVo havedGoodsDataBean = null;
        String title = "";
        for (Map.Entry<String, ArrayList<Goods4SaleVo>> entry : map.entrySet()) {
            ArrayList<Goods4SaleVo> tempList = entry.getValue();
            // The minimum starts at the first item's amount with index 0, and a later item
            // replaces it only when strictly cheaper, so ties keep the earliest; amounts 30, 20,
            // 20 select index 1.
            float price = tempList.get(0).amount;
            int listIdx = 0;

            ArrayList<Long> idList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();

            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).goodsName.contains("-")) {
                    title = tempList.get(i).goodsName.substring(0, tempList.get(i).goodsName.indexOf("-"));
                    // subTitle is everything after the first dash, so "A-B-C" gives "B-C"; idList
                    // and nameList stay aligned index by index with tempList.
                    String subTitle = tempList.get(i).goodsName.substring(tempList.get(i).goodsName.indexOf("-") + 1, tempList.get(i).goodsName.length());

                    idList.add(Long.valueOf(tempList.get(i).goodsId));
                    nameList.add(subTitle);

                    if (tempList.get(i).amount < price) {
                        price = tempList.get(i).amount;
                        listIdx = i;
                    }
                }
            }


            if (idList.size() > 0 && nameList.size() > 0) {
                // A one-item group uses that item, otherwise the cheapest one is used. That object
                // is changed in place: its name becomes the shared title and it carries every id
                // and sub-name of the group, which the list click then passes to the detail
                // screen.
                if (tempList.size() == 1) {
                    havedGoodsDataBean = tempList.get(0);
                } else {
                    havedGoodsDataBean = tempList.get(listIdx);
                }
                havedGoodsDataBean.goodsIdList = idList;
                havedGoodsDataBean.goodsNameList = nameList;
                havedGoodsDataBean.goodsName = title;
            }
            resultGoods.add(havedGoodsDataBean);

        }

        return resultGoods;
    }


    @Override
    public void refreshGoodsListFaild() {
        // On the first page a failure hides the list and the trial entry and shows the no-data
        // placeholder; on later pages only the load-more spinner closes and the loaded items stay.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();

            goods_listView.setVisibility(View.GONE);

            // 显示缺省页提示
            if (free_live_layout != null) {
                free_live_layout.setVisibility(View.GONE);
            }
            everyErrorView.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.finishLoadmore();
        }
    }


    @Override
    public void getRecomendLive(LiveCourse course, Goods4SaleVo goodsInfo) {
        // Kept for the trial-live click in onClick, which passes both to LiveActivity.
        liveCourse = course;
        gs = goodsInfo;

        tv_live_name.setText(liveCourse.liveName);

        free_live_layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void getRecomendLiveFaild() {
        if (free_live_layout != null) {
            free_live_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void netError() {
        // If items are already shown, the error view stays hidden and the old list stays on
        // screen; only an empty or missing list is replaced by the network-error placeholder.
        if (studyGoodsListAdapter != null && studyGoodsListAdapter.getDatas() != null && studyGoodsListAdapter.getDatas().size() > 0) {
            everyErrorView.setVisibility(View.GONE);
        } else {
            everyErrorView.setVisibility(View.VISIBLE);
            no_net_error_layout.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_right_button:
                // Goes to the user's courses when logged in, otherwise to login without the "tag"
                // extra that goLogin adds.
                if (spUtil.isLogin()) {
                    startActivity(new Intent(getActivity(), StudyMyCourseActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_free_video:
                mPresenter.onFreeVideoClick(getActivity(), spUtil.getCategoryId());
                break;
            case R.id.iv_point_video:
                mPresenter.onPointVideoClick(getActivity(), spUtil.getCategoryId());
                break;
            case R.id.id_free_live:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Both fields stay null until getRecomendLive has run, so before that callback
                    // this click does nothing even when online.
                    if (liveCourse != null && gs != null) {
                        Intent intent = new Intent(getActivity(), LiveActivity.class);
                        intent.putExtra("isLive", false);
                        intent.putExtra("liveInfo", liveCourse);
                        intent.putExtra("IS_AUDITION", true); // true 是试听商品，false 购买商品
                        intent.putExtra("AUDITION_GOODS_DATA_BEAN", gs);  //(将商品信息传入直播间App已经购买/未购买的判断)
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(getActivity(), R.string.public_network_error_text);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void goRewardDetails(String goUrl) {

        WebViewActivity.startAction(getActivity(), goUrl, "");
    }

    @Override
    public void goGoodsInfo(long goodsId) {
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void goLiveInfo(long goodsId) {
        Intent intent = new Intent(getActivity(), LiveInfoActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void goFreeVideo() {
        if (spUtil.isLogin()) {

            startActivity(new Intent(getActivity(), StudyFreeVideoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void goPointVideo() {
        if (spUtil.isLogin()) {

            startActivity(new Intent(getActivity(), StudyIntegralVideoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void goLivingActivity(boolean isLive, String key, LiveCourse course) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("isLive", isLive);
        // The course is stored under the caller's key, unlike the fixed "liveInfo" key used by the
        // marquee and trial entries.
        intent.putExtra(key, course);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Adds the tag "other", which the login launches from the right button and the video
        // shortcuts do not send.
        intent.putExtra("tag", "other");
        startActivity(intent);
    }

    @Override
    public void showWrongParamToast() {
        ToastUtil.show(getActivity(), "参数错误");
    }

    @Override
    public void showWrongNetworkToast() {
        ToastUtil.show(getActivity(), R.string.public_network_error_text);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(getActivity(), true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public void showNewCustomGiftToast() {
        ToastUtil.show(getActivity(), R.string.mast_teacher_receive_tip);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is assigned in afterCreate, so this call relies on afterCreate having run for
        // this instance.
        mPresenter.onDestroy();
    }


}
