// Stand-in for the LeanCloud SDK (not served by any registry): push is not rebuilt; sending stores nothing and reports success.
package com.avos.avoscloud;

public class AVPush {
    public static void sendMessageInBackground(String message, AVQuery<? extends AVInstallation> query, final SendCallback callback) {
        if (callback != null) {
            LeanStore.post(() -> callback.done(null));
        }
    }
}
