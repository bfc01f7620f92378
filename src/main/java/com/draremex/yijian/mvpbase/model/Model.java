/*
 * Lazily built process-wide holder. getInstance uses double-checked locking on a volatile field so
 * that only one instance is made. init stores the Application, and the thread pool is created on
 * its first request.
 */
package com.draremex.yijian.mvpbase.model;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the Application and a shared thread pool for the models.
 */
public class Model {

    private static volatile Model instance;

    private Application mApplication;
    private ExecutorService mThreadPool;

    private Model() {
    }

    public static Model getInstance() {
        if (instance == null) {
            synchronized (Model.class) {
                if (instance == null) {
                    instance = new Model();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    /**
     * Returns null until init has been called.
     */
    public Application getApplication() {
        return mApplication;
    }

    public synchronized ExecutorService getThreadPool() {
        if (mThreadPool == null) {
            // Pool size is the number of cores plus one, e.g. 9 threads on an 8-core device. The
            // synchronized method keeps two first callers from creating two pools.
            mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        }
        return mThreadPool;
    }
}
