/*
 * Base of the presenters. The model is fixed in the constructor, and the view is set by attachView
 * and cleared by detachView. checkViewAttachStatus lets subclasses fail fast before they touch a
 * missing view.
 */
package com.draremex.yijian.mvpbase.presenter;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;

/**
 * Presenter holding its model from construction and its view while attached.
 */
public class BaseMVPPresenter<V, M> {

    private V mMvpView;
    private M mMvpModel;
    protected SpUtil mSpUtil;

    public BaseMVPPresenter(M mvpModel) {
        mMvpModel = mvpModel;
        // Preference helper for subclasses, fetched once when each presenter is built.
        mSpUtil = SpUtil.getInstance(YiJianApplication.getInstance());
    }

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public M getMvpModel() {
        return mMvpModel;
    }

    public void checkViewAttachStatus() {
        if (!isViewAttached()) {
            // This is unchecked, so a caller that skipped attachView fails at once with this
            // message instead of hitting a null view later.
            throw new MvpViewNotAttachedException();
        }
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to the Presenter");
        }
    }
}
