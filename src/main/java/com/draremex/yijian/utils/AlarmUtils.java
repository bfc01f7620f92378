/*
 * Sets and cancels a one-shot wake-up alarm for each live start time, delivered as a broadcast to
 * AlarmReceiver with the live name and start time as extras. Both calls build the PendingIntent
 * the same way, so closeAlarm matches the one openAlarm set.
 */
package com.draremex.yijian.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.receiver.AlarmReceiver;

/**
 * Live reminders: an alarm per live start time that AlarmReceiver turns into a notification.
 */
public class AlarmUtils {

    public static void openAlarm(Context context, long triggerAtMillis, long startTime, String liveName) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, getPendingIntent(context, startTime, liveName));
    }

    public static void closeAlarm(Context context, long startTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A null liveName is fine here because extras play no part in PendingIntent matching.
        alarmManager.cancel(getPendingIntent(context, startTime, null));
    }

    private static PendingIntent getPendingIntent(Context context, long startTime, String liveName) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", liveName);
        intent.putExtra("startTime", startTime);
        // The request code is the start time cast to int, which keeps only its low 32 bits; cancel
        // finds the alarm by this code. FLAG_UPDATE_CURRENT replaces the extras of a matching
        // pending intent.
        return PendingIntent.getBroadcast(context, (int) startTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
