/*
 * Wraps a VideoView with a seek bar and play, full-screen and close buttons. After setUrl and
 * start, onPrepared sizes the seek bar to the clip length in milliseconds, so bar progress and
 * playback position share units. A countdown timer and buffering callbacks move the bar, and
 * releasing the thumb seeks the video. Full-screen and close taps go to a PlayerControlListener,
 * which must be set through setiVideoPlayer before either button is pressed.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.callback.PlayerControlListener;

/**
 * video player
 */
public class JVideoPlayer extends RelativeLayout implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    private Context mcontext;

    private VideoView videoView;

    private SeekBar seekBar;
    private ImageView iv_play_control, iv_full_control, close;
    private CountDownTimer countDownTimer;
    /**
     * Receives close and full-screen requests; the click handlers call it without a null check.
     */
    private PlayerControlListener iVideoPlayer;

    /**
     * Both are in milliseconds, as reported by MediaPlayer and VideoView.
     */
    private int duration = 0, currentPosition = 0;
    /**
     * An empty string means no video has been set, which start() checks before playing.
     */
    private String url = "";
    private boolean isFullScreen = false;

    public JVideoPlayer(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    public JVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        init();
    }

    public JVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mcontext = context;
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_video_player, null);
        videoView = (VideoView) view.findViewById(R.id.vv);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        iv_play_control = (ImageView) view.findViewById(R.id.iv_play_control);
        iv_full_control = (ImageView) view.findViewById(R.id.iv_full_control);
        close = (ImageView) view.findViewById(R.id.close);
        //播放暂停按钮事件

        iv_play_control.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setStartorPause();
            }
        });
        //全屏按钮事件
        iv_full_control.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFull();
            }
        });
        //关闭按钮事件

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iVideoPlayer.stopVideoPlayback();
            }
        });
        addView(view);
    }

    /**
     * The flag is flipped first, so setUiForFull shows the icon for the new state. The video is
     * then stretched to fill this layout.
     */
    public void setFull() {
        isFullScreen = !isFullScreen;
        iVideoPlayer.toggleFullScreen();
        setUiForFull();
        setWidth();
    }

    private void initListener() {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * With an empty url it shows a toast instead of playing.
     */
    public void start() {
        if (!TextUtils.isEmpty(url)) {
            videoView.start();
            setUiForPlay();
        } else {
            Toast.makeText(mcontext, "当前没有视频可以播放", Toast.LENGTH_SHORT).show();
        }
    }

    public void pause() {
        if (videoView.isPlaying())
            videoView.pause();
        setUiForPlay();
    }

    /**
     * Does nothing if the video is not currently playing.
     */
    public void stop() {
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            setUiForPlay();

        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        // Setting the max to the duration lets progress values be used directly as seek positions.
        seekBar.setMax(duration);
        Log.v("video", "prepared");
        startTime();
        // While the player is prepared, the progress shown follows the timer and the buffering callbacks.
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The buffered percent is ignored; the bar is moved to the playback position
                // instead.
                seekBar.setProgress(mp.getCurrentPosition());
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeking happens only when the user lets go of the thumb, since onProgressChanged does
     * nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (videoView != null) {
            changeVideoPosition(progress);
        }
    }

    private void changeVideoPosition(int progress) {
        videoView.seekTo(progress);
    }

    private void updateProgress() {
        currentPosition = videoView.getCurrentPosition();
        seekBar.setProgress(currentPosition);
    }


    public String getUrl() {
        return url;
    }

    /**
     * Sets the source for the VideoView; playback starts only when start() or setStartorPause() is
     * called.
     */
    public void setUrl(String url) {
        this.url = url;
        videoView.setVideoURI(Uri.parse(url));

    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Only changes the flag; unlike setFull, it leaves the icon, layout and listener untouched.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /**
     * Toggles playback: it plays when stopped and pauses when playing. requestFocus comes first so
     * the video view has focus before the state changes.
     */
    public void setStartorPause() {
        if (videoView != null) {
            videoView.requestFocus();
            if (!videoView.isPlaying()) {
                if (null != url) {
                    videoView.start();
                }
            } else {
                videoView.pause();
            }
            setUiForPlay();
        }
    }

    public void setWidth() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(params);

    }

    /**
     * Picks the play-control icon from isPlaying, so it must run after start or pause has taken
     * effect.
     */
    private void setUiForPlay() {
        //根据播放状态切换播放按钮图标
        if (videoView != null) {
            if (videoView.isPlaying()) {
                iv_play_control.setImageResource(R.drawable.player_play);
            } else {
                iv_play_control.setImageResource(R.drawable.player_pause);
            }
        }
    }

    private void setUiForFull() {
        if (isFullScreen) {
            iv_full_control.setImageResource(R.drawable.player_normal);
        } else {
            iv_full_control.setImageResource(R.drawable.player_full_screen);
        }

    }


    /**
     * Any earlier timer is cancelled, so re-preparing never leaves two timers running. The timer
     * ticks about once a second for ten seconds, updating the bar only while playing. When it
     * finishes it calls start(), and nothing here schedules a new timer.
     */
    private void startTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        updateProgress();
                    }
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (videoView != null) {
                    start();
                }
            }
        }.start();
    }

    /**
     * Cancels the timer so no more ticks touch the player after the view is removed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public PlayerControlListener getiVideoPlayer() {
        return iVideoPlayer;
    }

    public void setiVideoPlayer(PlayerControlListener iVideoPlayer) {
        this.iVideoPlayer = iVideoPlayer;
    }
}
