/*
 * Compares date strings for CityActivity by turning each into a long with StringUtils.formateDate
 * and comparing those numbers.
 */
package com.draremex.android.accountlife.ui.splash;

import cn.woblog.android.downloader.utils.StringUtils;

import java.util.Comparator;

/**
 * Orders exam dates ("yyyy-MM-dd") from the earliest.
 */
class TimeComparator implements Comparator<String> {

    private final CityActivity activity;

    TimeComparator(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(String a, String b) {
        long x = StringUtils.formateDate(a);
        long y = StringUtils.formateDate(b);
        // Comparing explicitly avoids the overflow of casting a long difference to int; equal
        // values give 0.
        return x < y ? -1 : (x == y ? 0 : 1);
    }
}
