package com.draremex.android.accountlife.view;

/**
 * Taps on a replay's document view (the GsDocViewForNew listener under the name the shicao replay uses).
 */
public interface GsDocViewClickListener extends GsDocViewForNew.OnDocViewClickedListener {
}
