/*
 * Hosts a WebView that loads the URL given to startAction, optionally under a title bar, and
 * exposes the activity to page scripts as a JavaScript interface. getArguments fills mUrl and
 * mTitleName, which initView and initData then use. initData also installs a client that records
 * each page's address in mPageUrl. Script calls run off the UI thread, so the methods that return
 * user data first check mPageUrl against the app's server origins, and sharing work is posted back
 * with runOnUiThread. The share dialog is built once and reused.
 */
package com.draremex.yijian.generalpart.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: webView界面
 */
public class WebViewActivity extends BaseCommonActivity {
    @Bind(R.id.webview_root)
    WebView mWebviewRoot;
    @Bind(R.id.iv_titlebar_back)
    ImageView mIvTitlebarBack;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right_menu)
    TextView mTvTitlebarRightMenu;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;

    /**
     * Comes from the "url" extra. initData loads it only when it is non-empty, so a missing extra
     * leaves a blank page.
     */
    private String mUrl;
    /**
     * Comes from the "TITLE_NAME" extra. When it is null or empty, the title bar keeps the
     * visibility set in the layout.
     */
    private String mTitleName;
    /**
     * Created by the first showShare call and kept for reuse; onDestroy dismisses it.
     */
    private Dialog shareDialog;
    /**
     * Set in getArguments and read by appInit, so appInit depends on getArguments having run
     * first.
     */
    private SpUtil mSpUtils;
    // 当前分享窗口对应的分享数据
    private JSONObject mShareJson;
    // 当前显示页面的地址（js接口在后台线程中读取）
    private volatile String mPageUrl;

    /**
     * Both extra keys are read back in getArguments, so a key renamed here must be renamed there
     * too. A null title is allowed and simply leaves the title bar untouched.
     */
    public static void startAction(Context context, String url ,String titleName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE_NAME", titleName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Checks for a missing bar as well as a missing title. This method only makes the bar
        // visible and never hides it.
        if (!TextUtils.isEmpty(mTitleName) && mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
            if (mTvTitlebarTitle != null) {
                mTvTitlebarTitle.setText(mTitleName);
            }
        }
    }

    @Override
    public void initData() {
        //沉浸式
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));

        // 5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //下面这句话是开启混合模式（Android 5.0以上默认不支持Mixed Content），作用：支持https和http的混合使用
            mWebviewRoot.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置 缩放View,手动缩放
        mWebviewRoot.getSettings().setLoadWithOverviewMode(true);
        // Scripts must be enabled for the javascript: call in onPageFinished and for the
        // interfaces registered below.
        mWebviewRoot.getSettings().setJavaScriptEnabled(true);
        //触摸有效
        mWebviewRoot.getSettings().setBuiltInZoomControls(true);
        //设置整个网页可放大缩放
        mWebviewRoot.getSettings().setSupportZoom(true);
        //隐藏缩放按钮
        mWebviewRoot.getSettings().setDisplayZoomControls(false);
        //设置编码
        mWebviewRoot.getSettings().setDefaultTextEncodingName("UTF-8");

        //H5调用Android方法  提供一个供js调用的接口
        mWebviewRoot.addJavascriptInterface(this, "nativeWebView");
        // The same object is registered twice, so a page can reach every @JavascriptInterface
        // method through either nativeWebView or nativeObject.
        mWebviewRoot.addJavascriptInterface(this, "nativeObject");

        //支持localstorage
        mWebviewRoot.getSettings().setDomStorageEnabled(true);
        mWebviewRoot.getSettings().setDatabaseEnabled(true);
        mWebviewRoot.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //webView客户端
        mWebviewRoot.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load each link itself, so navigation stays in this
            // activity and passes through onPageStarted.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当前Activity中打开链接为false
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded whenever a navigation starts, so isAppServerPage judges a script call
                // by the page that is currently loading, not by the first URL.
                mPageUrl = url;
            }

            // There is no path that proceeds, so a page with any certificate error is never shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 隐藏页面中的保存按钮、广告和返回按钮
                String function = "javascript:function setTop(){document.getElementById('saveBtn').style.display=\"none\";document.getElementById('div-gpt-ad-1466480176223-0').style.display=\"none\";" +
                        "document.getElementsByClassName('smart-return-btn ui-btn-left ui-btn ui-shadow ui-btn-corner-all ui-btn-up-a')[0].style.display=\"none\";}setTop();";

                // Runs after every finished load. If a page lacks one of these elements, the
                // lookup yields null and the script fails inside the page, while the Java side
                // carries on unaffected.
                view.loadUrl(function);
            }
        });
        //WebChromeClient对象可以处理JavaScript对话框、网站图标、网站标题以及网页加载进度等。
        mWebviewRoot.setWebChromeClient(new WebChromeClient());

        //立刻加载详情url
        if (!TextUtils.isEmpty(mUrl)) {
            mWebviewRoot.loadUrl(mUrl);
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when there is no page to go
        // back to does the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebviewRoot.canGoBack()) {
                mWebviewRoot.goBack(); //goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebviewRoot != null) {
            // Removing the WebView from its parent before destroy means it is no longer attached
            // to the window when its resources are released.
            ViewGroup parent = (ViewGroup) mWebviewRoot.getParent();
            if (parent != null) {
                parent.removeView(mWebviewRoot);
            }
            mWebviewRoot.removeAllViews();
            mWebviewRoot.destroy();
            mWebviewRoot = null;
        }
        // Dismissing the dialog keeps it from outliving the activity if it is still showing.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void getArguments(Intent intent) {
        // This must be set before any page can call appInit.
        mSpUtils = SpUtil.getInstance(this);
        mUrl = getIntent().getStringExtra("url");
        //获取标题名称
        mTitleName = getIntent().getStringExtra("TITLE_NAME");
    }

    /**
     * 供h5调用 初始化，返回用户uid（仅本应用服务器的页面，其他页面得到-1）
     */
    @JavascriptInterface
    public long appInit() {
        // Any page outside the app's servers gets -1, and mSpUtils is not read in that case.
        if (!isAppServerPage()) {
            return -1;
        }
        return mSpUtils.getUid();
    }

    /**
     * 当前页面是否来自本应用的服务器（接口地址或网页地址）
     */
    private boolean isAppServerPage() {
        // Reads the volatile field once, so both origin checks compare the same value even if a
        // navigation changes it during the call. A null address, before any page has started,
        // fails the check.
        String pageUrl = mPageUrl;
        return pageUrl != null && (isSameOrigin(pageUrl, ApiService.getBaseUrl()) || isSameOrigin(pageUrl, UrlCommon.URL_HOST_NEW));
    }

    /**
     * Two URLs match only when their host (ignoring case), scheme (compared exactly as written)
     * and port are all equal. Example: two https URLs whose hosts differ only in letter case and
     * that name no port (getPort is -1 for both) match. If one of them writes port 443 explicitly,
     * it is 443 against -1, so they do not match. A serverUrl with no host never matches.
     */
    private static boolean isSameOrigin(String url, String serverUrl) {
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(serverUrl);
        return server.getHost() != null && server.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(server.getScheme(), page.getScheme()) && server.getPort() == page.getPort();
    }

    /**
     * 供h5调用 分享图片
     * stype 1 QQ好友 2 微信 3 朋友圈
     * appShare(url,1);
     */
    @JavascriptInterface
    public void appShare(String image, int stype) {
        Log.e("TAG", "WebViewActivity appShare() : ..  " + image);

        if (!TextUtils.isEmpty(image)) {
            try {
                // get() waits until Glide has loaded the image and center-cropped it to 500 by
                // 500. This happens on the script's calling thread, not the UI thread.
                Bitmap bitmap = Glide.with(WebViewActivity.this)
                        .load(image)
                        .asBitmap()
                        .centerCrop()
                        .into(500, 500)
                        .get();
                // Any stype other than 1, 2 or 3 still loads the image but then shares nothing and
                // shows no message.
                switch (stype) {
                    case 1:
                        shareBitmap(SHARE_MEDIA.QQ, bitmap);
                        break;
                    case 2:
                        shareBitmap(SHARE_MEDIA.WEIXIN, bitmap);
                        break;
                    case 3:
                        shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // This catch runs off the UI thread, so the error toast goes through the
                // main-thread helper.
                ToastUtil.showOnMainThread(WebViewActivity.this, WebViewActivity.this, getResources().getString(R.string.webview_share_error));
            }
        }
    }

    private void shareBitmap(final SHARE_MEDIA platform, final Bitmap imageBitmap) {
        // appShare calls this from the script thread, so the share is posted to the UI thread. Its
        // result toast comes from umShareListener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ShareAction(WebViewActivity.this)
                            .setPlatform(platform)
                            .withMedia(new UMImage(WebViewActivity.this, imageBitmap))
                            .setCallback(umShareListener)
                            .share();
                } catch (Exception e) {
                    ToastUtil.show(WebViewActivity.this, getResources().getString(R.string.webview_share_error));
                }
            }
        });
    }

    /**
     * 供h5调用 返回用户uid和appKey，仅提供给本应用服务器的页面，其他页面得到空对象
     */
    @JavascriptInterface
    public String userInfo() {
        // Uses the same origin check as appInit and returns an empty JSON object, so the caller
        // can still parse the result.
        if (!isAppServerPage()) {
            return "{}";
        }
        int uid = SpUtil.getInstance(WebViewActivity.this).getUid();
        String key = CommonUtils.getAppSecurityKey();
        JSONObject json = new JSONObject();

        // If getAppSecurityKey returns null, put removes the appKey entry, and the output then
        // contains only uid.
        try {
            json.put("uid", uid);
            json.put("appKey", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 分享
     * <p>
     * 供h5调用，传入json字符串弹出分享窗口，json包含分享的页面地址、标题和内容
     * {
     * url:"https://share.example/",
     * title:"分享测试",
     * description:"标题内容",
     * }
     */
    @JavascriptInterface
    public void shareDialog(String jsonStr) {
        try {
            // Parsing happens on the script thread, and malformed JSON is only logged, so no
            // dialog appears. The parsed object is handed to the UI thread because showShare
            // creates and shows a Dialog.
            final JSONObject json = new JSONObject(jsonStr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(json);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showShare(final JSONObject jsonObject) {
        // Stored before the dialog is built or shown, because the click handlers are created once
        // and read this field. Each tap therefore shares the data from the most recent call, not
        // the first one.
        mShareJson = jsonObject;
        // The view and its listeners are set up only on the first call; later calls just show the
        // same dialog again.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.share_dialog);
            View view = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.dialog_shareboard, null);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(view);

            view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QQ, mShareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QZONE, mShareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN, mShareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE, mShareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            // Full width, wrapped height and bottom gravity place the board along the bottom edge.
            // This is applied once, since the dialog is reused.
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        shareDialog.show();
    }

    /**
     * Only shareBitmap attaches this listener. Link shares from shareData set no callback and
     * therefore show no result toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(WebViewActivity.this, getResources().getString(R.string.webview_share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(WebViewActivity.this, getResources().getString(R.string.webview_share_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(WebViewActivity.this, getResources().getString(R.string.webview_share_cancel));
        }
    };

    /**
     * url, title and description are all required. getString throws if any of them is missing, and
     * the catch only logs, so nothing is shared.
     */
    private void shareData(final SHARE_MEDIA share_media, final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String URL = jsonObject.getString("url");
                    String title = jsonObject.getString("title");
                    String description = jsonObject.getString("description");

                    // Every link share uses the bundled share_icon drawable as its thumbnail,
                    // whatever page is being shared.
                    UMImage sharePicture = new UMImage(WebViewActivity.this, R.drawable.share_icon);

                    UMWeb shareWebLink = new UMWeb(URL);
                    //标题
                    shareWebLink.setTitle(title);
                    //缩略图
                    shareWebLink.setThumb(sharePicture);
                    //内容
                    shareWebLink.setDescription(description);

                    new ShareAction(WebViewActivity.this).setPlatform(share_media).withMedia(shareWebLink).share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share library, so sharing flows that returned through another
        // activity can report their outcome to the listener.
        UMShareAPI.get(WebViewActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This calls onBackPressed directly, so the WebView history step in onKeyDown does not apply
     * to the back icon.
     */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
