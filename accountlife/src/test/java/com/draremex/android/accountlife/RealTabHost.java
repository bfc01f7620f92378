package com.draremex.android.accountlife;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code (tab views in the TabWidget, a tap on a tab selects it) instead of
 * Robolectric's ShadowTabHost, which keeps the tabs aside.
 * Set for the whole module in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
