// Stand-in for VLC for Android app code (in no library).
package org.videolan.vlc;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The audio playback service. It keeps the queue, play state, time and rate and tells its callbacks on the main
 * looper; nothing is decoded, so the length of loaded media is 0 (-1 with nothing loaded) and the time moves only
 * by setTime.
 */
public class PlaybackService extends Service {
    public interface Callback {
        void update();

        void updateProgress();

        /**
         * This and onMediaPlayerEvent are never called here, while VLC for Android passes libVLC
         * media and player events to them.
         */
        void onMediaEvent(Media.Event event);

        void onMediaPlayerEvent(MediaPlayer.Event event);

        void end();
    }

    /** Binds a context to the service and reports the connection. */
    public static class Client {
        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }

        private final Context context;
        private final Callback callback;
        private boolean bound;
        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder instanceof LocalBinder) {
                    callback.onConnected(((LocalBinder) binder).getService());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                callback.onDisconnected();
            }
        };

        public Client(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        public void connect() {
            bound = context.bindService(new Intent(context, PlaybackService.class), connection, Context.BIND_AUTO_CREATE);
        }

        public void disconnect() {
            if (bound) {
                context.unbindService(connection);
                bound = false;
                callback.onDisconnected();
            }
        }
    }

    private class LocalBinder extends Binder {
        PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    private static PlaybackService sRunning;

    private final IBinder binder = new LocalBinder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<Callback>();
    private final List<MediaWrapper> queue = new ArrayList<MediaWrapper>();
    private boolean playing;
    private long time;
    private float rate = 1.0f;

    public static PlaybackService getRunning() {
        return sRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getData() != null) {
            loadUri(intent.getData());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sRunning == this) {
            sRunning = null;
        }
        super.onDestroy();
    }

    public void addCallback(Callback cb) {
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void removeCallback(Callback cb) {
        callbacks.remove(cb);
    }

    /**
     * The position argument is ignored here, whereas VLC for Android starts playback at that index
     * of the list.
     */
    public void load(List<MediaWrapper> list, int position) {
        queue.clear();
        queue.addAll(list);
        time = 0;
        playing = !queue.isEmpty();
        notifyUpdate();
        notifyProgress();
    }

    public void loadUri(Uri uri) {
        load(Collections.singletonList(new MediaWrapper(uri)), 0);
    }

    public void play() {
        if (!queue.isEmpty()) {
            playing = true;
            notifyUpdate();
        }
    }

    public void pause() {
        playing = false;
        notifyUpdate();
    }

    public void stop() {
        queue.clear();
        playing = false;
        time = 0;
        notifyUpdate();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.max(0, time);
        notifyProgress();
    }

    public long getLength() {
        return queue.isEmpty() ? -1 : 0;
    }

    public float getRate() {
        return rate;
    }

    /**
     * Only stored: it neither changes how time moves nor notifies callbacks.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }

    private void notifyUpdate() {
        main.post(() -> {
            for (Callback cb : new ArrayList<Callback>(callbacks)) cb.update();
        });
    }

    private void notifyProgress() {
        main.post(() -> {
            for (Callback cb : new ArrayList<Callback>(callbacks)) cb.updateProgress();
        });
    }
}
