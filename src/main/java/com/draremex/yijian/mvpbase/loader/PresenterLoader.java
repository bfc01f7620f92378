/*
 * Caches one presenter made by the factory and hands the same instance back each time loading
 * starts. A new one is created only when none is held. A reset drops the cached one, so the next
 * start builds a fresh presenter.
 */
package com.draremex.yijian.mvpbase.loader;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * Keeps one presenter across configuration changes; it is created and delivered synchronously.
 */
public class PresenterLoader<P> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public PresenterLoader(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        // A cached presenter is delivered again instead of being rebuilt, so any state it holds
        // carries over to the new receiver.
        if (presenter != null) {
            deliverResult(presenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        presenter = factory.create();
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        presenter = null;
    }
}
