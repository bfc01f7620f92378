// Stand-in for Vitamio (native player, not served by any registry).
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

/**
 * A video surface that keeps play state and position, reports prepared after setVideoURI and seek-complete after
 * seekTo on the main looper, and decodes nothing.
 */
public class VideoView extends SurfaceView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playing;
    /**
     * Changes only through seekTo, setVideoURI and stopPlayback; unlike Vitamio, playing never
     * advances it.
     */
    private long position;
    private int videoQuality;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * This and the listeners below it are stored and never called, so unlike Vitamio no
     * completion, buffering, info or error event reaches the app.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        final MediaPlayer mp = new MediaPlayer(getContext());
        mediaPlayer = mp;
        prepared = false;
        position = 0;
        main.post(() -> {
            if (mediaPlayer != mp) {
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
    }

    public void setVideoQuality(int quality) {
        videoQuality = quality;
    }

    public void start() {
        if (mediaPlayer != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long msec) {
        position = Math.max(0, msec);
        final MediaPlayer mp = mediaPlayer;
        if (mp != null && prepared) {
            main.post(() -> {
                if (mediaPlayer == mp && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mp);
                }
            });
        }
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isBuffering() {
        return false;
    }

    public void stopPlayback() {
        mediaPlayer = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }
}
