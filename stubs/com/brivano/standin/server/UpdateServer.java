// Stand-in for the app's update server (not reachable here): a local HTTP server that publishes
// the latest app version it holds under industrial/mobile_app/version.txt. Point the app at it with -Dloadsensing.server=<origin()>.
package com.brivano.standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {

    public final HttpServer server;
    public volatile int versionCode;
    public volatile String versionName;

    public UpdateServer(int versionCode, String versionName) throws IOException {
        this.versionCode = versionCode;
        this.versionName = versionName;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/industrial/mobile_app/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/industrial/mobile_app/".length());
            byte[] body;
            int status = 200;
            if (name.equals("version.txt")) {
                body = ("{\"versionCode\":" + this.versionCode + ",\"versionName\":\"" + this.versionName + "\"}")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = new byte[0];
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** scheme://host:port of this server, the value for the loadsensing.server property. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
