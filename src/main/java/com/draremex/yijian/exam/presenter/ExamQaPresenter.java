/*
 * Serves three screens with one class. The constructor chosen by the view type sets one of mView,
 * mQaCenterView or mAskQuestionView, and the public methods that call a view check it first. The
 * list screen pages through the questions about one exam question. The centre gathers the user's
 * own questions in mUserQaList. The ask screen loads the paying goods, checks the text, creates an
 * order handed to PaymentUtil, and submits the question. A reply counts as success only when s is
 * 1, and paging stops after a page shorter than PAGE_SIZE.
 */
package com.draremex.yijian.exam.presenter;

import android.app.Activity;
import android.content.Context;

import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PaymentUtil;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * Questions about exam questions: the paged list of one question, the user's own questions, and
 * asking a question, which is paid for by buying the question goods first.
 */
public class ExamQaPresenter {

    /** Page size of the question lists. */
    private static final int PAGE_SIZE = 10;
    /** purpose of the special goods that pays for one question. */
    private static final int PURPOSE_ASK_QUESTION = 1;

    private Context mContext;
    private ExamQaContract.View mView;
    private ExamQaContract.QaCenterView mQaCenterView;
    private ExamQaContract.AskQuestionView mAskQuestionView;
    private DoFragmentRepository mRepository;
    private SpUtil mSpUtil;
    private PaymentUtil mPaymentUtil;
    /**
     * The centre's questions pile up here across pages, and getUserQaGoodsForServer clears the
     * list to start again from its first page.
     */
    private ArrayList<QAListDataForExam.DataBean> mUserQaList = new ArrayList<>();

    public ExamQaPresenter(Context context, ExamQaContract.View view, DoFragmentRepository repository) {
        // Each public constructor runs the private one for shared setup and then sets only its own
        // view, leaving the other two null. getQaDataForServer relies on that to pick a branch.
        this(context, repository);
        mView = view;
    }

    public ExamQaPresenter(Context context, ExamQaContract.QaCenterView view, DoFragmentRepository repository) {
        this(context, repository);
        mQaCenterView = view;
    }

    public ExamQaPresenter(Context context, ExamQaContract.AskQuestionView view, DoFragmentRepository repository) {
        this(context, repository);
        mAskQuestionView = view;
    }

    private ExamQaPresenter(Context context, DoFragmentRepository repository) {
        mContext = context;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(context);
    }

    public void onDestroy() {
        mView = null;
        mQaCenterView = null;
        mAskQuestionView = null;
    }

    public void changeStatusBar() {
        if (mView != null) {
            // The flag is the inverse of the default-skin setting: true when another skin is
            // active.
            mView.changeStatusBar(!mSpUtil.isDefaultSkin());
        }
    }

    public void toAskQuestionActivity() {
        if (mView != null) {
            mView.toAskQuestionActivity();
        }
    }

    /**
     * Next page: of the questions about exam question first (question list screen), or of the
     * user's questions, first = page and second = 1 answered / 0 waiting (question centre).
     */
    public void getQaDataForServer(int first, int second) {
        // mView is tested first, so a list-screen presenter never takes the centre branch; with
        // neither view set the call does nothing.
        if (mView != null) {
            getQaListByExam(first, second);
        } else if (mQaCenterView != null) {
            getUserQaList(first, second);
        }
    }

    /** First page of the user's questions. */
    public void getUserQaGoodsForServer(int pageNum, int tag) {
        if (mQaCenterView == null) {
            return;
        }
        // The list is cleared before the network check, so an offline first load also drops the
        // old questions.
        mUserQaList.clear();
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mQaCenterView.showNoNetworkView();
            return;
        }
        mQaCenterView.showLoadingView();
        getUserQaList(pageNum, tag);
    }

    /**
     * Reached only after getQaDataForServer has checked mView. Page 1 shows the full loading view
     * and, on failure, the error view; later pages only toast and stop load-more.
     */
    private void getQaListByExam(int examQuestionId, final int pageNum) {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.networkErrorToast();
            mView.stopLoadMore();
            return;
        }
        if (pageNum == 1) {
            mView.showLoadingView();
        }
        mRepository.getQaListByExam(examQuestionId, pageNum, new Callback<QAListDataForExam>() {
            @Override
            public void onSuccess(QAListDataForExam data) {
                if (mView == null) {
                    return;
                }
                if (data == null || data.s != 1) {
                    onFailure(null);
                    return;
                }
                ArrayList<QAListDataForExam.DataBean> list = data.data != null ? data.data : new ArrayList<QAListDataForExam.DataBean>();
                mView.showQuestionView(list);
                // A page shorter than PAGE_SIZE is taken as the last: 7 items stop load-more,
                // while exactly 10 advance the page even if nothing follows.
                if (list.size() < PAGE_SIZE) {
                    mView.stopLoadMore();
                } else {
                    mView.addCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView == null) {
                    return;
                }
                if (pageNum == 1) {
                    mView.showNetworkErrorView();
                } else {
                    mView.networkErrorToast();
                    mView.stopLoadMore();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getUserQaList(final int pageNum, int isAnswered) {
        // This path shows no loading view, so centre pages after the first load without it; only
        // the first-page entry shows loading.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mQaCenterView.showNoNetworkView();
            return;
        }
        mRepository.getUserQaList(mSpUtil.getCategoryId(), pageNum, isAnswered, new Callback<QAListDataForExam>() {
            @Override
            public void onSuccess(QAListDataForExam data) {
                if (mQaCenterView == null) {
                    return;
                }
                if (data == null || data.s != 1) {
                    onFailure(null);
                    return;
                }
                if (data.data != null) {
                    // Appended, so the view receives every question loaded so far, not just this
                    // page.
                    mUserQaList.addAll(data.data);
                }
                // The empty view appears only when nothing has been loaded at all. An empty later
                // page keeps the earlier items and just stops load-more.
                if (mUserQaList.size() == 0) {
                    mQaCenterView.showEmptyView();
                    mQaCenterView.stopLoadMore();
                    return;
                }
                mQaCenterView.showQuestionView(mUserQaList);
                // The last-page test uses this reply's own length, not the accumulated total.
                if (data.data == null || data.data.size() < PAGE_SIZE) {
                    mQaCenterView.stopLoadMore();
                } else {
                    mQaCenterView.addCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mQaCenterView != null) {
                    mQaCenterView.showNetworkErrorView();
                    mQaCenterView.stopLoadMore();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The goods that pays for one question. */
    public void getQaGoodsForServer() {
        if (mAskQuestionView == null) {
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mAskQuestionView.networkErrorToast();
            mAskQuestionView.showGetGoodsFailView();
            return;
        }
        // Asks for the goods of the saved category; only the first item of a successful reply is
        // passed to the view.
        mRepository.getQaGoods(mSpUtil.getCategoryId(), PURPOSE_ASK_QUESTION, new Callback<NewExclusiveGoodsResponse>() {
            @Override
            public void onSuccess(NewExclusiveGoodsResponse data) {
                if (mAskQuestionView == null) {
                    return;
                }
                // An empty goods list is treated like a rejected reply and shows the fail view.
                if (data != null && data.s == 1 && data.data != null && data.data.size() > 0) {
                    mAskQuestionView.returnGoodsData(data.data.get(0));
                } else {
                    mAskQuestionView.showGetGoodsFailView();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mAskQuestionView != null) {
                    mAskQuestionView.showGetGoodsFailView();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The question text must not be empty; then the payment is offered. */
    public void checkEditLength(int length) {
        if (mAskQuestionView == null) {
            return;
        }
        // Empty text is checked before the connection, so an empty question gets the empty-text
        // toast even when offline.
        if (length <= 0) {
            mAskQuestionView.editTextEmptyToast();
        } else if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mAskQuestionView.networkErrorToast();
        } else {
            mAskQuestionView.showPayDialog();
        }
    }

    public void generatePaymentUtil() {
        mPaymentUtil = PaymentUtil.getInstance(mContext);
    }

    /** payType "weixin" or "alipay"; the payment result arrives as an EventBus string. */
    public void createOrder(final Activity activity, final String payType, int goodsId) {
        if (mAskQuestionView == null) {
            return;
        }
        // The helper is created here if generatePaymentUtil was not called, because the success
        // callback uses mPaymentUtil directly.
        if (mPaymentUtil == null) {
            generatePaymentUtil();
        }
        // On a successful order the dialog is left up while payment starts; it is hidden only on
        // the failure paths.
        mAskQuestionView.showLoadingDialog();
        mRepository.createOrder(payType, goodsId, new Callback<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse data) {
                if (mAskQuestionView == null) {
                    return;
                }
                if (data == null || data.s != 1) {
                    mAskQuestionView.hideLoadingDialog();
                    // With no server message a fixed order-failed text is shown instead.
                    mAskQuestionView.showToast(data == null || data.m == null ? "下单失败" : data.m);
                } else if ("weixin".equals(payType)) {
                    mPaymentUtil.wechatPay(data, activity);
                } else {
                    mPaymentUtil.alipay(activity, data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mAskQuestionView != null) {
                    mAskQuestionView.hideLoadingDialog();
                    mAskQuestionView.networkErrorToast();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void askQuestionForServer(int examQuestionId, String content) {
        if (mAskQuestionView == null) {
            return;
        }
        mRepository.askQuestion(examQuestionId, content, new Callback<AskQuestionResponse>() {
            @Override
            public void onSuccess(AskQuestionResponse data) {
                if (mAskQuestionView == null) {
                    return;
                }
                // Success closes the screen without hiding the dialog; a rejected reply hides it
                // and shows the error toast, like a failed request.
                if (data != null && data.s == 1) {
                    mAskQuestionView.finishThis();
                } else {
                    mAskQuestionView.hideLoadingDialog();
                    mAskQuestionView.askQuestionErrorToast();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mAskQuestionView != null) {
                    mAskQuestionView.hideLoadingDialog();
                    mAskQuestionView.askQuestionErrorToast();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
