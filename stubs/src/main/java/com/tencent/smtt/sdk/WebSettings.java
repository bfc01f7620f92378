// Stand-in for the Tencent X5 web settings (not served by any registry): passes settings to the system web view; X5-only ones do nothing.
package com.tencent.smtt.sdk;

/**
 * This setter and the three below ignore their argument in this stub, while the X5 settings class
 * applies them to the web view.
 */
public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm { NORMAL, NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    public enum RenderPriority { HIGH }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    @SuppressWarnings("deprecation")
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        settings.setGeolocationEnabled(flag);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setAppCacheEnabled(boolean flag) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setPluginState(PluginState state) {
    }

    public void setRenderPriority(RenderPriority priority) {
    }
}
