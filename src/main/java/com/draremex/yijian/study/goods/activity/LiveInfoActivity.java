/*
 * Runs the detail page of a goods item with live lessons. The page has an image banner, subject
 * tags for switching between related goods, price and sale details, a purchase button, and three
 * tabs: HTML description, course catalogue (live, video and exam lists) and teachers.
 * LiveInfoPresenter holds the goods data and reaches this screen through the LiveInfoContract.View
 * methods such as refreshView. MyCoursePresent loads the catalogue and answers through the
 * MyModuleView methods. The presenters must exist before obtainParam runs, and views must be bound
 * before listeners and adapters are attached. After each refreshView, layout listeners recompute
 * the shared height field, and onScrollChanged uses it to fade in the top bar.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.adapter.ImagePaperAdapter;
import com.draremex.yijian.study.activity.StudyMyModuleActivity;
import com.draremex.yijian.study.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.yijian.study.adapter.GoodsDetailCourseVideoAdapter;
import com.draremex.yijian.study.adapter.GoodsExamExpandListAdapter;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.adapter.GoodsDetailTeacherAdapter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.contract.LiveInfoContract;
import com.draremex.yijian.study.goods.presenter.LiveInfoPresenter;
import com.draremex.yijian.study.goods.repository.LiveInfoRepository;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.widget.StickyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播商品的详情页
 */
public class LiveInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener, MyModuleView, LiveInfoContract.View, DefaultCommonView.ReloadClickListener, StickyScrollView.OnScrollChangedListener, TagFlowLayout.OnTagClickListener  {
    @Bind(R.id.fl_main_container)
    FrameLayout fl_main_container;
    @Bind(R.id.rl_whole)
    RelativeLayout rl_whole;
    /**
     * StickyScrollView whose scroll changes reach onScrollChanged through initListener. Its sticky
     * top offset is set to the top bar height in setViewTreeListener.
     */
    @Bind(R.id.scrollview)
    StickyScrollView scrollview;
    /**
     * The measured height of this view is the starting value that setViewTreeListener reduces to
     * get height.
     */
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Overlay for the loading and no-network states. Its reload action calls onReloadClick through
     * the listener set in initView.
     */
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * refreshView rebuilds the banner pages each time: one page per head image, or a single
     * default page when there are none.
     */
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Holds one indicator dot per banner image, and only when there are two or more images.
     */
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @Bind(R.id.ll_course_info_root)
    LinearLayout ll_course_info_root;
    @Bind(R.id.rl_course_info_root)
    RelativeLayout rl_course_info_root;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_topic)
    TextView tv_course_topic;
    /**
     * Row that contains the subject tags. refreshView hides it when the goods id list is null or
     * empty.
     */
    @Bind(R.id.ll_select_subject)
    LinearLayout ll_select_subject;
    /**
     * Each tag is one goods name. A tap calls onTagClick with the tag's index, which becomes the
     * goods selection in the presenter.
     */
    @Bind(R.id.fl_goods_tag)
    TagFlowLayout fl_goods_tag;
    @Bind(R.id.tv_origin_price)
    TextView tv_origin_price;
    /**
     * refreshView splits each price around the dot into an integer view and a decimal view, with a
     * third view for the dot. For example, 199.00 shows 199 and 00.
     */
    @Bind(R.id.tv_current_price_integer)
    TextView tv_current_price_integer;
    @Bind(R.id.tv_current_price_decimal)
    TextView tv_current_price_decimal;
    @Bind(R.id.tv_current_price_dot)
    TextView tv_current_price_dot;
    @Bind(R.id.rl_course_info_bottom)
    RelativeLayout rl_course_info_bottom;
    @Bind(R.id.tv_course_time)
    TextView tv_course_time;
    @Bind(R.id.tv_course_count)
    TextView tv_course_count;
    @Bind(R.id.tv_subject_name)
    TextView tv_subject_name;
    @Bind(R.id.tv_course_people_count)
    TextView tv_course_people_count;
    @Bind(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @Bind(R.id.tv_sold_count)
    TextView tv_sold_count;
    @Bind(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @Bind(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @Bind(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @Bind(R.id.tv_left_count)
    TextView tv_left_count;
    @Bind(R.id.tv_stop_countdown)
    TextView tv_stop_countdown;
    /**
     * The three tab headers. Each one sends its clicks to onClick and has a label and an underline
     * that switchIndicator colors and shows or hides.
     */
    @Bind(R.id.rl_course_introduce)
    RelativeLayout rl_course_introduce;
    @Bind(R.id.tv_tab_course_name)
    TextView tv_tab_course_name;
    @Bind(R.id.v_line_introduce)
    View v_line_introduce;
    @Bind(R.id.rl_course_sheet)
    RelativeLayout rl_course_sheet;
    @Bind(R.id.tv_tab_course_sheet)
    TextView tv_tab_course_sheet;
    @Bind(R.id.v_line_sheet)
    View v_line_sheet;
    @Bind(R.id.rl_teacher_introduce)
    RelativeLayout rl_teacher_introduce;
    @Bind(R.id.tv_tab_teacher_introduce)
    TextView tv_tab_teacher_introduce;
    @Bind(R.id.v_line_teacher)
    View v_line_teacher;
    @Bind(R.id.web_view)//课程介绍
    WebView web_view;
    @Bind(R.id.teacher_introduce_recycler_view)//老师介绍
           RecyclerView teacher_introduce_recycler_view;
    /**
     * Catalogue tab content that holds the live, video and exam sections. Only the course sheet
     * tab makes it visible.
     */
    @Bind(R.id.ll_course_recycler_view)
    LinearLayout ll_course_recycler_view;
    @Bind(R.id.ll_teacher_introduce_view)
    LinearLayout ll_teacher_introduce_view;
    /**
     * The text and background depend on whether the goods is purchased. Clicks in both states go
     * to the presenter.
     */
    @Bind(R.id.tv_purchase)
    TextView tv_purchase;
    @Bind(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;//新客价区域
    @Bind(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;
    @Bind(R.id.ll_qa)
    LinearLayout ll_qa;
    /**
     * Top bar whose background, back icon and title fade with scrolling. Its height is subtracted
     * when computing height and is also used as the sticky offset.
     */
    @Bind(R.id.rl_goods_top)
    RelativeLayout rl_goods_top;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Created in beforeSetContentView and released in onDestroy. It receives the intent's goods
     * data, loads the detail, tracks the selected goods id and handles purchase clicks.
     */
    private LiveInfoContract.Presenter mPresenter;
    /**
     * Receives the teacher list from each refreshView.
     */
    private GoodsDetailTeacherAdapter teacherAdapter;
    /**
     * Loads the exam catalogue, the module lists and the contents of a module. Its results return
     * through the MyModuleView callbacks below.
     */
    private MyCoursePresent coursePresent;
    @Bind(R.id.goods_info_image)
    RelativeLayout goods_info_image;
    /**
     * Built when refreshView sets up the tags, and used there to mark the tag of the current goods
     * as selected.
     */
    private TagAdapter<String> mTagAdapter;

    /**
     * 课程单元的布局
     */
    @Bind(R.id.id_module_live_list)
    RecyclerView live_list_view;
    @Bind(R.id.id_module_video_list)
    RecyclerView video_list_view;
    @Bind(R.id.lv_course_exam_list)
    ExpandableListView exam_list_view;
    @Bind(R.id.id_exam_layout)
    LinearLayout exam_layout;
    @Bind(R.id.id_live_layout)
    LinearLayout live_layout;
    @Bind(R.id.id_video_layout)
    LinearLayout video_layout;
    /**
     * Group rows are modules and child rows are a module's contents, filled after a click. The
     * data sizes of these adapters also decide whether the course sheet tab can open.
     */
    private GoodsDetailCourseVideoAdapter videoCourseAdapter;
    private GoodsDetailCourseModuleAdapter liveCourseAdapter;
    /**
     * Created in initData and used by refreshView to inflate banner pages, so initData has to run
     * before the first refreshView.
     */
    private LayoutInflater inflater;
    /**
     * Exam catalogue adapter. Its data size is one of the three checked before the course sheet
     * tab opens.
     */
    private GoodsExamExpandListAdapter examListAdapter;
    /**
     * Scroll distance over which the top bar fades in: ll_content height minus the
     * fl_main_container and rl_goods_top heights. It is 0 until the listeners from
     * setViewTreeListener have run.
     */
    private int height;
    private final static int GO_LIVE = 0x1;

    @Override
    protected void beforeSetContentView() {
        // Created here because obtainParam calls into mPresenter and needs it non-null. The
        // presenter gets this activity as its view.
        mPresenter = new LiveInfoPresenter(this, LiveInfoRepository.getInstance(this));
        // This activity is passed as the MyModuleView that receives catalogue results.
        coursePresent=new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_live_info;
    }

    /**
     * Passes the launch extras to the presenter. goods_id falls back to 0 and IS_NEW_EXCLUSIVE to
     * false. getSerializableExtra gives null for an absent list, and refreshView hides the tag row
     * when the id list it receives is null or empty. The unchecked casts need both extras to be
     * ArrayLists when present.
     */
    @Override
    protected void obtainParam(Intent intent) {
        //  直播课框架
        mPresenter.setGoodsData(intent.getLongExtra("goods_id", 0),
                (ArrayList<Long>) intent.getSerializableExtra("goods_id_list"),
                (ArrayList<String>) intent.getSerializableExtra("goods_name_list"),
                intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false));
    }

    @Override
    protected void findView() {
    }

    /**
     * This activity is the single click listener for back, purchase, the three tabs and ll_qa, and
     * onClick dispatches by view id. The scroll view then reports scrolling to onScrollChanged.
     * All views used here must already be bound.
     */
    @Override
    protected void initListener() {
        //图片左上角返回按钮
        iv_back.setOnClickListener(this);
        //立即购买或者直接进入
        tv_purchase.setOnClickListener(this);
        //切换"课程介绍，课程目录，老师介绍"三个tab时
        rl_course_introduce.setOnClickListener(this);
        rl_course_sheet.setOnClickListener(this);
        rl_teacher_introduce.setOnClickListener(this);
          ll_qa.setOnClickListener(this);
        //监听滑动切换
        scrollview.setOnScrollListener(this);
    }

    /**
     * Registers three one-shot layout listeners that compute height and the sticky offset on the
     * next layout pass. Each listener removes itself after its first call, so calling this from
     * every refreshView does not pile them up. The result depends on the ll_content listener
     * running first, because it assigns height and the other two subtract from it. For example,
     * heights of 1500, 450 and 120 give 1500 - 450 - 120 = 930.
     */
    private void setViewTreeListener() {
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Plain assignment, so a refresh starts over from the new content height
                        // instead of subtracting from the previous result.
                        height = ll_content.getHeight();
                        ll_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        fl_main_container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes the part of the content taken by fl_main_container from the
                        // scrollable distance.
                        height = height - fl_main_container.getHeight();
                        fl_main_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        rl_goods_top.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        height = height - rl_goods_top.getHeight();
                        // The scroll view receives the bar height as its sticky top offset in the
                        // same callback that subtracts it from height.
                        scrollview.setStickTop(rl_goods_top.getHeight());
                        rl_goods_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * Registers with EventBus, then sets up the live and video module lists and the exam list. The
     * module lists use FullyLinearLayoutManager with setHasFixedSize(false), because their size
     * changes as modules expand and collapse.
     */
    @Override
    protected void initData() {
        // Balanced by unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        //课程条目直播布局
        live_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        live_list_view.setHasFixedSize(false);
        live_list_view.setItemAnimator(new DefaultItemAnimator());
        // Module adapter for live lessons. The false argument is passed unchanged to
        // GoodsDetailCourseModuleAdapter.
        liveCourseAdapter = new GoodsDetailCourseModuleAdapter(this, false);
        live_list_view.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleVo) {
                // Tapping a selected module collapses it: child rows are hidden and the whole list
                // is redrawn. Tapping an unselected module opens a blocking loading dialog and
                // requests that module's contents, passing listPosition so the reply can redraw
                // the right row. The child-data callbacks below close the dialog on success or
                // failure.
                if(moduleVo.isSelected){
                    liveCourseAdapter.setChildVisible(false);
                    liveCourseAdapter.notifyDataSetChanged();
                }else {
                    DialogUtil.showLoadingDialog(LiveInfoActivity.this, false);
                    coursePresent.getMyModuleDetail(LiveInfoActivity.this, moduleVo.goodsId, moduleVo.goodsCatalogId, moduleVo.moduleId, moduleVo.listPosition);
                }
            }
        });
        //课程单元的点播布局
        video_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        video_list_view.setHasFixedSize(false);
        video_list_view.setItemAnimator(new DefaultItemAnimator());
        videoCourseAdapter = new GoodsDetailCourseVideoAdapter(this, false);
        video_list_view.setAdapter(videoCourseAdapter);
        videoCourseAdapter.setModuleClickLister(new GoodsDetailCourseVideoAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleVo) {
                // Same expand and collapse rule as the live list, using the same getMyModuleDetail
                // request.
                if(moduleVo.isSelected){
                    videoCourseAdapter.setChildVisible(false);
                    videoCourseAdapter.notifyDataSetChanged();
                }else {
                    DialogUtil.showLoadingDialog(LiveInfoActivity.this, false);
                    coursePresent.getMyModuleDetail(LiveInfoActivity.this, moduleVo.goodsId, moduleVo.goodsCatalogId, moduleVo.moduleId, moduleVo.listPosition);
                }
            }
        });
        //章节考试的布局
        examListAdapter = new GoodsExamExpandListAdapter(this, false);
        // A null group indicator removes the default expand arrow of ExpandableListView.
        exam_list_view.setGroupIndicator(null);
        exam_list_view.setAdapter(examListAdapter);
    }

    /**
     * Sets the reload listener and the teacher list, configures the WebView, then starts three
     * loads: goods detail, exam catalogue and module list. The last two use the goods_id extra
     * narrowed to int, 0 when it is absent. initWebView runs before the detail load, so client and
     * settings are in place when refreshView loads the description.
     */
    @Override
    protected void initView() {
        default_common_view.setReloadClickListener(this);

        //老师介绍
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacher_introduce_recycler_view.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip relaying itself out.
        teacher_introduce_recycler_view.setHasFixedSize(true);
        teacherAdapter = new GoodsDetailTeacherAdapter(this);
        teacher_introduce_recycler_view.setAdapter(teacherAdapter);

        initWebView();
        mPresenter.getGoodsDetail(this, false);
        //课程考试目录
        coursePresent.getMyExamModule((int) getIntent().getLongExtra("goods_id", 0), this);
        //课程条目：单元列表
        coursePresent.getMyModule((int) getIntent().getLongExtra("goods_id", 0), this);
    }

    /**
     * Shows the no-network overlay and hides all content. Only showContentView makes rl_whole
     * visible again.
     */
    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        rl_whole.setVisibility(View.GONE);
    }

    /**
     * Shows the loading overlay on a white background. The content underneath keeps its current
     * visibility.
     */
    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        default_common_view.setLayoutBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * The dialog is not cancelable (false). hideLoadingDialog closes it through
     * DialogUtil.hideDialog.
     */
    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, false);
    }

    @Override
    public void hideLoadingView() {
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public void showContentView() {
        rl_whole.setVisibility(View.VISIBLE);
    }

    /**
     * Configures web_view for the goods description: links stay inside the view, and script
     * injection runs after each page finishes.
     */
    private void initWebView() {
        // Every link opens in this WebView: the URL is loaded here, and returning true stops the
        // system from handling it elsewhere.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // unbind sets web_view to null, so a page that finishes after that skips the
                // script injection.
                if (web_view != null) {
                    //解决跟随网页的图片显示问题：图片跟随父控件的宽度变化而变化
                    String js = "javascript:(function(){var script = document.createElement('script');script.type = 'text/javascript';script.text = \"function ResizeImages() { var myimg;for(i=0;i <document.images.length;i++){myimg = document.images[i];myimg.setAttribute('style','max-width:100%;height:auto');}}\";document.getElementsByTagName('head')[0].appendChild(script);})()";
                    // Adds a ResizeImages function to the page head that gives every image a
                    // max-width of 100% and automatic height. The next call runs it, so the
                    // injection has to come first.
                    web_view.loadUrl(js);
                    // Runs ResizeImages once on the images present when the page finished loading.
                    web_view.loadUrl("javascript:ResizeImages()");

                    //实现懒加载，加载完图片框架后再去显示图片
                    String lazyLoadScript = "javascript:()((function($, window, document, undefined) {\n" +
                            "    var $window = $(window);\n" +
                            "\n" +
                            "    $.fn.lazyload = function(options) {\n" +
                            "        var elements = this;\n" +
                            "        var $container;\n" +
                            "        var settings = {\n" +
                            "            threshold       : 0,\n" +
                            "            failure_limit   : 0,\n" +
                            "            event           : \"scroll\",\n" +
                            "            effect          : \"show\",\n" +
                            "            container       : window,\n" +
                            "            data_attribute  : \"original\",\n" +
                            "            skip_invisible  : false,\n" +
                            "            appear          : null,\n" +
                            "            load            : null,\n" +
                            "            placeholder     : \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsQAAA7EAZUrDhsAAAANSURBVBhXYzh8+PB/AAffA0nNPuCLAAAAAElFTkSuQmCC\"\n" +
                            "        };\n" +
                            "\n" +
                            "        function update() {\n" +
                            "            var counter = 0;\n" +
                            "\n" +
                            "            elements.each(function() {\n" +
                            "                var $this = $(this);\n" +
                            "                if (settings.skip_invisible && !$this.is(\":visible\")) {\n" +
                            "                    return;\n" +
                            "                }\n" +
                            "                if ($.abovethetop(this, settings) ||\n" +
                            "                    $.leftofbegin(this, settings)) {\n" +
                            "                        /* Nothing. */\n" +
                            "                } else if (!$.belowthefold(this, settings) &&\n" +
                            "                    !$.rightoffold(this, settings)) {\n" +
                            "                        $this.trigger(\"appear\");\n" +
                            "                        /* if we found an image we'll load, reset the counter */\n" +
                            "                        counter = 0;\n" +
                            "                } else {\n" +
                            "                    if (++counter > settings.failure_limit) {\n" +
                            "                        return false;\n" +
                            "                    }\n" +
                            "                }\n" +
                            "            });\n" +
                            "\n" +
                            "        }\n" +
                            "\n" +
                            "        if(options) {\n" +
                            "            /* Maintain BC for a couple of versions. */\n" +
                            "            if (undefined !== options.failurelimit) {\n" +
                            "                options.failure_limit = options.failurelimit;\n" +
                            "                delete options.failurelimit;\n" +
                            "            }\n" +
                            "            if (undefined !== options.effectspeed) {\n" +
                            "                options.effect_speed = options.effectspeed;\n" +
                            "                delete options.effectspeed;\n" +
                            "            }\n" +
                            "\n" +
                            "            $.extend(settings, options);\n" +
                            "        }\n" +
                            "\n" +
                            "        /* Cache container as jQuery as object. */\n" +
                            "        $container = (settings.container === undefined ||\n" +
                            "                      settings.container === window) ? $window : $(settings.container);\n" +
                            "\n" +
                            "        /* Fire one scroll event per scroll. Not one scroll event per image. */\n" +
                            "        if (0 === settings.event.indexOf(\"scroll\")) {\n" +
                            "            $container.on(settings.event, function() {\n" +
                            "                return update();\n" +
                            "            });\n" +
                            "        }\n" +
                            "\n" +
                            "        this.each(function() {\n" +
                            "            var self = this;\n" +
                            "            var $self = $(self);\n" +
                            "\n" +
                            "            self.loaded = false;\n" +
                            "\n" +
                            "            /* If no src attribute given use data:uri. */\n" +
                            "            if ($self.attr(\"src\") === undefined || $self.attr(\"src\") === false) {\n" +
                            "                if ($self.is(\"img\")) {\n" +
                            "                    $self.attr(\"src\", settings.placeholder);\n" +
                            "                }\n" +
                            "            }\n" +
                            "\n" +
                            "            /* When appear is triggered load original image. */\n" +
                            "            $self.one(\"appear\", function() {\n" +
                            "                if (!this.loaded) {\n" +
                            "                    if (settings.appear) {\n" +
                            "                        var elements_left = elements.length;\n" +
                            "                        settings.appear.call(self, elements_left, settings);\n" +
                            "                    }\n" +
                            "                    $(\"<img />\")\n" +
                            "                        .one(\"load\", function() {\n" +
                            "                            var original = $self.attr(\"data-\" + settings.data_attribute);\n" +
                            "                            $self.hide();\n" +
                            "                            if ($self.is(\"img\")) {\n" +
                            "                                $self.attr(\"src\", original);\n" +
                            "                            } else {\n" +
                            "                                $self.css(\"background-image\", \"url('\" + original + \"')\");\n" +
                            "                            }\n" +
                            "                            $self[settings.effect](settings.effect_speed);\n" +
                            "\n" +
                            "                            self.loaded = true;\n" +
                            "\n" +
                            "                            /* Remove image from array so it is not looped next time. */\n" +
                            "                            var temp = $.grep(elements, function(element) {\n" +
                            "                                return !element.loaded;\n" +
                            "                            });\n" +
                            "                            elements = $(temp);\n" +
                            "\n" +
                            "                            if (settings.load) {\n" +
                            "                                var elements_left = elements.length;\n" +
                            "                                settings.load.call(self, elements_left, settings);\n" +
                            "                            }\n" +
                            "                        })\n" +
                            "                        .attr(\"src\", $self.attr(\"data-\" + settings.data_attribute));\n" +
                            "                }\n" +
                            "            });\n" +
                            "\n" +
                            "            /* When wanted event is triggered load original image */\n" +
                            "            /* by triggering appear.                              */\n" +
                            "            if (0 !== settings.event.indexOf(\"scroll\")) {\n" +
                            "                $self.on(settings.event, function() {\n" +
                            "                    if (!self.loaded) {\n" +
                            "                        $self.trigger(\"appear\");\n" +
                            "                    }\n" +
                            "                });\n" +
                            "            }\n" +
                            "        });\n" +
                            "\n" +
                            "        /* Check if something appears when window is resized. */\n" +
                            "        $window.on(\"resize\", function() {\n" +
                            "            update();\n" +
                            "        });\n" +
                            "\n" +
                            "        /* With IOS5 force loading images when navigating with back button. */\n" +
                            "        /* Non optimal workaround. */\n" +
                            "        if ((/(?:iphone|ipod|ipad).*os 5/gi).test(navigator.appVersion)) {\n" +
                            "            $window.on(\"pageshow\", function(event) {\n" +
                            "                if (event.originalEvent && event.originalEvent.persisted) {\n" +
                            "                    elements.each(function() {\n" +
                            "                        $(this).trigger(\"appear\");\n" +
                            "                    });\n" +
                            "                }\n" +
                            "            });\n" +
                            "        }\n" +
                            "\n" +
                            "        /* Force initial check if images should appear. */\n" +
                            "        $(document).ready(function() {\n" +
                            "            update();\n" +
                            "        });\n" +
                            "\n" +
                            "        return this;\n" +
                            "    };\n" +
                            "\n" +
                            "    /* Convenience methods in jQuery namespace.           */\n" +
                            "    /* Use as  $.belowthefold(element, {threshold : 100, container : window}) */\n" +
                            "\n" +
                            "    $.belowthefold = function(element, settings) {\n" +
                            "        var fold;\n" +
                            "\n" +
                            "        if (settings.container === undefined || settings.container === window) {\n" +
                            "            fold = (window.innerHeight ? window.innerHeight : $window.height()) + $window.scrollTop();\n" +
                            "        } else {\n" +
                            "            fold = $(settings.container).offset().top + $(settings.container).height();\n" +
                            "        }\n" +
                            "\n" +
                            "        return fold <= $(element).offset().top - settings.threshold;\n" +
                            "    };\n" +
                            "\n" +
                            "    $.rightoffold = function(element, settings) {\n" +
                            "        var fold;\n" +
                            "\n" +
                            "        if (settings.container === undefined || settings.container === window) {\n" +
                            "            fold = $window.width() + $window.scrollLeft();\n" +
                            "        } else {\n" +
                            "            fold = $(settings.container).offset().left + $(settings.container).width();\n" +
                            "        }\n" +
                            "\n" +
                            "        return fold <= $(element).offset().left - settings.threshold;\n" +
                            "    };\n" +
                            "\n" +
                            "    $.abovethetop = function(element, settings) {\n" +
                            "        var fold;\n" +
                            "\n" +
                            "        if (settings.container === undefined || settings.container === window) {\n" +
                            "            fold = $window.scrollTop();\n" +
                            "        } else {\n" +
                            "            fold = $(settings.container).offset().top;\n" +
                            "        }\n" +
                            "\n" +
                            "        return fold >= $(element).offset().top + settings.threshold  + $(element).height();\n" +
                            "    };\n" +
                            "\n" +
                            "    $.leftofbegin = function(element, settings) {\n" +
                            "        var fold;\n" +
                            "\n" +
                            "        if (settings.container === undefined || settings.container === window) {\n" +
                            "            fold = $window.scrollLeft();\n" +
                            "        } else {\n" +
                            "            fold = $(settings.container).offset().left;\n" +
                            "        }\n" +
                            "\n" +
                            "        return fold >= $(element).offset().left + settings.threshold + $(element).width();\n" +
                            "    };\n" +
                            "\n" +
                            "    $.inviewport = function(element, settings) {\n" +
                            "         return !$.rightoffold(element, settings) && !$.leftofbegin(element, settings) &&\n" +
                            "                !$.belowthefold(element, settings) && !$.abovethetop(element, settings);\n" +
                            "     };\n" +
                            "\n" +
                            "    /* Custom selectors for your convenience.   */\n" +
                            "    /* Use as $(\"img:below-the-fold\").something() or */\n" +
                            "    /* $(\"img\").filter(\":below-the-fold\").something() which is faster */\n" +
                            "\n" +
                            "    $.extend($.expr[\":\"], {\n" +
                            "        \"below-the-fold\" : function(a) { return $.belowthefold(a, {threshold : 0}); },\n" +
                            "        \"above-the-top\"  : function(a) { return !$.belowthefold(a, {threshold : 0}); },\n" +
                            "        \"right-of-screen\": function(a) { return $.rightoffold(a, {threshold : 0}); },\n" +
                            "        \"left-of-screen\" : function(a) { return !$.rightoffold(a, {threshold : 0}); },\n" +
                            "        \"in-viewport\"    : function(a) { return $.inviewport(a, {threshold : 0}); },\n" +
                            "        /* Maintain BC for couple of versions. */\n" +
                            "        \"above-the-fold\" : function(a) { return !$.belowthefold(a, {threshold : 0}); },\n" +
                            "        \"right-of-fold\"  : function(a) { return $.rightoffold(a, {threshold : 0}); },\n" +
                            "        \"left-of-fold\"   : function(a) { return !$.rightoffold(a, {threshold : 0}); }\n" +
                            "    });\n" +
                            "\n" +
                            "})(jQuery, window, document))";
                    // The string above defines a jQuery lazyload plugin, viewport tests such as
                    // $.belowthefold and $.inviewport, and matching selectors. It only defines
                    // them. Images are deferred only if page code calls lazyload on elements that
                    // carry a data-original attribute, and jQuery must already be on the page.
                    web_view.loadUrl(lazyLoadScript);
                }
                super.onPageFinished(view, url);
            }
        });
        // The chrome client is set through VdsAgent. The empty onProgressChanged ignores load
        // progress.
        VdsAgent.setWebChromeClient(web_view, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // JavaScript must be enabled for both injected scripts to run. Overview mode and
        // SINGLE_COLUMN fit the description to the screen width.
        WebSettings webSettings = web_view.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//只适应屏幕
        webSettings.setDefaultTextEncodingName("UTF -8");
        webSettings.setSupportZoom(true); // 支持缩放
    }

    /**
     * Wraps the banner at its ends using ViewPager scroll states. A drag that moves to another page passes through settling and sets isAutoPlay, so
     * nothing wraps. A drag that goes straight from dragging to idle, such as pulling past the
     * last page, leaves isAutoPlay false and jumps to the other end. With a single page, the first
     * branch just reselects page 0.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Set true once a scroll enters settling, which means the pager is moving to a page. Each
         * new drag resets it to false.
         */
        boolean isAutoPlay = false;

        /**
         * The order within a gesture matters: dragging clears the flag, settling sets it, and idle
         * reads it to decide whether to wrap.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
                    isAutoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 滑动结束
                    // getCount is the number of banner pages. For example, with 3 pages at index 2
                    // and no settling since the drag, the pager jumps to index 0.
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !isAutoPlay) {
                        vp.setCurrentItem(0);
                    } else if (vp.getCurrentItem() == 0 && !isAutoPlay) {
                        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int postion, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Marks the dot at the selected index as pressed and every other dot as unpressed. With
         * fewer than two images indicatorList is empty, so nothing changes.
         */
        @Override
        public void onPageSelected(int postion) {
            // 改变指示点
            for (int i = 0; i < indicatorList.size(); i++) {
                if (i == postion) {
                    indicatorList.get(postion).setBackgroundResource(R.drawable.point_pressed);
                } else {
                    indicatorList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }
        }
    }

    /**
     * Both lists are replaced on each refreshView. The listener reads indicatorList through this
     * field, so it always sees the current dots.
     */
    ArrayList<ImageView> imageViewList;//轮播的图片
    ArrayList<ImageView> indicatorList;//轮播的灰点集合

    @Override
    public void refreshView(boolean isAddTags, boolean isNewExclusive, final Goods4SaleVo goodsInfoData, long currentId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        ArrayList<String> headImgUrls = new ArrayList<>();
        // A null headImgUrls is treated as an empty list, so the size checks below never see null.
        if (!(goodsInfoData.headImgUrls == null)) {
            headImgUrls = goodsInfoData.headImgUrls;
        }
        //顶部image轮播
        imageViewList = new ArrayList<>();
        indicatorList = new ArrayList<>();
        // For example, 3 images give 3 dots and a visible indicator row, while 1 image leaves the
        // row hidden.
        if (headImgUrls.size() < 2) {//轮播一张时不显示灰点
            ll_indicator.setVisibility(View.GONE);
        } else {
            ll_indicator.setVisibility(View.VISIBLE);
        }
        // With no images the banner container is hidden, although a default page is still built
        // below.
        if (headImgUrls.size() == 0) {
            goods_info_image.setVisibility(View.GONE);
        } else {
            goods_info_image.setVisibility(View.VISIBLE);
        }
        // Removes the dots from a previous refresh before the new ones are added.
        ll_indicator.removeAllViews();

        int size = headImgUrls.size();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // LayoutParams values are raw pixels, so each dot is 10 by 10 px with 10 px on
                // each side.
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = 10;
                params.width = 10;
                // The first dot starts pressed to match the setCurrentItem(0) call below.
                if (i == 0) {
                    iv.setBackgroundResource(R.drawable.point_pressed);
                } else {
                    iv.setBackgroundResource(R.drawable.point_unpressed);
                }
                ll_indicator.addView(iv, params);
                indicatorList.add(iv);
            }
        }
        for (int i = 0; i < headImgUrls.size(); i++) {
            // Each page is a fresh inflate of goods_image with no parent. Glide shows
            // course_default until the URL has loaded.
            ImageView iv = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(iv);
            Glide.with(this).load(headImgUrls.get(i)).placeholder(R.drawable.course_default).into(iv);
        }
        // With no images, one default page keeps the pager adapter from being empty.
        if (size == 0) {
            ImageView iv = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(iv);
            iv.setImageResource(R.drawable.course_default);
        }
        ImagePaperAdapter imagePaperAdapter = new ImagePaperAdapter(imageViewList);
        vp.setAdapter(imagePaperAdapter);
        // Every rebuild starts the banner at its first page, matching the first dot marked pressed
        // above.
        vp.setCurrentItem(0);
        // setOnPageChangeListener replaces any earlier listener, so repeated refreshes do not
        // stack listeners.
        vp.setOnPageChangeListener(new PageChangeListener());
        //顶部image轮播
        if (goodsIdList == null || goodsIdList.size() == 0) {//不展示转换框架：
            // Without a goods id list there is nothing to switch between, so the tag row is
            // hidden.
            ll_select_subject.setVisibility(View.GONE);
        } else {
            if (!isAddTags) {//isAddTags决定taglayout标签是否已经添加过
                // The names are copied into an array for TagAdapter. The code treats tag index i
                // as matching goodsIdList index i, both when selecting below and when a tap passes
                // the index to setGoodsId.
                String goodsNames[] = new String[goodsNameList.size()];
                for (int i = 0; i < goodsNameList.size(); i++) {
                    goodsNames[i] = goodsNameList.get(i);
                }
                final LayoutInflater mInflater = LayoutInflater.from(this);
                fl_goods_tag.setAdapter(mTagAdapter = new TagAdapter<String>(goodsNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_goods_tag, fl_goods_tag, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                fl_goods_tag.setOnTagClickListener(this);
                // Selects the tag whose index holds currentId. currentId is a primitive long, so
                // each Long is unboxed and compared by value. If nothing matches, no tag is
                // selected.
                for (int i = 0; i < goodsIdList.size(); i++) {
                    if (currentId == goodsIdList.get(i)) {
                        mTagAdapter.setSelectedList(i);
                        fl_goods_tag.setLastPos(i);
                        break;
                    }
                }
            }
        }
        // onClick is called directly, so it runs the same VdsAgent call and tab switching as a
        // user tap.
        if (isAddTags) {//切换了tags后回到课程介绍tab
            onClick(rl_course_introduce);
        }
        tv_course_name.setText(goodsInfoData.goodsName);
        // A null or empty saleTopic clears and hides the topic line, so no leftover text from an
        // earlier refresh remains.
        if (TextUtils.isEmpty(goodsInfoData.saleTopic)) {
            tv_course_topic.setText("");
            tv_course_topic.setVisibility(View.GONE);
        } else {
            tv_course_topic.setText(goodsInfoData.saleTopic);
            tv_course_topic.setVisibility(View.VISIBLE);
        }
        // Shows the sale period as the start date, two dashes, then the stop date, both formatted
        // by TimeUtils.
        tv_course_time.setText(TimeUtils.getFormatDate(goodsInfoData.saleStartDate) + "--" + TimeUtils.getFormatDate(goodsInfoData.saleStopDate));
        // The lesson count is followed by the 课时 unit, for example 12课时.
        tv_course_count.setText(goodsInfoData.allClassNum + "课时");
        tv_sold_count.setText(String.format(getResources().getString(R.string.sold_count2), goodsInfoData.virtualSoldNum));

        // For example, a limit of 30 shows 限额30名. A limit of 0 hides this view further down.
        tv_course_people_count.setText("限额" + goodsInfoData.studentsLimit + "名");
        String strOriginPrice = StringUtils.getFloatForTwoDim(goodsInfoData.amountReal);//实收金额=原价
        tv_origin_price.setText(strOriginPrice);
        // The strike-through flag is set through the paint flags of the view.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
        // The current price comes from noPreferentialAmount and is split around the dot below.
        String strActualReceived = StringUtils.getFloatForTwoDim(goodsInfoData.noPreferentialAmount);
        if (isNewExclusive) {
            tv_new_customer_price.setText(StringUtils.getFloatForTwoDim(goodsInfoData.amountReal));
            tv_new_customer_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
            ll_new_customer_area.setVisibility(View.VISIBLE);
        }
        // split takes a regex, so the dot is escaped. For example, 199.00 gives 199 and 00.
        // Reading index 1 requires the formatted string to contain a dot.
        String[] actualPriceParts = strActualReceived.split("\\.");
        tv_current_price_integer.setText(actualPriceParts[0]);
        tv_current_price_decimal.setText(actualPriceParts[1]);
        tv_current_price_dot.setVisibility(View.VISIBLE);

        // The total price comes from amount and uses the same integer and decimal split.
        String strTotalPrice = StringUtils.getFloatForTwoDim(goodsInfoData.amount);
        String[] totalPriceParts = strTotalPrice.split("\\.");
        tv_total_price_integer.setText(totalPriceParts[0]);
        tv_total_price_decimal.setText(totalPriceParts[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the view's space in the layout when the limit is 0.
        if (goodsInfoData.studentsLimit == 0) {//限额为0的时候，不显示
            tv_course_people_count.setVisibility(View.INVISIBLE);
        } else {
            tv_course_people_count.setVisibility(View.VISIBLE);
        }
        // Both states leave the button enabled; only the text and color differ. onClick sends both
        // states to mPresenter.onPurchaseClick.
        if (goodsInfoData.purchased) {//已购买
            tv_purchase.setClickable(true);
            tv_purchase.setEnabled(true);
            tv_purchase.setText("进入直播");
            tv_purchase.setBackgroundResource(R.color.study_goods_pay_btn_color);
        } else {
            tv_purchase.setEnabled(true);
            tv_purchase.setClickable(true);
            tv_purchase.setText("立即购买");
            tv_purchase.setBackgroundResource(R.color.study_main_color);
        }

        //老师介绍
        teacherAdapter.setData(goodsInfoData.teachers);

        // A null or empty description hides the WebView, but it is still loaded below.
        if (TextUtils.isEmpty(goodsInfoData.description)) {
            web_view.setVisibility(View.GONE);
        } else {
            web_view.setVisibility(View.VISIBLE);
        }
        // Loads the description HTML with about:blank as its base. When loading finishes,
        // onPageFinished injects the image scripts.
        web_view.loadDataWithBaseURL("about:blank", goodsInfoData.description, "text/html", "UTF-8", null);

        // New content changes the heights, so height and the sticky offset are recomputed on the
        // next layout pass.
        setViewTreeListener();

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void refreshCourseAdapter(ArrayList<GoodsModuleVo> vos, SparseArray<ArrayList<LiveVo>> liveVoSparseArray, SparseArray<ArrayList<VideoVo>> videoVoSparseArray) {

    }

    @Override
    public void refreshCourseListChild(int groupPosition) {

    }

    /**
     * Shows the live section and sets the module rows. Child data is first reset to an empty list,
     * so no contents from earlier goods stay attached.
     */
    @Override
    public void refreshLiveModuleData(ArrayList<GoodsModuleVo> vos, int type) {
        live_layout.setVisibility(View.VISIBLE);
        // A new empty list is passed, so the adapter starts with no child rows before the groups
        // are set.
        ArrayList<LiveVo> itemList = new ArrayList<>();
        liveCourseAdapter.setChildData(itemList);
        liveCourseAdapter.setData(vos);
    }

    @Override
    public void refreshLiveModuleFaile() {
        live_layout.setVisibility(View.GONE);
    }

    /**
     * Shows the video section with the same reset-then-set order as the live section.
     */
    @Override
    public void refreshVideoModuleData(ArrayList<GoodsModuleVo> vos, int type) {
        video_layout.setVisibility(View.VISIBLE);
        ArrayList<VideoVo> itemList = new ArrayList<>();
        videoCourseAdapter.setChildData(itemList, -1);
        videoCourseAdapter.setData(vos);
    }

    @Override
    public void refreshVideoModuleFaile() {
        video_layout.setVisibility(View.GONE);
    }

    /**
     * Fills in the expanded live module, makes its children visible and redraws only row
     * itemPostion. It then closes the dialog opened by the module click.
     */
    @Override
    public void refreshModuleChildData(ArrayList<LiveVo> liveVos, int itemPostion) {
        liveCourseAdapter.setChildData(liveVos);
        liveCourseAdapter.setChildVisible(true);
        liveCourseAdapter.notifyItemChanged(itemPostion);
        DialogUtil.hideDialog();
    }

    /**
     * The dialog closes before the toast, so a failed expand does not leave the screen blocked.
     * The toast shows 暂无数据 through VdsAgent.showToast.
     */
    @Override
    public void refreshModuleChildDataFaile() {
        DialogUtil.hideDialog();
        Toast toast = Toast.makeText(this,"暂无数据",Toast.LENGTH_LONG);
        VdsAgent.showToast(toast);
    }

    /**
     * The video adapter receives itemPostion along with the child list, while the redraw targets
     * groupPosition. The dialog from the click is closed afterward.
     */
    @Override
    public void refreshModuleVideoChildData(ArrayList<VideoVo> videoVos, int groupPosition, int itemPostion) {
        videoCourseAdapter.setChildData(videoVos, itemPostion);
        videoCourseAdapter.setChildVisible(true);
        videoCourseAdapter.notifyItemChanged(groupPosition);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleVideoChildDataFaile() {
        DialogUtil.hideDialog();
        Toast toast = Toast.makeText(this,"暂无数据",Toast.LENGTH_LONG);
        VdsAgent.showToast(toast);
    }

    /**
     * Shows the exam section and gives its adapter the catalogue, which also counts toward opening
     * the course sheet tab.
     */
    @Override
    public void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> vos, int type) {
        exam_layout.setVisibility(View.VISIBLE);
        examListAdapter.setData(vos);
    }

    @Override
    public void refreshExamModuleDataFaile() {
        exam_layout.setVisibility(View.GONE);
    }

    @Override
    public void netError() {

    }

    /**
     * The right button posts the string event GO_TO_MY_CLASS2 on EventBus and then finishes. The
     * left button has no action. This activity is still registered, so its own receiveEvent also
     * gets that string, but it reacts only to ORDER_FINISH.
     */
    @Override
    public void showGoStudyDialog() {
        DialogUtil.showTwoButtonDialog(this, "您已购买此商品，可到学习页面查看", "", "取消", "去学习", true, new DialogUtil.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, new DialogUtil.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The post happens before finish, while this activity is still registered with
                // EventBus.
                EventBus.getDefault().post("GO_TO_MY_CLASS2");
            LiveInfoActivity.this.finish();
            }
        },null);
    }

    @Override
    public void goLive(LiveVo liveVo) {

    }

    /**
     * The tapped index is handed to onSubjectViewClick, and false is returned to TagFlowLayout.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        onSubjectViewClick(position);
        return false;
    }

    /**
     * TagFlowLayout的点击事件，切换科目显示的ui
     */
    private void onSubjectViewClick(int position) {
        // The order matters: setGoodsId has to run before getGoodsId reads back the chosen id. The
        // detail reload passes true, unlike the first load. The exam and module lists reload only
        // when the id is non-zero.
        mPresenter.setGoodsId(position);
        mPresenter.getGoodsDetail(this, true);
        long goodsCurrentId = mPresenter.getGoodsId();
        if(goodsCurrentId!=0){
            //课程考试目录
            coursePresent.getMyExamModule((int) goodsCurrentId, this);
            //课程条目：单元列表
            coursePresent.getMyModule((int) goodsCurrentId, this);
        }

    }

    /**
     * VdsAgent.onClick runs first for every click, then the view id chooses the action. Ids
     * without a case do nothing more.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_purchase://立即购买或者继续购买
                mPresenter.onPurchaseClick(this);
                break;
            // The description tab shows the WebView only when the description is non-empty and
            // hides the other two areas. It reads mPresenter.getGoodsInfoData(), so goods detail
            // has to be loaded.
            case R.id.rl_course_introduce:
                switchIndicator(1);
                //课程介绍
                if (TextUtils.isEmpty(mPresenter.getGoodsInfoData().description)) {
                    web_view.setVisibility(View.GONE);
                } else {
                    web_view.setVisibility(View.VISIBLE);
                }
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_course_sheet:
                // While the live, video and exam adapters all hold no data, the catalogue tab is
                // ignored: return leaves the current tab and content unchanged.
                if(liveCourseAdapter.getData().size()<=0&&videoCourseAdapter.getData().size()<=0&&examListAdapter.getData().size()<=0){
                    return;
                }
                switchIndicator(2);
                //课程章节
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.VISIBLE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_teacher_introduce:
                switchIndicator(3);
                //教师介绍
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Opens StudyMyModuleActivity with a LiveGoods.DataEntity under the extra goods, carrying only
     * the name and id.
     */
    @Override
    public void goReviewOrder(Goods4SaleVo goodsInfoData, boolean isNewExclusive) {
        Intent intent = new Intent(this, StudyMyModuleActivity.class);
        LiveGoods lg = new LiveGoods();
        // DataEntity is an inner class, so it is created through an instance of LiveGoods.
        LiveGoods.DataEntity de = lg.new DataEntity();
        de.setGoodsName(goodsInfoData.goodsName);
        de.setId(goodsInfoData.goodsId);
        intent.putExtra("goods", de);
        startActivity(intent);
    }

    /**
     * Passes the whole goods object and the new-customer flag to the pay screen.
     */
    @Override
    public void goPurchase(Goods4SaleVo goodsInfoData, boolean isNewExclusive) {
        Intent intent = new Intent(this, StudyPayActivity.class);
        intent.putExtra("GOODS_DATA_BEAN", goodsInfoData);
        // This is the same key that obtainParam reads, so the flag keeps its name between screens.
        intent.putExtra("IS_NEW_EXCLUSIVE", isNewExclusive);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(this, 3);
    }

    /**
     * Only resultCode 111 reloads the goods detail; any other result is ignored. The returning
     * screen has to set exactly this code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            mPresenter.getGoodsDetail(this, false);
        }
    }

    /**
     * Flag 1 is the description tab, 2 the catalogue and 3 the teachers, as onClick calls it. The
     * chosen tab shows its underline with study_main_color text. The others get INVISIBLE
     * underlines, which keep their layout space, and the module-name color. Any other flag changes
     * nothing.
     */
    private void switchIndicator(int flag) {
        switch (flag) {
            case 1:
                v_line_introduce.setVisibility(View.VISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.study_main_color));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                break;
            case 2:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.VISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.study_main_color));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                break;
            case 3:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.VISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.study_goods_live_course_module_name_color));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.study_main_color));
                break;
        }
    }

    /**
     * Delivered on the main thread. Only ORDER_FINISH closes the page; any other string event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (event.equals("ORDER_FINISH")) {
            finish();
        }
    }

    /**
     * Repeats the three loads from initView, using the goods_id from the launching intent rather
     * than an id chosen through the tags.
     */
    @Override
    public void onReloadClick() {
        mPresenter.getGoodsDetail(this, false);
        //课程考试目录
        coursePresent.getMyExamModule((int) getIntent().getLongExtra("goods_id", 0), this);
        //课程条目：单元列表
        coursePresent.getMyModule((int) getIntent().getLongExtra("goods_id", 0), this);
    }

    /**
     * 滑动监听：根据滑动距离渐变顶部栏
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // alpha maps scroll to 0–255 across height. For example, with height 930 and t 465, alpha
        // is 127. Up to 50 px the white back icon fades out while the bar stays transparent. Past
        // 50 px the black icon, bar background and title fade in together using alpha. Past
        // height everything is fully opaque.
        int alpha = (int) (((float) t / (float) height) * 255f);
        // If height is still 0, any positive t makes alpha Integer.MAX_VALUE, because the float
        // infinity becomes that when cast to int. Since t is then greater than height, the fully
        // opaque branch runs.
        if (t <= 0) {
            iv_back.setImageResource(R.drawable.back_goods_info);
            tv_title.setText("");
            iv_back.setAlpha(255);
            rl_goods_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (t > 0 && t <= 50) {
            iv_back.setImageResource(R.drawable.back_goods_info);
            tv_title.setText("");
            // For example, at t = 50 with height 930, alpha is 13, so the icon gets 242.
            iv_back.setAlpha(255 - alpha);
            rl_goods_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (t > 50 && t <= height) {
            // Just past 50 px, alpha is small, so the black icon starts almost invisible and the icon
            // swap does not jump.
            iv_back.setImageResource(R.drawable.back_black);
            iv_back.setAlpha(alpha);
            tv_title.setTextColor(Color.argb(alpha, 0, 0, 0));
            // Past 50 px the title reads the goods name from the presenter, so goods data must
            // already be loaded.
            tv_title.setText(mPresenter.getGoodsInfoData().goodsName);
            rl_goods_top.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            iv_back.setImageResource(R.drawable.back_black);
            iv_back.setAlpha(255);
            rl_goods_top.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tv_title.setTextColor(Color.argb(255, 0, 0, 0));
            tv_title.setText(mPresenter.getGoodsInfoData().goodsName);
        }
    }

    /**
     * Paired with onPause below, so MobclickAgent can measure time on this page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Closes the page session that onResume opened.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Undoes the EventBus registration from initData and tells the presenter the view is going
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }
}
