/*
 * Turns an incoming broadcast into a status-bar notification. onReceive reads the liveName,
 * startTime and new extras, and calls simpleNotify only when new is absent or false. simpleNotify
 * posts a notification that opens HomeActivity, using startTime cast to int as both the
 * notification id and the PendingIntent request code. simpleNewUserNotify builds a notification
 * with a custom layout, and startTime picks which activity a tap opens.
 */
package com.draremex.yijian.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int TYPE_Normal = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String liveName = intent.getStringExtra("liveName");
        // When the extra is missing, startTime is -1, so the notification id and request code also
        // become -1.
        long startTime = intent.getLongExtra("startTime", -1);
        boolean newNotification = intent.getBooleanExtra("new", false);
        // With new set to true, the broadcast is received but nothing is shown.
        if (!newNotification) {
            simpleNotify(context, liveName, startTime);
        }
    }

    private void simpleNotify(Context context, String liveName, long startTime) {
        NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(context.getString(R.string.app_name));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText("");
        // An empty or missing live name gets the fixed motto instead of the "upcoming live"
        // prefix.
        if (!TextUtils.isEmpty(liveName)) {
            builder.setSubText("【即将直播】" + liveName);
        } else {
            builder.setSubText("奋斗没有终点，任何时候都是一个起点.");
        }
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        Intent notifyIntent = new Intent(context, HomeActivity.class);
        // The cast keeps only the low 32 bits of startTime. Alarms with different times therefore
        // usually get separate request codes and notification ids, while a repeated startTime maps
        // to the same ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) startTime, notifyIntent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        manager.notify((int) startTime, builder.build());
    }

    //推送通知栏样式
    private void simpleNewUserNotify(Context context, String content, long startTime) {
        NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        // RemoteViews resolves R.layout.push_notification within the package named by this string,
        // not context.getPackageName().
        RemoteViews notifyView = new RemoteViews("com.draremex.android.accountlife", R.layout.push_notification);
        notifyView.setImageViewBitmap(R.id.id_cover, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        notifyView.setTextViewText(R.id.id_title, context.getString(R.string.app_name));
        notifyView.setTextViewText(R.id.id_content, content);

        Intent notifyIntent = null;
        // Here startTime acts as a type selector. 3 opens StudyFreeVideoActivity, and 2 and 4
        // through 7 open HomeActivity. Any other value leaves notifyIntent null.
        switch ((int) startTime) {
            case 2:
                notifyIntent = new Intent(context, HomeActivity.class);
                break;
            case 3:
                notifyIntent = new Intent(context, StudyFreeVideoActivity.class);
                break;
            case 4:
                notifyIntent = new Intent(context, HomeActivity.class);
                break;
            case 5:
                notifyIntent = new Intent(context, HomeActivity.class);
                break;
            case 6:
                notifyIntent = new Intent(context, HomeActivity.class);
                break;
            case 7:
                notifyIntent = new Intent(context, HomeActivity.class);
                break;
        }

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take this
        // intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) startTime, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The tap target is the id_notifition view inside the custom layout, not a content intent
        // on the builder.
        notifyView.setOnClickPendingIntent(R.id.id_notifition, pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();
        // Assigning rather than OR-ing replaces every flag build() set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Swapped in after build(), so the custom layout replaces whatever content view the
        // builder produced.
        notification.contentView = notifyView;
        manager.notify((int) startTime, notification);
    }

}
