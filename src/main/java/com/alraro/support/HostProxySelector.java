/*
 * Wraps the process-wide default ProxySelector so that connections to one host and port go direct.
 * Every other URI, and every failure report, is handled by the wrapped selector.
 */
package com.alraro.support;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

class HostProxySelector extends ProxySelector {
    private static final List<Proxy> noProxyList = Collections.singletonList(Proxy.NO_PROXY);
    private final ProxySelector delegate;
    private final String host;
    private final int port;

    HostProxySelector(ProxySelector proxySelector, String str, int i) {
        this.delegate = (ProxySelector) ArgChecks.requireNonNull(proxySelector);
        this.host = (String) ArgChecks.requireNonNull(str);
        this.port = i;
    }

    /**
     * Replaces the default selector with a wrapper around the current one; calling this again
     * nests a further wrapper.
     */
    static void installFor(String str, int i) {
        ProxySelector defaultProxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(defaultProxySelector, str, i));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        this.delegate.connectFailed(uri, socketAddress, iOException);
    }

    // 指定的主机和端口直连，其余交给原选择器
    @Override
    public List<Proxy> select(URI uri) {
        // The host match is exact and case-sensitive. URI.getPort() is -1 when the URI names no
        // port, so with port 443 only URIs that spell out :443 bypass the proxy.
        if (this.host.equals(uri.getHost()) && this.port == uri.getPort()) {
            return noProxyList;
        }
        return this.delegate.select(uri);
    }
}
