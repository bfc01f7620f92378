/*
 * Backs an error-report form. It shows a character counter against a limit of 365 and submits the
 * report through the repository, turning each outcome into a toast. Connectivity is checked with
 * the Alipay RPC NetworkUtils.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.draremex.yijian.exam.contract.ExamErrorCorrectionContract;
import com.draremex.yijian.exam.repository.ExamErrorCorrectionRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ExamErrorCorrectionPresenter implements ExamErrorCorrectionContract.Presenter{

    private Context mContext;
    private ExamErrorCorrectionContract.View mView;
    private ExamErrorCorrectionRepository mRepository;

    public ExamErrorCorrectionPresenter(Context context, ExamErrorCorrectionContract.View view, ExamErrorCorrectionRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the submit callbacks skip their toasts once the screen is gone.
        if (mView!=null){
            mView = null;
        }
    }

    @Override
    public void checkEditTextLength(String text) {
        // The counter reads the current length over 365, for example "12/365". Null or empty text
        // gives "0/365", and nothing happens without a view.
        if (mView!=null){
            if (!TextUtils.isEmpty(text)) {
                mView.showEditTextLength(text.length() + "/365");
            }else{
                mView.showEditTextLength("0/365");
            }
        }
    }

    @Override
    public void commitErrorCorrection(String ttext, String tid ,int iid) {
        // The checks run in order: a view is present, the network is available, and tid is
        // non-empty. Only then is the request sent, with ttext passed as is.
        if (mView != null){
            if(!NetworkUtils.isNetworkAvailable(mContext)){
                mView.networkErrorToast();
            }else if(TextUtils.isEmpty(tid) ){
                mView.editTextEmptyToast();
            }else {
                // A response counts as success only when it is non-null and s equals 1. Everything
                // else, including a transport failure, shows the fail toast.
                mRepository.commitErrorCorrection(ttext, tid, iid, new ExamErrorCorrectionDataSource.ExamErrorCorrectionCallback() {
                    @Override
                    public void onErrorCorrectionSuccess(BaseInfo baseInfo) {
                        //1成功
                        if (baseInfo != null && baseInfo.s == 1) {
                            if (mView != null) {
                                mView.commitSuccessToast();
                            }
                        } else {
                            if (mView != null) {
                                mView.commitFailToast();
                            }
                        }
                    }

                    @Override
                    public void onErrorCorrectionFail() {
                        if (mView != null) {
                            mView.commitFailToast();
                        }
                    }
                });
            }
        }
    }




}
