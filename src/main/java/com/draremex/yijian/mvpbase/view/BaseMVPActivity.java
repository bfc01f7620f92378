package com.draremex.yijian.mvpbase.view;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * Activity whose presenter comes from a Loader, so it survives configuration changes. The presenter
 * is delivered when the activity starts; mPresenter is null before the first onStart.
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter<V, M>, V, M> extends BaseCommonActivity
        implements LoaderManager.LoaderCallbacks<P> {

    private static final int LOADER_ID = 101;

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    public abstract Loader<P> createLoader();

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        mPresenter = data;
        mPresenter.attachView((V) this);
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
