package com.draremex.android.accountlife;

public class PushClickHandler {
}
