/*
 * Plays a local video file full screen in a VideoView with standard media controls and keeps the
 * display on. It closes itself when playback completes, when playback fails, or when no path extra
 * was passed. onPause remembers the playback position and onResume seeks back to it, so leaving
 * and returning continues where the video stopped.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;

/**
 * Plays a downloaded video from its file ("path" extra) full screen, and closes when it ends.
 */
public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private VideoView videoView;
    /**
     * Playback position in milliseconds, saved on pause; 0 means there is nothing to restore.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are set before setContentView; together they hide the status bar and keep the
        // display awake during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
    }

    @Override
    protected void initData() {
        super.initData();
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            ToastUtils.show(this, "视频文件不存在", Toast.LENGTH_SHORT);
            finish();
            // Stops initData here so no null path is handed to the VideoView after finish().
            return;
        }
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A position is recorded only while the video is playing, so a video that was already
        // paused keeps the older value.
        if (videoView != null && videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // position stays 0 until a pause has recorded something, so a resume without an earlier
        // recorded pause neither seeks nor starts playback.
        if (videoView != null && position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.show(this, "视频无法播放", Toast.LENGTH_SHORT);
        finish();
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls onCompletion.
        return true;
    }
}
