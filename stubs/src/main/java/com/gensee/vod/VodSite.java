// Stand-in for the Gensee VOD SDK (not served by any registry).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a recording request with the recording's id (onVodObject) and its details (onVodDetail), and chat
 * history with an empty list, on the main looper.
 */
public class VodSite {
    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> msgs, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> msgs, int pageIndex, boolean more);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public static void init(Context context, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(true, 0, null);
        }
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        final String vodId = param.getLiveId();
        main.post(() -> {
            if (listener != null) {
                listener.onVodObject(vodId);
                listener.onVodDetail(new VodObject(vodId));
            }
        });
    }

    public void getChatHistory(final String vodId) {
        main.post(() -> {
            if (listener != null) {
                listener.onChatHistory(vodId, new ArrayList<ChatMsg>(), 1, false);
            }
        });
    }
}
