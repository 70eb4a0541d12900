// Stand-in for the edge gateway's data server, which the app reaches at /<gateway id>/ (not reachable
// here). Each gateway id has its password; every call carries Basic auth as "admin" with it, else
// 401 (404 for an unknown gateway id). A caller can check the gateway is up (GET /<gateway id>) and
// read a signal test: the packets the gateway heard from a node in range for that test's token.
package com.brivano.standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EdgeServer extends StandInServer {

    /** Password of each gateway id. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();

    public EdgeServer() throws IOException {
        route("GET", "/(\\d+)", false, checked(call -> new Reply(200, null)));
        route("POST", "/(\\d+)/dataserver/api/v1/signaltest/nodes/(\\d+)/token/(\\d+)", false, checked(this::signalTest));
    }

    public EdgeServer addGateway(int gatewayId, String password) {
        passwords.put(String.valueOf(gatewayId), password);
        return this;
    }

    /** The route, for a caller who gives the gateway's password as admin; 404 or 401 otherwise. */
    private Route checked(Route route) {
        return call -> {
            String password = passwords.get(call.path[0]);
            if (password == null) {
                return new Reply(404, null);
            }
            String basic = "Basic " + Base64.getEncoder().encodeToString(("admin:" + password).getBytes(StandardCharsets.ISO_8859_1));
            return basic.equals(call.header("Authorization")) ? route.answer(call) : new Reply(401, null);
        };
    }
}
