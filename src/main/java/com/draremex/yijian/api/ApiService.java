/*
 * Builds and caches three Retrofit YiJianApi clients that differ only in timeout: 30 s for
 * createApiService3 and createNewApiService3, and 40 s for createApiService4. All of them use
 * getBaseUrl and SessionInterceptor. The create methods are synchronized on the class and call
 * checkBaseUrl first, so a changed base URL setting, or a call to setBaseUrlAcrodintCount, makes
 * the next create call build new clients. For a signed-in request, the interceptor adds the
 * session headers, peeks at the answer, and posts any forced log-out to the main thread.
 */
package com.draremex.yijian.api;

import android.os.Handler;
import android.os.Looper;

import com.draremex.yijian.BuildConfig;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.overlay.OverlayActivity;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the YiJianApi clients. The base URL is the setting {@code yijian.api.base} (a system
 * property, by default the local server); every request carries the user's session, and an answer
 * rejecting that session opens the forced log-out dialog (OverlayActivity).
 */
public class ApiService {

    /**
     * This property is read on every getBaseUrl call, so a change takes effect at the next create
     * call.
     */
    public static final String BASE_URL_PROPERTY = "yijian.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    /** s of an answer that rejects the request's session. */
    public static final int SESSION_REJECTED = -1;

    /**
     * These are the cached clients, and null means the client is built on the next request. They
     * are guarded by the ApiService class lock, which both the synchronized create methods and
     * setBaseUrlAcrodintCount take.
     */
    private static YiJianApi apiService3;
    private static YiJianApi apiService4;
    private static YiJianApi newApiService3;
    /**
     * Holds the base URL the cached clients were built with. It is null until the first create
     * call, so that call always counts as a change.
     */
    private static String clientsBaseUrl;

    /**
     * Picks the server environment: 0 → 0, 1 → 0-1, 2 → 1, 3 → 2, anything else → official.
     */
    public static void setBaseUrlAcrodintCount(int count) {
        switch (count) {
            case 0:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST0;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW0;
                break;
            case 1:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST01;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW01;
                break;
            case 2:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST1;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW1;
                break;
            case 3:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST2;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW2;
                break;
            default:
                UrlCommon.URL_HOST = UrlCommon.URL_HOST_OFFICIAL;
                UrlCommon.URL_HOST_NEW = UrlCommon.URL_HOST_NEW_OFFICIAL;
                break;
        }
        // Clears the clients under the same lock the create methods hold, so no create call sees a
        // half-cleared set; each one rebuilds on its next call.
        synchronized (ApiService.class) {
            apiService3 = null;
            apiService4 = null;
            newApiService3 = null;
        }
    }

    /**
     * A blank or whitespace-only setting falls back to DEFAULT_BASE_URL. A value without a
     * trailing slash gets one appended, because Retrofit rejects a base URL whose path does not
     * end in a slash.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Builds the 30-second client lazily; because the method is synchronized, concurrent first
     * calls share one instance.
     */
    public static synchronized YiJianApi createApiService3() {
        checkBaseUrl();
        if (apiService3 == null) {
            apiService3 = create(30);
        }
        return apiService3;
    }

    public static synchronized YiJianApi createApiService4() {
        checkBaseUrl();
        if (apiService4 == null) {
            apiService4 = create(40);
        }
        return apiService4;
    }

    /**
     * Uses the same settings as createApiService3 but keeps its own cached instance.
     */
    public static synchronized YiJianApi createNewApiService3() {
        checkBaseUrl();
        if (newApiService3 == null) {
            newApiService3 = create(30);
        }
        return newApiService3;
    }

    /** Drops the clients when the base URL setting has changed since they were built. */
    private static void checkBaseUrl() {
        // Runs only from the synchronized create methods, so this compare-and-reset happens under
        // the class lock. For example, if the property changes, all three clients are dropped; the
        // calling method rebuilds its own, and the other two rebuild on their next call.
        String baseUrl = getBaseUrl();
        if (!baseUrl.equals(clientsBaseUrl)) {
            clientsBaseUrl = baseUrl;
            apiService3 = null;
            apiService4 = null;
            newApiService3 = null;
        }
    }

    /**
     * Every call builds its own OkHttpClient with connect, read and write timeouts all set to
     * timeoutSeconds, plus a new SessionInterceptor. Answers are parsed with Gson, and the calls
     * return RxJava Observables.
     */
    private static YiJianApi create(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new SessionInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(YiJianApi.class);
    }

    /**
     * Adds the app key, the app version and, when signed in, the uid and session key.
     */
    private static class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Copies the outgoing request in order to add headers; header() replaces any existing
            // value with the same name.
            Request.Builder builder = chain.request().newBuilder();
            builder.header("appKey", CommonUtils.getAppSecurityKey());
            builder.header("version", BuildConfig.VERSION_NAME);
            // Only requests that carried a uid and sk are checked afterwards, so an anonymous
            // request never triggers the log-out dialog.
            boolean signedIn = false;
            // Without an application instance, SpUtil is not consulted and the request goes out
            // with only appKey and version.
            if (YiJianApplication.getInstance() != null) {
                SpUtil spUtil = SpUtil.getInstance();
                // A logged-in state with uid -1 is treated as signed out, so no session headers
                // are sent.
                if (spUtil.isLogin() && spUtil.getUid() != -1) {
                    signedIn = true;
                    builder.header("uid", String.valueOf(spUtil.getUid()));
                    builder.header("sk", spUtil.getSK());
                }
            }
            Response response = chain.proceed(builder.build());
            if (signedIn) {
                checkSession(response);
            }
            return response;
        }

        /** The server rejected the session (signed in elsewhere or logged out): the forced log-out dialog. */
        private void checkSession(Response response) throws IOException {
            final BaseInfo info;
            try {
                // peekBody copies at most 64 KiB without consuming the body, so the caller still
                // reads the whole answer. Gson parse errors are RuntimeExceptions and end the
                // check silently, while an IOException from peekBody propagates to the request.
                info = new Gson().fromJson(response.peekBody(64 * 1024).string(), BaseInfo.class);
            } catch (RuntimeException e) {
                return;
            }
            if (info != null && info.s == SESSION_REJECTED) {
                // The interceptor runs on an OkHttp thread, so starting the dialog is posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The login state is checked again when the post runs, so a log-out in
                        // between suppresses the dialog; info.m is passed on unchanged.
                        if (SpUtil.getInstance().isLogin()) {
                            OverlayActivity.startAction(YiJianApplication.getInstance(), info.m);
                        }
                    }
                });
            }
        }
    }
}
