/*
 * Gets the fragment's presenter from a Loader and attaches the fragment as its view when the
 * loader delivers. The presenter is detached when the fragment is destroyed.
 */
package com.draremex.yijian.mvpbase.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * Fragment whose presenter comes from a Loader; mPresenter is set when the fragment starts.
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter<V, M>, V, M> extends BaseCommonFragment
        implements LoaderManager.LoaderCallbacks<P> {

    /**
     * A fixed id within this fragment's loader manager, so initLoader returns the same loader each
     * time.
     */
    private static final int LOADER_ID = 102;

    protected P mPresenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader starts once the host activity exists. Until it delivers, mPresenter is null
        // and subclasses must not use it.
        getLoaderManager().initLoader(LOADER_ID, null, this);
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
        // The fragment itself becomes the view, so subclasses must implement V.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before the loader delivered, or after a reset
        // cleared the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
