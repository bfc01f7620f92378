// Stand-in for the Umeng push SDK (not served by any registry): registers nothing and never delivers a message.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public TagManager getTagManager() {
        return new TagManager();
    }

    public static class TagManager {
        /**
         * Gives ok without sending the tags; the Umeng agent adds them on its server first.
         */
        public Result add(String... tags) {
            return new Result();
        }
    }

    public static class Result {
        public String status = "ok";

        @Override
        public String toString() {
            return "status:" + status;
        }
    }
}
