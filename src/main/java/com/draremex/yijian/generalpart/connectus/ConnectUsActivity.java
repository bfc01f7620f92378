/*
 * Runs the contact screen, which offers an after-sale phone row, a study guide page, a feedback
 * entry and a user research page. Loading follows the lifecycle: onStart requests the user's order
 * and onResume requests research entries and feedback state. The view callbacks then show or hide
 * the phone row, the research row and the two red points. The presenter comes from a
 * PresenterLoader and every use of it is guarded against null. Every click reaches onViewClicked,
 * which dispatches by view id.
 */
package com.draremex.yijian.generalpart.connectus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draremex.yijian.R;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectUsActivity extends BaseMVPActivity<ConnectUsPresenter,IConnectUsContract.View,IConnectUsContract.Model>
        implements IConnectUsContract.View {

    @Bind(R.id.iv_connect_us_opinions_and_suggestions_red_point)
    ImageView mIvConnectUsOpinionsAndSuggestionsRedPoint;

    @Bind(R.id.rl_connect_us_user_research)
    RelativeLayout mRlConnectUsUserResearch;

    @Bind(R.id.rl_connect_us_after_sale_phone)
    RelativeLayout mRlConnectUsAfterSalePhone;

    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    @Bind(R.id.iv_connect_us_user_research_red_point)
    ImageView mIvConnectUsUserResearchRedPoint;

    /**
     * Research entries from the last successful research request; while this is still null, taps
     * on the research row do nothing.
     */
    private ArrayList<Advo> mAdvList;

    public static void startAction(Context context){
        Intent intent = new Intent(context, ConnectUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned in initData and needed by doFeedBack for the login check and the user lookup.
     */
    private SpUtil mSpUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_us;
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if(mTvTitlebarTitle != null){
            mTvTitlebarTitle.setText(getResources().getString(R.string.connect_us_title));
        }
    }

    @Override
    public void initData() {
        mSpUtil = SpUtil.getInstance(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mPresenter != null){
            // Requested on every start, so the phone row's visibility is checked again each time
            // the screen comes back into view.
            mPresenter.getUserOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter != null){
            // Repeated on every resume, so returning from the feedback page or a research page
            // refreshes the research row and both red points.
            mPresenter.getUserResearch();
            mPresenter.getOptionsAndSuggestions();
        }

    }

    @Override
    public Loader<ConnectUsPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<ConnectUsPresenter>() {
            @Override
            public ConnectUsPresenter create() {
                // Each time the loader asks the factory, it builds a new presenter paired with a
                // new ConnectUsModel.
                return new ConnectUsPresenter(new ConnectUsModel());
            }
        });
    }

    @OnClick({R.id.rl_connect_us_after_sale_phone, R.id.rl_connect_us_study_guide, R.id.rl_connect_us_opinions_and_suggestions,R.id.rl_connect_us_user_research,R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_connect_us_after_sale_phone:
                Intent intent = new Intent();
                // The CALL action places the call directly instead of only opening the dialer,
                // which on Android requires the phone call permission.
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.rl_connect_us_study_guide:
                if(mPresenter != null){
                    // Opens the page at the address the presenter returns, with an empty title.
                    WebViewActivity.startAction(this,mPresenter.getXiaoNengUrlCategoryId(),"");
                }
                break;
            case R.id.rl_connect_us_opinions_and_suggestions:
                doFeedBack();
                break;
            case R.id.rl_connect_us_user_research:
                if(mAdvList != null){
                    // open the first research entry that has a link
                    for(Advo advo : mAdvList){
                        if(!TextUtils.isEmpty(advo.contentUrl)){
                            if(mPresenter != null){
                                // The click is reported with the entry's id before the page opens,
                                // and the return ends the loop. Example: for entries whose
                                // contentUrl values are "", "u1" and "u2", only u1 is reported and
                                // opened.
                                mPresenter.clickToDoResearch(advo.adId);
                            }
                            WebViewActivity.startAction(this,advo.contentUrl,
                                    getResources().getString(R.string.connect_us_user_research));
                            return;
                        }
                    }
                }
                // Reached when the list is null, empty, or has no entry with a link, in which case
                // the tap does nothing.
                break;
        }
    }

    private void doFeedBack() {
        // The feedback message count is reset before the login check, so it is cleared even when
        // the user is sent to log in instead.
        GlobalVariable.FEEDBACK_MSG_COUNT = 0;
        if (mSpUtil.isLogin()) {
            LoginResponse.DataBean user = mSpUtil.getUser();
            try {
                // The user's mobile and uid go to the feedback service as extra info, and the
                // mobile also becomes the default contact. A JSONException skips the remaining
                // setup calls, but the feedback page still opens.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", user.mobile);
                jsonObject.put("psw", user.uid);
                FeedbackAPI.setAppExtInfo(jsonObject);
                FeedbackAPI.setDefaultUserContactInfo(user.mobile);
                FeedbackAPI.setBackIcon(R.drawable.ali_feedback_common_back_btn_bg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FeedbackAPI.openFeedbackActivity();
        } else {
            // Guests are sent to the login screen and the feedback page is not opened.
            LoginActivity.startAction(this, 3);
        }

    }

    @Override
        public void onRequestSuccess(OrderNew orderNew) {
        // Any successful order response shows the phone row without inspecting its content; each
        // callback checks its view for null, so a result that arrives while the view is unbound
        // does nothing.
        if(mRlConnectUsAfterSalePhone != null){
            mRlConnectUsAfterSalePhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        if(mRlConnectUsAfterSalePhone != null){
            mRlConnectUsAfterSalePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void onGetUserResearchSuccess(GetAdvListResponse response) {
        // The list is stored and the row is shown even when the list is empty; taps then find no
        // linked entry and do nothing.
        mAdvList = response.data;
        if(mRlConnectUsUserResearch != null){
            mRlConnectUsUserResearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUserResearchError(String msg) {
        if(mRlConnectUsUserResearch != null){
            mRlConnectUsUserResearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOptionsSizeBiggerThanZero() {
        // The feedback red point is shown while the reported count is above zero and hidden when
        // it is zero.
        if(mIvConnectUsOpinionsAndSuggestionsRedPoint != null){
            mIvConnectUsOpinionsAndSuggestionsRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionsSizeEqualsZero() {
        if(mIvConnectUsOpinionsAndSuggestionsRedPoint != null){
            mIvConnectUsOpinionsAndSuggestionsRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResearchRedPoint() {
        // The research red point is set independently of the research row's visibility, so it can
        // be shown while the row itself is hidden.
        if(mIvConnectUsUserResearchRedPoint != null){
            mIvConnectUsUserResearchRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideResearchRedPoint() {
        if(mIvConnectUsUserResearchRedPoint != null){
            mIvConnectUsUserResearchRedPoint.setVisibility(View.GONE);
        }
    }
}
