// Stand-in for the clock accountlife reads from http://www.baidu.com (the Date header of its answer; that host can't
// be reached here): a small HTTP server on 127.0.0.1 that answers any request with the current time in its Date header.
package com.draremex.stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A plain socket server, not the JDK's HttpServer: through a proxy the app's request for "http://www.baidu.com" has
 * an empty path, which HttpServer answers 404 with no Date.
 */
public class TimeServer {

    private static ServerSocket socket;

    /** Starts the server once; requests of this JVM to www.baidu.com then go to it as their HTTP proxy. */
    public static synchronized void start() throws IOException {
        if (socket != null) {
            return;
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(TimeServer::serve, "TimeServer");
        serving.setDaemon(true);
        serving.start();
        ProxySelector.setDefault(new HostRoute("www.baidu.com", socket.getLocalPort(), ProxySelector.getDefault()));
        System.out.println("TimeServer on " + socket.getLocalSocketAddress() + " for www.baidu.com");
    }

    /** Reads each request's head and answers 200 with an empty body, dated now. */
    private static void serve() {
        while (true) {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // the request line and headers: any request gets the time
                }
                String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + date + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                // a broken request: serve the next one
            }
        }
    }
}
