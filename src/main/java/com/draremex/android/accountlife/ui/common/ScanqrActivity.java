/*
 * Runs a live camera QR and barcode scanner and sends each decoded text to a screen. onResume
 * opens the camera once the preview surface exists, either at once or from surfaceCreated, and
 * creates a CaptureActivityHandler; decoded results arrive in handleDecode. onPause stops that
 * handler, closes the camera driver and releases the beep player, so every resume reopens all
 * three. handleDecode uses the text after the last '?' to choose a native screen, a QrRule video
 * lookup or WebActivity. If a video code is scanned while no user is logged in, the code is kept
 * in pendingQrIndex and onLoginEvent looks it up when an UpdateEvent arrives on EventBus.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.QrRule;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.UpdateEvent;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.accountlife.ui.tii.activity.ExaminationListActivity;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanqrActivity extends BaseTitleActivity implements
        SurfaceHolder.Callback {
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Both fields are reset to null on every onResume and passed as they are to the
     * CaptureActivityHandler when it is created.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Notified on every decode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Built by initBeepSound during onResume and released in onPause; it is null when beeping is
     * off or the sound failed to load.
     */
    private MediaPlayer beepPlayer;
    /**
     * Recomputed on each onResume: false for any ringer mode other than RINGER_MODE_NORMAL, such
     * as silent or vibrate.
     */
    private boolean playBeep;
    /**
     * Applied to both the left and right channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrateEnabled;
    /**
     * Set to 2 when a video code has to wait for login; onLoginEvent acts only on that value.
     */
    private int loginRedirectState=0;
    /**
     * Key taken from the text after the last '?' of the latest video code, kept so it can be
     * looked up once login completes.
     */
    private String pendingQrIndex="";
    private static final long VIBRATE_DURATION_MS = 200L;

    /**
     * Created in initCamera only when null and cleared in stopCamera, so at most one handler
     * exists at a time; getHandler returns it.
     */
    private CaptureActivityHandler captureHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanqr);
        // Paired with unregister in onDestroy, so onLoginEvent still receives events while
        // LoginActivity is in front of this screen.
        EventBus.getDefault().register(this);
        // Must run before the CameraManager.get() calls in initCamera and stopCamera.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        tb.setbackcolor(R.color.black);
        tb.setLeftImageButton(R.drawable.back);
        tb.setTitle("扫一扫");
        tb.hiddenArrow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens straight away; otherwise this
        // activity registers for surface callbacks and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer type is needed for camera preview on older Android releases; newer
            // releases ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Must run after playBeep is set, because initBeepSound builds no player when it is false.
        initBeepSound();
        vibrateEnabled = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // beepPlayer is set back to null so that initBeepSound builds a new player on the next
        // onResume.
        stopCamera();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    private void stopCamera() {
        if (captureHandler != null) {
            // The handler is shut down and dropped before the driver closes; clearing it lets the
            // next initCamera create a new one.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }



    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * scan link address
     * kdti0: kemu0
     * kdti1: shicao
     * kdti2: kemu2
     * kdnmst0: Accounting Foundation
     * kdnmst1: Accounting Computerization
     * kdnmst2: Finance and Economics
     * kdvideo: looked up as a QR rule, after login
     * anything else is opened in WebActivity
     */
    public void handleDecode(Result result, Bitmap barcode) {

        // Every decode resets the inactivity timer and gives beep or vibration feedback before
        // routing, even when the text is empty.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // Empty text only shows a toast, and the activity stays open.
        if (resultString.equals("")) {
            Toast.makeText(ScanqrActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();

        }
        else {
            if(resultString.contains("?kdvideo")){
                String[] resultSuffix=resultString.split("\\?");
                pendingQrIndex=resultSuffix[resultSuffix.length-1];
                // With no logged-in user, login opens and the scan is marked pending; onLoginEvent
                // later runs queryQrRule with pendingQrIndex.
                if(User.getCurrentUser()==null)
                {
                    startActivity(new Intent(ScanqrActivity.this, LoginActivity.class));
                    loginRedirectState=2;
                }else {
                    queryQrRule(pendingQrIndex);
                }

            }
            else if(resultString.contains("?kdti")){
                String[] kdti = resultString.split("\\?");
                // Only the exact keys kdti0, kdti1 and kdti2 open native screens, and the scanner
                // stays in the back stack. Any other key, such as "kdti9", opens the full text in
                // WebActivity and this activity finishes.
                String kdti0OrKdti1 = kdti[kdti.length - 1];
                if (kdti0OrKdti1.equals("kdti0")) {
                    Intent intent=new Intent(getActivityContext(),ExamDetailActivityForMulit.class);
                    // kemu is passed as a String: "0" here and "2" for kdti2.
                    intent.putExtra("kemu", "0");
                    startActivity(intent);
                } else if (kdti0OrKdti1.equals("kdti1")) {
                    openActivity(ShiCaoListActivity.class);
                } else if(kdti0OrKdti1.equals("kdti2")){
                    Intent intent=new Intent(getActivityContext(),ExamDetailActivityForMulit.class);
                    intent.putExtra("kemu", "2");
                    startActivity(intent);
                }  else {
                    Intent resultIntent = new Intent(ScanqrActivity.this, WebActivity.class);
                    resultIntent.putExtra("url", resultString);
                    startActivity(resultIntent);
                    this.finish();
                }
            }
            else if(resultString.contains("?kdnmst")){
                String[] resultString1 = resultString.split("\\?");
                // The same exact-match rule applies: kdnmst0, kdnmst1 and kdnmst2 open
                // ExaminationListActivity with selectCategory 0, 1 or 2 and a matching title; any
                // other key goes to WebActivity.
                String kdti2 = resultString1[resultString1.length - 1];
                if (kdti2.equals("kdnmst0")) {
                    Intent intent=new Intent(getActivityContext(),ExaminationListActivity.class);
                    intent.putExtra("title", "会计基础");
                    intent.putExtra("selectCategory", 0);
                    startActivity(intent);
                } else if (kdti2.equals("kdnmst1")) {
                    Intent intent=new Intent(getActivityContext(),ExaminationListActivity.class);
                    intent.putExtra("title", "会计电算化");
                    intent.putExtra("selectCategory", 1);
                    startActivity(intent);
                }
                else if (kdti2.equals("kdnmst2")) {
                    Intent intent=new Intent(getActivityContext(),ExaminationListActivity.class);
                    intent.putExtra("title", "财经法规");
                    intent.putExtra("selectCategory", 2);
                    startActivity(intent);
                } else {
                    Intent resultIntent = new Intent(ScanqrActivity.this, WebActivity.class);
                    resultIntent.putExtra("url", resultString);
                    startActivity(resultIntent);
                    this.finish();
                }
            }
            else {
                Intent resultIntent = new Intent(ScanqrActivity.this, WebActivity.class);
                resultIntent.putExtra("url", resultString);
                startActivity(resultIntent);
                this.finish();
            }
       }
    }
    /**
     * Looks up the QrRule whose index field equals qrindex, the full suffix such as "kdvideo7",
     * and opens the record list for its latest video.
     */
    private void queryQrRule(String qrindex){
        AVQuery<QrRule> orderAvQuery = QrRule.getQuery(QrRule.class);
        // If there is no network, return to the cached data
        orderAvQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Related knowledge, chapter, livesubject and livesubject.liveCourse objects are fetched
        // in the same request.
        orderAvQuery.include("knowledge");
        orderAvQuery.include("chapter");
        orderAvQuery.include("livesubject");
        orderAvQuery.include("livesubject.liveCourse");
        orderAvQuery.whereEqualTo("index", qrindex);
        // Runs in the background; only the first matching rule is passed to the callback.
        orderAvQuery.getFirstInBackground(new GetCallback<QrRule>() {
            @Override
            public void done(QrRule item, AVException e) {
                // e is not checked; any null item takes the else branch.
                if(item!=null){
                    RecordListActivity.gotoListPage(ScanqrActivity.this, item.getLatestVideo());
                    finish();
                } else {
                    Toast.makeText(ScanqrActivity.this, "No matching video found!", Toast.LENGTH_SHORT).show();
                    // Scanning restarts only if a handler is running: the handler stops and the
                    // camera reopens on the same preview surface, so another code can be read.
                    if (captureHandler != null) {
                        stopCamera();
                        initCamera(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
                    }
                }
            }
        });
    }


    /**
     * Opens the camera on the surface and creates the decode handler only once. Both catch blocks
     * return before a handler exists, so getHandler stays null and nothing is decoded.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            // A RuntimeException from openDriver is reported to the user; an IOException returns
            // without any message.
            showMessage("您拒绝了口袋会计使用摄像头，想要扫描，快去设置中心更改设置吧!");
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    /**
     * Size or format changes need no action here; the camera is opened only from surfaceCreated or
     * onResume.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes the camera open only once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself closes in onPause; clearing the flag only makes the next onResume wait
        // for a new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is closed or failed to open.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    /**
     * Builds the beep player once per resume when beeping is allowed. The raw resource is read
     * through its file descriptor, start offset and length.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            // The hardware volume keys then control the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has received it; prepare runs
                // synchronously.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // If loading fails the player is dropped, and playBeepAndVibrate then skips the
                // sound.
                beepPlayer = null;
            }
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the whole beep.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Plays the beep only when it is allowed and loaded, and vibrates for VIBRATE_DURATION_MS (200
     * ms) while vibrateEnabled is set, which onResume always does.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }

        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }
    /**
     * Every UpdateEvent arrives here; the pending code is looked up only when a video scan was
     * waiting for login (state 2).
     */
    @Subscribe
    public void onLoginEvent(UpdateEvent loginEvent) {
        if(loginRedirectState==2)
            queryQrRule(pendingQrIndex);
    }

}
