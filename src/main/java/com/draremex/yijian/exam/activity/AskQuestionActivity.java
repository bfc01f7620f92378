/*
 * Lets the user write a question about one exam question and pay to submit it. On start the
 * presenter fetches the paid question product; success shows a priced commit button, and failure
 * shows a hint that asking is unavailable. A text watcher keeps a character counter current and
 * disables commit above 365 characters. Commit passes only the text length to the presenter, which
 * can answer with an empty-text toast or the payment dialog. The payment outcome arrives as a
 * String event on EventBus; on success the typed text is sent with mExamQuestionId, and finishThis
 * broadcasts a refresh and closes the screen.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.BuyVipDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskQuestionActivity extends BaseNotifyColorActivity implements View.OnClickListener, ExamQaContract.AskQuestionView {

    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.tv_commit_question)
    TextView tv_commit_question;
    @Bind(R.id.tv_cannot_ask_question_hint)
    TextView tv_cannot_ask_question_hint; // 提示可否提问的提示词
    @Bind(R.id.et_discribe_question)
    EditText et_discribe_question; // 描述问题内容
    @Bind(R.id.tv_char_count) // 文本数量
    TextView tv_char_count;

    private ExamQaPresenter mPresenter;
    private Goods4SaleVo saleVo;//提问商品数据
    /**
     * Defaults to -1 when the intent has no "EXAM_QUESTION_ID", and that value is sent as is.
     */
    private int mExamQuestionId; // EXAM_QUESTION_ID 获取到的当前题号

    /**
     * 输入框监听器
     */
    private TextWatcher textWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The null checks cover text changes that arrive after the bound views have been
            // cleared.
            if (et_discribe_question != null && tv_char_count != null) {
                int length = et_discribe_question.getText().toString().length();
                // Exactly 365 characters is still allowed. At 366 the counter turns to the full
                // colour and commit is disabled until the text is shortened.
                if (length > 365) {
                    tv_char_count.setTextColor(getResources().getColor(R.color.ask_question_ask_count_full_color));
                    tv_commit_question.setEnabled(false);
                } else {
                    tv_char_count.setTextColor(getResources().getColor(R.color.ask_question_ask_count_color));
                    tv_commit_question.setEnabled(true);
                }
                tv_char_count.setText(String.valueOf(length));
            }

        }
    };

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mExamQuestionId = getIntent().getIntExtra("EXAM_QUESTION_ID", -1);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tv_commit_question.setOnClickListener(this);
        et_discribe_question.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // The presenter gets this activity as its view and the shared repository instance.
        mPresenter = new ExamQaPresenter(this, this, DoFragmentRepository.getInstance(this));
        getQaGoodsForServer();
    }

    private void getQaGoodsForServer() {

        mPresenter.getQaGoodsForServer();

    }


    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.exam_question_title));

    }

    @Override
    public void showGetGoodsFailView() {
        tv_cannot_ask_question_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnGoodsData(Goods4SaleVo goods4SaleVo) {
        // saleVo is stored for showPayDialog, which does nothing while it is null. goods4SaleVo
        // must be non-null here.
        saleVo = goods4SaleVo;
        showCommitButton(goods4SaleVo.amount);
    }

    @Override
    public void editTextEmptyToast() {
        ToastUtil.toastShow(this, "请输入您的问题!");
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showPayDialog() {
        // If the product was never loaded, pressing commit through this path opens nothing.
        if (saleVo != null) {
            // The payment helper is created before the dialog is shown, so it exists before either
            // payment icon can be tapped.
            mPresenter.generatePaymentUtil(); // 生成支付的工具类
            BuyVipDialog buyVipDialog = new BuyVipDialog(this, String.valueOf(saleVo.amount));
            buyVipDialog.setIconClickListener(new BuyVipDialog.IconClickListener() {
                @Override
                public void onWechatPayClick() {
                    // Each icon creates an order for the same goodsId and differs only in the
                    // channel name.
                    mPresenter.createOrder(AskQuestionActivity.this, "weixin", saleVo.goodsId);
                    Log.e("TAG", "AskQuestionActivity onWechatPayClick() : 微信支付");
                }

                @Override
                public void onAliPayClick() {
                    mPresenter.createOrder(AskQuestionActivity.this, "alipay", saleVo.goodsId);
                    Log.e("TAG", "AskQuestionActivity onWechatPayClick() : ali支付");
                }
            });
            buyVipDialog.setCanceledOnTouchOutside(false);
            buyVipDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    /**
     * The posted "REFRESH_EXAM_QUESTION" string also reaches this activity's own receiveEvent,
     * which matches none of its cases and ignores it.
     */
    @Override
    public void finishThis() {
        hideLoadingDialog();
        ToastUtil.toastShow(this, "提交成功！");
        EventBus.getDefault().post("REFRESH_EXAM_QUESTION");
        finish();
    }

    @Override
    public void askQuestionErrorToast() {
        ToastUtil.toastShow(this, "提问失败,如果您已经购买提问商品且提问未成功,请联系客服!");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    private void showCommitButton(float amout) {
        tv_commit_question.setVisibility(View.VISIBLE);
        // The float price is added to the label as written; an amount of 9.9 gives "提交（¥ 9.9）",
        // and 10 gives "提交（¥ 10.0）".
        tv_commit_question.setText("提交（¥ " + amout + "）");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_commit_question:
                // Only the length goes to the presenter here. The text itself is read again after
                // payment succeeds.
                mPresenter.checkEditLength(et_discribe_question.getText().toString().length());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Runs on the main thread. Success sends whatever the edit box holds at that moment.
        // Failure hides the loading dialog. Any other string is ignored.
        if (event.equals("WECHAT_PAY_SUCCESS") || event.equals("ALIPAY_SUCCESS")) {
            mPresenter.askQuestionForServer(mExamQuestionId, et_discribe_question.getText().toString());
            Toast toast = Toast.makeText(AskQuestionActivity.this, "支付成功", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        } else if (event.equals("WECHAT_PAY_FAILED") || event.equals("ALIPAY_FAILED")) {
            DialogUtil.hideDialog();
            Toast toast = Toast.makeText(AskQuestionActivity.this, "支付失败", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops payment events from reaching a destroyed activity. The null check
        // covers an exit before initData created the presenter.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so Umeng records this page's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
