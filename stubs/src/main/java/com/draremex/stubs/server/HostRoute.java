// Part of the stand-in servers (YiJianServer, TimeServer): sends this JVM's requests to hosts that the app hard-codes
// and that can't be reached here to a stand-in on 127.0.0.1, as their HTTP proxy; other hosts go as before.
package com.draremex.stubs.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

final class HostRoute extends ProxySelector {

    private final String hostSuffix;
    private final Proxy self;
    private final ProxySelector others;

    /** Requests to hosts ending in hostSuffix go to the loopback port; the rest to others (direct when null). */
    HostRoute(String hostSuffix, int port, ProxySelector others) {
        this.hostSuffix = hostSuffix;
        this.self = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.others = others;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri.getHost() != null && uri.getHost().endsWith(hostSuffix)) {
            return Collections.singletonList(self);
        }
        return others != null ? others.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (others != null) {
            others.connectFailed(uri, sa, ioe);
        }
    }
}
