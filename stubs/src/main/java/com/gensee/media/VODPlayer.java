// Stand-in for the Gensee VOD SDK (not served by any registry).
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;

/**
 * Playing a recording reports init/start and plays nothing; pause, resume, seek and stop are reported to the
 * listener on the main looper.
 */
public class VODPlayer {
    public interface OnVodPlayListener extends GSOLPlayer.OnOLPlayListener {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private GSOLPlayer.OnOLPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;

    public void play(String vodId, GSOLPlayer.OnOLPlayListener listener, String localPath) {
        play(vodId, listener, localPath, false);
    }

    public void play(String vodId, GSOLPlayer.OnOLPlayListener listener, String localPath, boolean isLive) {
        this.listener = listener;
        main.post(() -> {
            if (this.listener != null) {
                // Fixed values: result 0, video present, zero duration and no documents, unlike
                // the Gensee player, which reports the recording's own data.
                this.listener.onInit(0, true, 0, new ArrayList<DocInfo>());
                this.listener.onVideoStart();
            }
        });
    }

    public void pause() {
        main.post(() -> {
            if (listener != null) listener.onPlayPause();
        });
    }

    public void resume() {
        main.post(() -> {
            if (listener != null) listener.onPlayResume();
        });
    }

    public void seekTo(final int pos) {
        main.post(() -> {
            if (listener != null) listener.onSeek(pos);
        });
    }

    public void stop() {
        main.post(() -> {
            if (listener != null) listener.onPlayStop();
        });
    }

    public void release() {
        listener = null;
        videoView = null;
        docView = null;
    }

    /**
     * Ignores the speed and always reports success, while the Gensee player actually changes
     * playback speed.
     */
    public void setSpeed(PlaySpeed speed, final OnTaskRet ret) {
        if (ret != null) {
            main.post(() -> ret.onTaskRet(true, 0, null));
        }
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }
}
