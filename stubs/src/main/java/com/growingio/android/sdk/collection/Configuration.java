// Stand-in for the GrowingIO SDK (not served by any registry): start options, ignored.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
