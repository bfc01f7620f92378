/*
 * Forwards question-and-answer, ask-question, goods and order requests to the API service. Each
 * hands the caller's Callback straight to ApiRequest without wrapping it.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;

/**
 * Questions and answers about exam questions, and the paid "ask a question" goods.
 */
public class DoFragmentRepository {

    private static DoFragmentRepository sInstance;

    private DoFragmentRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and synchronized stops
     * two threads from creating two of them.
     */
    public static synchronized DoFragmentRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DoFragmentRepository();
        }
        return sInstance;
    }

    public void getQaListByExam(long examQuestionId, int pageNum, Callback<QAListDataForExam> callback) {
        // pageNum is passed through unchanged, so paging is up to the caller.
        ApiRequest.request(ApiService.createApiService3().getQAListByExam(examQuestionId, pageNum), callback);
    }

    public void getUserQaList(int categoryId, int pageNum, int isAnswered, Callback<QAListDataForExam> callback) {
        ApiRequest.request(ApiService.createApiService3().getUserQaList(categoryId, pageNum, isAnswered), callback);
    }

    public void askQuestion(long examQuestionId, String content, Callback<AskQuestionResponse> callback) {
        ApiRequest.request(ApiService.createApiService3().askQuestion(examQuestionId, content), callback);
    }

    public void getQaGoods(int categoryId, int purpose, Callback<NewExclusiveGoodsResponse> callback) {
        // Goods come from the special-goods endpoint for the given purpose.
        ApiRequest.request(ApiService.createApiService3().getSpecialGoods(categoryId, purpose), callback);
    }

    public void createOrder(String payType, int goodsId, Callback<CreateOrderResponse> callback) {
        // Orders go through the newer API service. The three remaining order arguments are fixed
        // to null, null and an empty string.
        ApiRequest.request(ApiService.createNewApiService3().createOrder(payType, goodsId, null, null, ""), callback);
    }
}
