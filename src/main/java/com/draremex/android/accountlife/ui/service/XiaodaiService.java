/*
 * Shows a notice bar over other apps, filled from AppConfig.noticeInfo, which must be set before
 * the service is started. The overlay is built and added once in onCreate, so starting a running
 * service again neither adds a second bar nor refreshes its text. The close icon stops the service
 * and clears noticeInfo. Tapping the body opens WebActivity with the notice's url when one exists,
 * then does the same cleanup. onDestroy removes the overlay, which is how either stop makes it
 * disappear.
 */
package com.draremex.android.accountlife.ui.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.WebActivity;

public class XiaodaiService extends Service {
    RelativeLayout noticeView;
    WindowManager.LayoutParams layoutParams;
    WindowManager mWindowManager;
    Button actionButton;
    private static final String TAG = "FxService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "oncreat");
        addNoticeView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // AppConfig.noticeInfo does not outlive the process, so the service is not restarted without it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; returning null refuses binding.
        return null;
    }

    private void addNoticeView() {
        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) this.getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        Log.i(TAG, "mWindowManager--->" + mWindowManager);

        // TYPE_PHONE puts the window above normal app windows, which needs the system-alert-window
        // permission; FLAG_NOT_FOCUSABLE sends key input to the window behind it, and TRANSPARENT
        // lets the layout's see-through areas show through.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        // With BOTTOM gravity, y is measured upward from the screen's bottom edge, so the bar sits
        // 100 px above it; the MATCH_PARENT width spans the screen, so x moves nothing.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.x = 0;//设置通知栏view的位置
        layoutParams.y = 100;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //获取LayoutInflater对象

        noticeView = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.xiaodai_notice, null);
        RelativeLayout noticell = (RelativeLayout) noticeView.findViewById(R.id.ll_root);
        TextView title= (TextView) noticeView.findViewById(R.id.xd_title);
        TextView content= (TextView) noticeView.findViewById(R.id.xd_content);

        // Null or empty content hides the line, so a title-only notice takes no space for the
        // body; the setText calls below still run either way.
        if (AppConfig.noticeInfo.getContent() == null || AppConfig.noticeInfo.getContent().equals("")) {
            content.setVisibility(View.GONE);
        }

        // The title follows the same rule, so a notice with neither title nor content shows only
        // the bar and its close icon.
        if (AppConfig.noticeInfo.getTitle() == null || AppConfig.noticeInfo.getTitle().equals("")) {
            title.setVisibility(View.GONE);
        }
        content.setText(AppConfig.noticeInfo.getContent());
        title.setText(AppConfig.noticeInfo.getTitle());
        ImageView image= (ImageView) noticeView.findViewById(R.id.xd_close);

        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // stopService leads to onDestroy, which removes the overlay; noticeInfo is cleared
                // so the notice is not reused.
                Intent intent = new Intent(getApplicationContext(), XiaodaiService.class);
                stopService(intent);
                AppConfig.noticeInfo = null;
            }
        });

        noticell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no url the tap does nothing, and the bar stays until the close icon is
                // used.
                if (AppConfig.noticeInfo.getUrl() != null) {
                    Intent intentone = new Intent(getApplicationContext(), WebActivity.class);
                    intentone.putExtra("url", AppConfig.noticeInfo.getUrl());
                    //非Activity中启动Activity需要加 Intent.FLAG_ACTIVITY_NEW_TASK 标记
                    intentone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentone);
                    Intent intent = new Intent(getApplicationContext(), XiaodaiService.class);
                    stopService(intent);
                    AppConfig.noticeInfo = null;
                }
            }
        });

        // Adding happens in onCreate, so the window exists for exactly as long as this service
        // instance does.
        mWindowManager.addView(noticeView, layoutParams);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against a null noticeView, since onDestroy can run even when no view was
        // inflated.
        if (noticeView != null) {
            //移除悬浮窗口
            mWindowManager.removeView(noticeView);
        }
    }


}
