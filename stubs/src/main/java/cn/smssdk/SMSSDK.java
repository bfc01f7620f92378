// Stand-in for Mob SMSSDK (not served by any registry): issues a random 4-digit code, writes it to the log (tag "SMSSDK") and accepts only that code.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    /**
     * Ignores the key and secret, whereas the real SDK needs them to reach its SMS service.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(country + ":" + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phoneData(country, phone));
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean ok;
        synchronized (SMSSDK.class) {
            String issued = codes.get(country + ":" + phone);
            ok = issued != null && issued.equals(code);
            if (ok) {
                codes.remove(country + ":" + phone);
            }
        }
        if (ok) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phoneData(country, phone));
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code is wrong"));
        }
    }

    private static HashMap<String, Object> phoneData(String country, String phone) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        return data;
    }

    private static void post(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
