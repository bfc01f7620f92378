/*
 * Shows a list of course modules that are unlocked with points, and lets the user open an owned
 * module or spend points on one. Loading is a two-step chain: getDataFromNet asks
 * MasterTeacherPresenter for goods, and refreshData stores them in modules and requests the ids
 * already bought. Then refreshVideoIdData or refreshVideoIdDataFaild hands modules to the adapter.
 * The point balance is cached in SpUtil: onResume reloads it from the server through
 * IntegralStasticsPresenter and returnIntegralData stores it, while an exchange deducts from the
 * cached value locally.
 */
package com.draremex.yijian.study.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.presenter.IntegralStasticsPresenter;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.study.adapter.StudyIntegralVideoAdapter;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.presenter.MasterTeacherPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.ExchangeIntegralDialog;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.widget.IntegralRuleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyIntegralVideoActivity extends BaseNotifyColorActivity
        implements View.OnClickListener,IntegralStasticsContract.ExchangeIntegralView,MasterTeacherContract.MasterTeacherView{

    @Bind(R.id.id_video_list)
    RecyclerView video_list;

    private Context mContext;

    private StudyIntegralVideoAdapter studyIntegralVideoAdapter;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Bind(R.id.iv_left_button)
    ImageView backIv;

    @Bind(R.id.default_common_view)
    DefaultCommonView every_status_view;

    @Bind(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;

    @Bind(R.id.rl_null_fill)
    RelativeLayout no_data_layout;

    private SpUtil spUtil;

    private MasterTeacherPresenter presenter;

    /**
     * Goods from the latest refreshData. Purchase flags are set on these same objects, so the
     * adapter and the click handler both see them.
     */
    private ArrayList<GoodsModuleVo> modules;

    private IntegralStasticsPresenter integralStasticsPresenter;

    /**
     * Balance read when the exchange dialog opens; the exchange callback reuses it to compute the
     * new balance.
     */
    private int integralNum = 0;

    @Override
    protected void beforeSetContentView() {
        // Both presenters take this activity as the view that receives their callbacks.
        presenter = new MasterTeacherPresenter(this);
        integralStasticsPresenter = new IntegralStasticsPresenter(this,this,IntegralStasticsRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_integral_video;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {


    }

    @Override
    protected void initListener() {
        backIv.setOnClickListener(this);
        // Retry from the status view repeats the whole load chain, starting again at
        // getDataFromNet.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });
    }

    @Override
    protected void initData() {
        // Registers for the string events handled by receiverEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mContext = this;
        video_list.setLayoutManager(new FullyLinearLayoutManager(this));
        video_list.setHasFixedSize(false);
        video_list.setItemAnimator(new DefaultItemAnimator());
        studyIntegralVideoAdapter = new StudyIntegralVideoAdapter(this);
        video_list.setAdapter(studyIntegralVideoAdapter);
        studyIntegralVideoAdapter.setOnItemClickListener(new StudyIntegralVideoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(final GoodsModuleVo md) {
                // Owned modules open VideoActivity directly, passing the subject and module ids
                // plus the from and INTEGRAL_COURSE extras.
                if (md.isBuy){
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("subject_id", md.subjectId);
                    intent.putExtra("module_id", md.moduleId);
                    intent.putExtra("INTEGRAL_COURSE",true);
                    startActivity(intent);
                }else {
                    final ExchangeIntegralDialog dialog = new ExchangeIntegralDialog(mContext);
                    // The balance comes from the SpUtil cache, which returnIntegralData updates
                    // after each onResume. The dialog shows the fixed cost of 10 next to it.
                    integralNum = spUtil.getIntegralSize();
                        dialog.setFirstText("x10");
                        dialog.setNextText("x"+integralNum);
                        // Below the cost of 10 the dialog is put in its no-exchange state, and its
                        // secondary button is relabelled to open IntegralRuleDialog instead.
                        if (integralNum<10){
                            dialog.setRuleListener(new ExchangeIntegralDialog.RuleListener() {
                                @Override
                                public void onRule() {
                                    new IntegralRuleDialog(StudyIntegralVideoActivity.this).show();
                                }
                            });
                            dialog.setCancleText("积分获取规则");
                            dialog.noExchange();
                            dialog.show();
                        }else {
                            dialog.setCancleText("取消");
                            dialog.canExchange();
                            dialog.setExchangeListener(new ExchangeIntegralDialog.ExchageTomatoListener() {
                                @Override
                                public void onExchage() {
                                    // Marks the module owned at once and redraws the list. It then
                                    // passes the user id, type 2, "10", the module id and the
                                    // current time to IntegralUtil.synIntegral, and finally lowers
                                    // the cached balance; a balance of 25 becomes 15.
                                    md.isBuy = true;
                                    studyIntegralVideoAdapter.notifyDataSetChanged();
                                    IntegralUtil.synIntegral(spUtil.getUser().uid,IntegralUtil.getIntegralType(),
                                            2,"10",md.moduleId,"",System.currentTimeMillis());
                                    spUtil.setIntegralSize(integralNum-10);
                                }
                            });
                            dialog.show();
                        }
                    }
                }
        });

    }

    @Override
    protected void initView() {
        // spUtil must be set before getDataFromNet, which reads category and direction from it,
        // and before any list click, which reads the balance from it.
        spUtil = SpUtil.getInstance(this);
        getDataFromNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each return to the screen fetches the total balance from the server again;
        // returnIntegralData then overwrites the cached value.
        integralStasticsPresenter.getIntegralDataForServer();
    }

    private void getDataFromNet() {
        // A direction id of -1 sends null as the direction. Any other id is sent as its decimal
        // string, so 7 becomes "7".
        if (spUtil.getDirectionId() == -1) {
            presenter.getExtGoods(this,spUtil.getCategoryId(), spUtil.getCategoryChildId(),null,"@积分");
        } else {
            presenter.getExtGoods(this,spUtil.getCategoryId(), spUtil.getCategoryChildId(),""+spUtil.getDirectionId(),"@积分");
        }

    }

    @Override
    public void refreshData(ArrayList<GoodsModuleVo> data) {
        // The goods are only stored here. Nothing is shown until the bought-id request answers in
        // refreshVideoIdData or refreshVideoIdDataFaild.
        modules = data;
        presenter.getShareOrBuy(this, IntegralUtil.getIntegralType(), 2);
    }

    @Override
    public void refreshVideoIdData(ArrayList<Integer> videoIds) {
        // An empty or absent module list leaves all views as they are. For modules with ids 3, 5
        // and 8 and bought ids [5], only module 5 gets isBuy; this loop only sets flags to true
        // and never clears them.
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                for (int j = 0; j < videoIds.size(); j++) {
                    if (modules.get(i).moduleId == videoIds.get(j)) {
                        modules.get(i).isBuy = true;
                        break;
                    }
                }
            }
            studyIntegralVideoAdapter.setData(modules);
            every_status_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVideoIdDataFaild() {
        // If the bought ids can't be fetched, the modules are still shown with whatever isBuy
        // values they already carry.
        if (modules != null && modules.size() > 0) {
            studyIntegralVideoAdapter.setData(modules);
            every_status_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshGoodsSize(int goodsSize) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event){
        if (event.equals("SYN_INTEGRAL_SUCCESS")){

        }else {
            if (event.equals("SYN_INTEGRAL_FAIL")){

            }
        }
    }

    @Override
    public void refreshTitle(String title) {
        // Shows the title supplied by the presenter through initTitle.
        initTitle(title);
    }

    @Override
    public void refreshRightText(String rightText) {

    }

    @Override
    public void show16VideoView() {

    }

    @Override
    public void show17VideoView() {

    }

    @Override
    public void dataError() {
        // On a data error the title falls back to the special_exam string, and the empty-data
        // layout replaces the status view.
        initTitle(getResources().getString(R.string.special_exam));
        no_data_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void netError() {
        // A network error shows the status view with its error layout, whose reload button
        // restarts the load.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it. Only the back button is
        // handled, and it closes the screen.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_left_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Releases the goods presenter and stops event delivery, pairing with the register call in
        // initData.
        super.onDestroy();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void returnIntegralData(int totalIntegralSize) {
        // The server total replaces the cached balance that the exchange dialog reads.
        integralNum = totalIntegralSize;
        spUtil.setIntegralSize(integralNum);
    }
}
