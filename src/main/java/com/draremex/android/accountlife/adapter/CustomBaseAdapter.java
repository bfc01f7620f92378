package com.draremex.android.accountlife.adapter;

public class CustomBaseAdapter {
}
