// Stand-in for the Baidu location SDK (not served by any registry): location options, obfuscated names kept as called.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {
    }

    public void a(int value) {
    }

    public void b(int value) {
    }

    public void a(boolean value) {
    }
}
