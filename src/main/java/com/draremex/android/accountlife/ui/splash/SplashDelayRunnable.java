package com.draremex.android.accountlife.ui.splash;

public class SplashDelayRunnable {
}
