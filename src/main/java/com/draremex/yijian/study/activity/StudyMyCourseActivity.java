/*
 * Lists the signed-in user's courses and, when there are none or the user is signed out, shows one
 * recommended course instead. initData chooses the path: MyCoursePresent answers with
 * refreshMyCourseData or refreshMyCourseFail. The latter falls back to StudyPresenter's goods
 * list, which answers with refreshGoodsList or refreshGoodsListFaild. Both lists are set up in
 * findView, and their clicks open the matching detail screen, while the callbacks switch the
 * status view, empty layout and recommend section on and off.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.StudyGoodsListAdapter;
import com.draremex.yijian.study.adapter.StudyMyCourseAdapter;
import com.draremex.yijian.study.contract.MyCourseView;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.study.presenter.StudyPresenter;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class StudyMyCourseActivity extends BaseNotifyColorActivity implements MyCourseView,StudyContract.GoodsListView{

    @Bind(R.id.id_my_goods_list)
    RecyclerView my_goods_list_view;

    /**
     * Starting list handed to the adapter; later course data goes through adapter.setData rather
     * than being added here.
     */
    private ArrayList<LiveGoods.DataEntity> goodsList = new ArrayList<LiveGoods.DataEntity>();

    private StudyMyCourseAdapter adapter;

    @Bind(R.id.rl_null_fill)
    RelativeLayout rl_null_fill;

    private int page = 1;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.default_common_view)
    DefaultCommonView every_status_view;

    @Bind(R.id.iv_left_button)
    ImageView iv_back;

    @Bind(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;

    private MyCoursePresent coursePresent;

    @Bind(R.id.id_recommend_listview)
    ListView recommend_listView;

    @Bind(R.id.ll_recommend_course)
    LinearLayout recommend_layout;

    private StudyGoodsListAdapter studyGoodsListAdapter;

    private StudyPresenter presenter;

    @Bind(R.id.id_recommend_iv)
    ImageView recommend_iv;

    @Override
    protected void beforeSetContentView() {
        // Both presenters take this activity as their view, so it receives the callbacks below.
        presenter = new StudyPresenter(this, StudyRepository.getInstance(this));
        coursePresent = new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_course;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {
        initTitle(getString(R.string.my_class));
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        my_goods_list_view.setLayoutManager(fullyLinearLayoutManager);
        my_goods_list_view.setHasFixedSize(false);
        my_goods_list_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyMyCourseAdapter(this, goodsList);
        my_goods_list_view.setAdapter(adapter);
        // A course tap opens StudyMyModuleActivity with the whole course entry passed under
        // "goods".
        adapter.setOnItemClickListener(new StudyMyCourseAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, LiveGoods.DataEntity dataEntity) {
                        Intent intent = new Intent(StudyMyCourseActivity.this, StudyMyModuleActivity.class);
                        intent.putExtra("goods", dataEntity);
                        startActivity(intent);
            }
        });
        studyGoodsListAdapter = new StudyGoodsListAdapter(this);
        recommend_listView.setAdapter(studyGoodsListAdapter);
        recommend_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Goods4SaleVo goods = studyGoodsListAdapter.getDatas().get(position);
                Intent intent;
                // goodsKind 5 opens GoodsInfoActivity and every other kind opens LiveInfoActivity.
                // Both get the same id, id list and name list extras, with goodsId widened to
                // long.
                if (goods.goodsKind == 5) {
                    intent = new Intent(StudyMyCourseActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("goods_id", (long) goods.goodsId);
                    intent.putExtra("goods_id_list", goods.goodsIdList);
                    intent.putExtra("goods_name_list", goods.goodsNameList);
                } else {
                    intent = new Intent(StudyMyCourseActivity.this, LiveInfoActivity.class);
                    intent.putExtra("goods_id", (long) goods.goodsId);
                    intent.putExtra("goods_id_list", goods.goodsIdList);
                    intent.putExtra("goods_name_list", goods.goodsNameList);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // Retry reruns initData, so the signed-in check is made again.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Signed-in users get their own courses for the current category; signed-out users go
        // straight to the recommended goods.
        if (spUtil.isLogin()) {
            coursePresent.getMyCourse(spUtil.getCategoryId(), this);
        } else {
            getGoodsListFromNet();
        }
    }

    private void getGoodsListFromNet() {
        // A direction id of -1 sends null as the direction. Any other id is sent as a string, so 4
        // becomes "4".
        if (spUtil.getDirectionId() == -1) {
            presenter.getGoodsList(this,spUtil.getCategoryId(), spUtil.getCategoryChildId(), null,null,null);
        } else {
            presenter.getGoodsList(this,spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, spUtil.getDirectionId()+"",null);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void refreshGoodsList(ArrayList<Goods4SaleVo> data) {
        // Only the first returned goods is kept, so one recommendation is shown. An empty result
        // keeps the adapter's previous data, while the section is still made visible.
        if (data.size() > 0) {
            ArrayList<Goods4SaleVo> datas = new ArrayList<>();
            datas.add(data.get(0));
            studyGoodsListAdapter.setDatas(datas);
        }
        recommend_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshGoodsListFaild() {
        // When recommendations fail, the empty-data layout is shown and the recommend section and
        // its image are hidden.
        rl_null_fill.setVisibility(View.VISIBLE);
        recommend_iv.setVisibility(View.GONE);
        recommend_layout.setVisibility(View.GONE);
    }

    @Override
    public void refreshMyCourseData(ArrayList<LiveGoods.DataEntity> data) {
        // Course data replaces the adapter's contents and hides the status and empty views; the
        // recommend section is left as it is.
        adapter.setData(data);
        every_status_view.setVisibility(View.GONE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshMyCourseFail() {
        // No course list means recommendations are shown instead, fetched by getGoodsListFromNet.
        recommend_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
        getGoodsListFromNet();

    }

    @Override
    public void netError() {
        // Shows the status view's network-error layout; its reload button reruns initData.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters on teardown.
        super.onDestroy();
        presenter.onDestroy();
        coursePresent.onDestroy();
    }
}
