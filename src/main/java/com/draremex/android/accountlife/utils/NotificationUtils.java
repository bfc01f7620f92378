/*
 * Handles an incoming Message: it stamps the current time, shows a system notification when
 * SPUtils reports push enabled, tags the message with the stored uid (or Consts.DEFAULT_USER_ID)
 * and saves it through DBController. sendMessage stores the context in a static field that
 * showNotification reads, so showNotification must only be reached through sendMessage. Tapping
 * the notification opens MessageActivity with isShow set to true.
 */
package com.draremex.android.accountlife.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.MessageActivity;
import com.draremex.android.accountlife.domain.Message;

public class NotificationUtils {

    private static Context context;

    public static void sendMessage(Context context, Message message){
        NotificationUtils.context = context;
        // The time is set before the notification is built because the notification id is derived
        // from it.
        message.setTime(System.currentTimeMillis());
        if(SPUtils.getInstance(context).isPush()){
            showNotification(message);
        }
        // With no stored uid, messages are still saved, under the "anon" default user id.
        if(SPUtils.getInstance(context).getUID() != null){
            message.setUid(SPUtils.getInstance(context).getUID());
        }else{
            message.setUid(Consts.DEFAULT_USER_ID);
        }
        // The id is the uid followed by the content, so the same text for the same user always
        // gives the same id; for example "anon" plus "hello" gives "anonhello".
        message.setId(message.getUid() + message.getContent());
        DBController.getInstance(context).newOrUpdate(message);
    }

    private static void showNotification(Message message) {
        //定义Notification的各种属性
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(message.getContent());
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        Intent resultIntent = new Intent(context, MessageActivity.class);
        resultIntent.putExtra("isShow", true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, whose extras are replaced by the latest; each carries the same isShow
        // extra.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);

        // notify uses the millisecond time cast to int, which keeps only the low 32 bits; ids can
        // therefore be negative, and a later message replaces an earlier one only if those bits
        // match.
        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(context);
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify((int) message.getTime(), mBuilder.build());
    }

}
