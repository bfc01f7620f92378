/*
 * A single process-wide listener on the default light sensor, which turns the first dark reading
 * after each start into an EventBus string event. start and stop pair up around the answering
 * screen, and mPosted is the only state carried between readings.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the light sensor while answering; in the dark (below DARK_LUX) it posts
 * "REFRESH_LIGHT_SENSOR" once, so the screen can offer the night skin.
 */
public class LightSensorManager implements SensorEventListener {

    private static final float DARK_LUX = 10f;
    private static LightSensorManager sInstance;

    private SensorManager mSensorManager;
    private boolean mPosted;

    private LightSensorManager() {
    }

    public static synchronized LightSensorManager getInstance() {
        if (sInstance == null) {
            sInstance = new LightSensorManager();
        }
        return sInstance;
    }

    public void start(Context context) {
        // Unregisters any earlier registration first, so calling start twice does not leave two
        // listeners running.
        stop();
        // Resetting the flag lets every new start post once more, even if an earlier session
        // already posted.
        mPosted = false;
        // Uses the application context so the long-lived singleton holds no Activity.
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        Sensor light = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // On a device without a light sensor nothing is registered, and the event is never posted.
        if (light != null) {
            mSensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the ambient light in lux; a reading of 4 lux posts,
        // while 10 or more does not.
        if (!mPosted && event.values.length > 0 && event.values[0] < DARK_LUX) {
            mPosted = true;
            EventBus.getDefault().post("REFRESH_LIGHT_SENSOR");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
