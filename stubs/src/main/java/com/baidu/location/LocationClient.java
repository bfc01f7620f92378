// Stand-in for the Baidu location SDK (not served by any registry): obfuscated names kept as called; never delivers a location.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** start */
    public void h() {
        started = true;
    }

    /** isStarted */
    public boolean e() {
        return started;
    }

    /** stop */
    public void i() {
        started = false;
    }
}
