/*
 * Shows the detail page for one item on sale and lets the user switch to related items or start a
 * purchase. The presenter is built in beforeSetContentView, receives the launch extras in
 * obtainParam, and starts the first fetch in initData. The fetched item comes back through
 * refreshView, which fills an image pager with dot indicators, a tag row, split price texts and an
 * HTML description shown in a WebView. The presenter switches between the loading, no-network and
 * content views through the contract callbacks, while tag taps and the reload button ask it for
 * the detail again. Scrolling fades the top bar in over a height measured once after layout, and
 * an "ORDER_FINISH" string event closes the page.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.adapter.ImagePaperAdapter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.GoodsInfoContract;
import com.draremex.yijian.study.goods.presenter.GoodsInfoPresenter;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener, GoodsInfoContract.View, DefaultCommonView.ReloadClickListener, StickyScrollView.OnScrollChangedListener,TagFlowLayout.OnTagClickListener {

   @Bind(R.id.rl_whole)
    RelativeLayout rl_whole;
    @Bind(R.id.scrollview)
    StickyScrollView scrollview;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_topic)
    TextView tv_topic;
    @Bind(R.id.ll_select_subject)
    LinearLayout ll_select_subject;
    @Bind(R.id.fl_goods_tag)
    TagFlowLayout fl_goods_tag;
    @Bind(R.id.tv_origin_price)
    TextView tv_origin_price;
    @Bind(R.id.tv_current_price_integer)
    TextView tv_current_price_integer;
    @Bind(R.id.tv_current_price_decimal)
    TextView tv_current_price_decimal;
    @Bind(R.id.tv_current_price_dot)
    TextView tv_current_price_dot;
    @Bind(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @Bind(R.id.tv_sold_count)
    TextView tv_sold_count;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @Bind(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @Bind(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.web_view)
    WebView web_view;
    @Bind(R.id.tv_purchase)
    TextView tv_purchase;
    @Bind(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;
    @Bind(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;
    @Bind(R.id.ll_qa)
    LinearLayout ll_qa;
    @Bind(R.id.rl_goods_top)
    RelativeLayout rl_goods_top;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.goods_info_image)
    RelativeLayout goods_info_image;
    /**
     * Created before the content view is set, because obtainParam and initData both call it; every
     * fetch and every purchase decision goes through it.
     */
    private GoodsInfoContract.Presenter mPresenter;
    /**
     * Pager pages for the current item, rebuilt on each refreshView call; it holds a single
     * placeholder page when the item has no head images.
     */
    ArrayList<ImageView> imageViewList;
    /**
     * Indicator dots, one per image, filled only when there are at least two images;
     * PageChangeListener reads it to mark the selected dot, so it is empty for zero or one image.
     */
    ArrayList<ImageView> indicatorList;
    /**
     * Created in initData and used by refreshView to inflate the pager pages, so refreshView
     * depends on initData having run first.
     */
    private LayoutInflater inflater;
    /**
     * Kept so a tag tap, which calls refreshView with isReLoad true, reuses the existing adapter
     * and its selection.
     */
    private TagAdapter<String> mTagAdapter;
    /**
     * Scroll distance over which the top bar fades in: ll_content height minus rl_goods_top
     * height. The layout listeners fill it and onScrollChanged divides by it; it is 0 until the
     * first layout pass has run.
     */
    private int height;


    @Override
    protected void beforeSetContentView() {
        // Must come first, because obtainParam and initData use mPresenter.
        mPresenter = new GoodsInfoPresenter(this, GoodsInfoRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_goods_info;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // A missing "goods_id" extra gives 0, and the two list extras are null when the caller did
        // not supply them.
        long goodsId = intent.getLongExtra("goods_id", 0);
        ArrayList<Long> goodsIdList = (ArrayList<Long>) intent.getSerializableExtra("goods_id_list");
        ArrayList<String> goodsNameList = (ArrayList<String>) intent.getSerializableExtra("goods_name_list");
        boolean isNewExclusive = intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false);
        // All launch data is stored in the presenter; the activity keeps none of it.
        mPresenter.setGoodsData(goodsId, goodsIdList, goodsNameList, isNewExclusive);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        // Clicks on these views arrive in onClick, which dispatches on the view id.
        iv_back.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        ll_qa.setOnClickListener(this);
        scrollview.setOnScrollListener(this);
        // Registers the one-shot layout listeners that compute height for the scroll fade.
        setViewTreeListener();
    }

    /**
     * Measures the fade distance once the views have been laid out. Each listener removes itself
     * after its first call, so height is set once and later layout passes do not subtract the bar
     * again.
     */
    private void setViewTreeListener(){
        ll_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = ll_content.getHeight();
                ll_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        rl_goods_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Subtracts the bar height from the value the ll_content listener stored. For
                // example, ll_content at 1200 px and the bar at 150 px give 1050. The result is
                // only right if the ll_content listener ran first.
                height = height - rl_goods_top.getHeight();
                rl_goods_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so receiveEvent gets events only while
        // the page exists.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        // false marks a first load, so refreshView builds the tag row from the lists it receives.
        mPresenter.getGoodsDetail(this, false);
    }

    @Override
    public void showNoNetworkView() {
            default_common_view.setVisibility(View.VISIBLE);
            default_common_view.showNoNetwork();
            rl_whole.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        // Puts the overlay in loading mode on a white background and shows the progress bar; the
        // bar stays up until the WebView reports 100 or hideProgressBar is called.
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        default_common_view.setLayoutBackgroundColor(getResources().getColor(R.color.white));
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        // A blocking dialog, separate from the overlay; it is closed through hideLoadingDialog.
        DialogUtil.showLoadingDialog(this, false);
    }

    @Override
    public void hideLoadingView() {
            // Only hides the overlay; rl_whole becomes visible separately, through
            // showContentView.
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

    @Override
    public void showToast(String toast) {
        ToastUtil.show(this, toast);
    }

    @Override
    public void hideProgressBar() {
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Wires the reload button and configures the WebView before any description is loaded into
        // it.
        default_common_view.setReloadClickListener(this);
        initWebView();
    }

    @Override
    public void refreshView(boolean isReLoad, boolean isNewCustomer, Goods4SaleVo goodsInfo, final long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        ArrayList<String> url = new ArrayList<>();
        // A null image list counts as empty, so size below is 0 and only the placeholder page is
        // built.
        if (goodsInfo.headImgUrls != null) {
            url = goodsInfo.headImgUrls;
        }
        imageViewList = new ArrayList<>();
        indicatorList = new ArrayList<>();
        // With zero or one image there is nothing to page through, so the dot row is hidden.
        if (url.size() < 2) {
            ll_indicator.setVisibility(View.GONE);
        }
        int size = url.size();
        // Adds one 10 x 10 px dot per image with 10 px margins on each side; the first dot starts
        // selected to match page 0.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = 10;
                params.width = 10;
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.point_pressed);
                } else {
                    point.setBackgroundResource(R.drawable.point_unpressed);
                }
                ll_indicator.addView(point, params);
                indicatorList.add(point);
            }
        }
        // Each URL gets its own inflated ImageView; Glide loads it asynchronously and shows the
        // default drawable until the image arrives.
        for (int i = 0; i < url.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(imageView);
            Glide.with(this).load(url.get(i)).placeholder(R.drawable.study_goods_list_item_default_iv).into(imageView);
        }
        // Keeps the pager from being empty: with no URLs it shows one page with the default image.
        if (size == 0) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(imageView);
            imageView.setImageResource(R.drawable.study_goods_list_item_default_iv);
        }

        if (goodsIdList == null || goodsIdList.size() == 0) {
            ll_select_subject.setVisibility(View.GONE);
        } else {
            // After a tag tap the adapter already exists and the tapped tag is selected, so the
            // row is not rebuilt.
            if (!isReLoad) {
                // goodsNameList must be non-null here and must line up index by index with
                // goodsIdList, because tag position i stands for goodsIdList[i].
                String goodsNames[] = new String[goodsNameList.size()];
                for (int i = 0; i < goodsNameList.size(); i++) {
                    goodsNames[i] = goodsNameList.get(i);
                }
                final LayoutInflater mInflater = LayoutInflater.from(this);
                mTagAdapter = new TagAdapter<String>(goodsNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated against fl_goods_tag without attaching, so the tag layout's
                        // params apply while the flow layout adds the view itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_goods_tag, fl_goods_tag, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                fl_goods_tag.setAdapter(mTagAdapter);
                fl_goods_tag.setOnTagClickListener(this);
                // Preselects the tag whose id matches the shown item. For example, goodsId 42 in
                // the list [17, 42, 60] selects position 1 and passes it to setLastPos. If no id
                // matches, no tag is selected.
                for (int i = 0; i < goodsIdList.size(); i++) {
                    if (goodsId == goodsIdList.get(i)) {
                        mTagAdapter.setSelectedList(i);
                        fl_goods_tag.setLastPos(i);
                        break;
                    }
                }
            }
        }
        // A new adapter is built over this call's pages, and the pager is reset to the first page.
        ImagePaperAdapter adapter = new ImagePaperAdapter(imageViewList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new PageChangeListener());

        tv_name.setText(goodsInfo.goodsName);
        tv_topic.setText(goodsInfo.saleTopic);

        // amountReal is shown struck through as the original price, and noPreferentialAmount
        // becomes the current price shown below.
        String amountReal = StringUtils.getFloatForTwoDim(goodsInfo.amountReal);
        tv_origin_price.setText(amountReal);
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String currentPrice = StringUtils.getFloatForTwoDim(goodsInfo.noPreferentialAmount);
        // The new-customer area is only ever made visible here; it shows amountReal struck through
        // as well.
        if (isNewCustomer) {
            tv_new_customer_price.setText(StringUtils.getFloatForTwoDim(goodsInfo.amountReal));
            tv_new_customer_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ll_new_customer_area.setVisibility(View.VISIBLE);
        }
        // Splits the two-decimal string at the dot, so "12.50" puts "12" and "50" in separate
        // views with the dot view between them. The code requires the formatted string to contain
        // a dot.
        String[] currentPriceParts = currentPrice.split("\\.");
        tv_current_price_integer.setText(currentPriceParts[0]);
        tv_current_price_decimal.setText(currentPriceParts[1]);
        tv_current_price_dot.setVisibility(View.VISIBLE);
        // Puts virtualSoldNum into the sold_count format string.
        tv_sold_count.setText(String.format(getResources().getString(R.string.sold_count), goodsInfo.virtualSoldNum));

        web_view.setVisibility(View.VISIBLE);
        // The description is HTML text loaded directly, not fetched by URL; once it loads,
        // onPageFinished injects the image scripts.
        web_view.loadDataWithBaseURL(null, goodsInfo.description, "text/html", "UTF-8", null);
        // amount is formatted and split at the dot in the same way, to fill the total-price views.
        String totalPrice = StringUtils.getFloatForTwoDim(goodsInfo.amount);
        String[] totalPriceParts = totalPrice.split("\\.");
        tv_total_price_integer.setText(totalPriceParts[0]);
        tv_total_price_decimal.setText(totalPriceParts[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);

    }


    /**
     * Keeps the dots in step with the pager and wraps around at either end when a drag there ends
     * without the pager settling.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Set true when a drag turns into SETTLING and false at the start of each drag; on IDLE it
         * tells whether the pager animated after the last drag.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Marks only the dot at position as selected; when there are fewer than two images the
            // list is empty and nothing changes.
            for (int i = 0; i < indicatorList.size(); i++) {
                if (i == position) {
                    indicatorList.get(position).setBackgroundResource(R.drawable.point_pressed);
                } else {
                    indicatorList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The wrap-around in the IDLE case runs only when no SETTLING came after the last
            // DRAGGING. With 3 pages, IDLE on page 2 jumps to page 0, and IDLE on page 0 jumps to
            // page 2. With a single page, count minus 1 is 0, so the first branch just sets page 0
            // again.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    isAutoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !isAutoPlay) {
                        vp.setCurrentItem(0);
                    }
                    // 当前为第一张，此时从左向右滑，则切换到最后一张
                    else if (vp.getCurrentItem() == 0 && !isAutoPlay) {
                        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
                    }
                    break;
            }

        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        onSubjectViewClick(position);
        return false;
    }

    /**
     * The position goes to the presenter's setGoodsId, and the detail is fetched with isReLoad
     * true, so refreshView keeps the current tag row.
     */
    private void onSubjectViewClick(int subjectId) {
        mPresenter.setGoodsId(subjectId);
        mPresenter.getGoodsDetail(this, true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick receives every click before the id dispatch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_purchase:
                // What a purchase tap leads to is decided by the presenter, not here.
                mPresenter.onPurchaseClick(this);
                break;
        }
    }

    @Override
    public void goPurchase(Goods4SaleVo goods4SaleVo, boolean isNewExclusive) {
        Intent i = new Intent(this, StudyPayActivity.class);
        i.putExtra("GOODS_DATA_BEAN", goods4SaleVo);
        i.putExtra("IS_NEW_EXCLUSIVE", isNewExclusive);
        startActivity(i);
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(this, 3);
    }

    /**
     * Runs on the main thread because it finishes the activity; any string other than
     * "ORDER_FINISH" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (event.equals("ORDER_FINISH")) {
            finish();
        }
    }

    @Override
    public void onReloadClick() {
        mPresenter.getGoodsDetail(this, false);
    }

    /**
     * Fades the top bar from transparent to white as the scroll offset t grows from 0 to height,
     * in four bands. alpha is t as a fraction of height, scaled to 0-255: with height 1050 and t
     * 525, alpha is 127.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int alpha = (int) (((float)t/height)*255);
        // At or above the top, the light back icon is fully opaque, the title is empty and the bar
        // is transparent.
        if(t<=0){
            iv_back.setImageResource(R.drawable.back_goods_info);
            tv_title.setText("");
            iv_back.setAlpha(255);
            rl_goods_top.setBackgroundColor(Color.argb(0,255,255,255));
        }
        else if(t<=goods_info_image.getHeight()){
            iv_back.setImageResource(R.drawable.back_goods_info);
            tv_title.setText("");
            iv_back.setAlpha(255-alpha);
            rl_goods_top.setBackgroundColor(Color.argb(0,255,255,255));
        }
        else if(t>goods_info_image.getHeight()&&t<=height){
            // Between the bottom of the image and height, the dark icon, the title and the white
            // bar background all fade in using the same alpha.
            iv_back.setImageResource(R.drawable.back_black);
            iv_back.setAlpha(alpha);
            tv_title.setTextColor(Color.argb(alpha,0,0,0));
            // The title text is read from the presenter on every scroll event in this band.
            tv_title.setText(mPresenter.getGoodsInfoData().goodsName);
            rl_goods_top.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

        } else{
            // Past height, the icon, the title and the bar are all fully opaque.
            iv_back.setImageResource(R.drawable.back_black);
            iv_back.setAlpha(255);
            rl_goods_top.setBackgroundColor(Color.argb(255,255,255,255));
            tv_title.setTextColor(Color.argb(255,0,0,0));
            tv_title.setText(mPresenter.getGoodsInfoData().goodsName);
        }
    }

    /**
     * Sets up the description WebView: links open inside it, scripts are injected after each page
     * load, the progress bar hides at 100, and the settings fit the page to the width.
     */
    private void initWebView(){
        WebViewClient client = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads any tapped link in this same WebView and returns true, so the WebView
                // handles it itself.
                view.loadUrl(url); //加载新的url
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (web_view != null) {
                    // Adds a script element to the page head that defines ResizeImages; the next
                    // call runs it, capping every image at the page width with proportional
                    // height.
                    final String javaScript = "javascript:(function(){" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            "script.text = \"function ResizeImages() { " +
                            "var myimg;" +
                            "for(i=0;i <document.images.length;i++){" +
                            "myimg = document.images[i];" +
                            "myimg.setAttribute('style','max-width:100%;height:auto');" +
                            "}" +
                            "}\";" +
                            "document.getElementsByTagName('head')[0].appendChild(script);" +
                            "})()";
                    web_view.loadUrl(javaScript);
                    web_view.loadUrl("javascript:ResizeImages()");
                    // Second injected script: a lazy-load plugin that needs jQuery in the page as
                    // $. It defines $.fn.lazyload and the viewport selectors. On elements it is
                    // applied to, it swaps in the data-original image once the element comes into
                    // view. Nothing is lazy-loaded unless page code calls lazyload.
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
                    web_view.loadUrl(lazyLoadScript);
                }
                // The superclass handler runs after the injection.
                super.onPageFinished(view, url);
            }
        };
        web_view.setWebViewClient(client);
        WebView webView = web_view;
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // Hides the progress bar once loading reaches 100; showLoadingView shows it
                    // again.
                    progress_bar.setVisibility(View.GONE);
                }

            }
        };
        // webView is declared as a WebView, so whenever it is non-null the VdsAgent branch is
        // taken.
        if (webView instanceof WebView) {
            VdsAgent.setWebChromeClient(webView, chromeClient);
        } else {
            webView.setWebChromeClient(chromeClient);
        }
        WebSettings webSettings = web_view.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must stay enabled for the injected resize and lazy-load scripts to run.
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN layout together with overview mode fits the description to the screen
        // width; zoom support is turned on below.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        web_view.getSettings().setSupportZoom(true);
    }
    protected void onResume() {
        super.onResume();
        // MobclickAgent is told of each resume here and of each pause in onPause, so the calls
        // come in pairs.
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initData, then notifies the presenter that the
        // page is gone.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }
}
