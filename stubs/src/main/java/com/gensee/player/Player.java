// Stand-in for the Gensee live SDK (not served by any registry).
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

/**
 * Joining a room reports success and plays nothing; public chat sent through the player comes back to the chat
 * listener. Callbacks run on the main looper.
 */
public class Player {
    private static final int JOIN_OK = 6;
    private static final int LEAVE_NORMAL = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSImplChatView chatView;
    private String curIdc = "";
    private boolean joined;

    public void join(Context context, InitParam param, OnPlayListener listener) {
        playListener = listener;
        main.post(() -> {
            joined = true;
            if (playListener != null) {
                playListener.onJoin(JOIN_OK);
            }
        });
    }

    public void leave() {
        main.post(() -> {
            if (joined && playListener != null) {
                playListener.onLeave(LEAVE_NORMAL);
            }
            joined = false;
        });
    }

    public void release(Context context) {
        playListener = null;
        chatListener = null;
        videoView = null;
        docView = null;
        chatView = null;
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setGSChatView(GSImplChatView view) {
        chatView = view;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void chatToPublic(final ChatMsg msg, final OnTaskRet ret) {
        main.post(() -> {
            if (ret != null) {
                ret.onTaskRet(true, 0, null);
            }
            if (chatListener != null) {
                chatListener.onChatWithPublic(msg);
            }
        });
    }

    public void setIdcId(String idcId, final OnTaskRet ret) {
        curIdc = idcId;
        if (ret != null) {
            main.post(() -> ret.onTaskRet(true, 0, null));
        }
    }

    public String getCurIdc() {
        return curIdc;
    }
}
