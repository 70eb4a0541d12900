// Base of the cloud and gateway server stand-ins (the real servers are not reachable here): a local
// HTTP server on a free loopback port that hands each request to the route registered for its
// method and path, answers JSON, and keeps the bearer tokens it has issued. Point the app at it with
// -Dloadsensing.server=<origin()>. Subclasses register their API's routes; more can be added.
package com.brivano.standin.server;

import com.brivano.standin.node.NodeStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One request as a route sees it: the groups its path pattern captured, its headers and body. */
    public static final class Call {
        public final String[] path;
        public final HttpExchange exchange;
        public final String body;

        Call(String[] path, HttpExchange exchange, String body) {
            this.path = path;
            this.exchange = exchange;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** Status and JSON body of an answer. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body == null ? "" : body.toString();
        }
    }

    public interface Route {
        Reply answer(Call call) throws IOException;
    }

    private static final class Entry {
        final String method;
        final Pattern path;
        final boolean bearer;
        final Route route;

        Entry(String method, Pattern path, boolean bearer, Route route) {
            this.method = method;
            this.path = path;
            this.bearer = bearer;
            this.route = route;
        }
    }

    public final HttpServer server;
    /** Bearer tokens issued at login, each to the account (e-mail or user) it was issued to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Entry> routes = new CopyOnWriteArrayList<>();
    /** Node stand-ins whose radio this server's gateways hear. */
    public final List<NodeStandIn> inRange = new CopyOnWriteArrayList<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /**
     * Answers method + path (a regular expression over the whole path; its groups reach the route).
     * A bearer route first needs "X-Authorization: Bearer <a token this server issued>", else 401.
     */
    public void route(String method, String path, boolean bearer, Route route) {
        routes.add(new Entry(method, Pattern.compile(path), bearer, route));
    }

    /** A new bearer token for the account. */
    public String issueToken(String account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    /** The account the call's bearer token was issued to, or null. */
    public String caller(Call call) {
        String header = call.header("X-Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply = new Reply(404, null);
        String path = exchange.getRequestURI().getPath();
        for (Entry entry : routes) {
            Matcher matcher = entry.path.matcher(path);
            if (entry.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                String[] groups = new String[matcher.groupCount()];
                for (int i = 0; i < groups.length; i++) {
                    groups[i] = matcher.group(i + 1);
                }
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Call call = new Call(groups, exchange, body);
                reply = entry.bearer && caller(call) == null ? new Reply(401, null) : entry.route.answer(call);
                break;
            }
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Packets per spreading factor (SF7 first) heard from this node in its coverage test of this token. */
    public int[] coverageCounts(long nodeId, long token) {
        for (NodeStandIn node : inRange) {
            if (node.nodeId == nodeId) {
                return node.coveragePackets(token);
            }
        }
        return new int[NodeStandIn.COVERAGE_PACKETS.length];
    }

    /**
     * The data server's signal test (path groups 1 and 2: node id and token; body: latitude,
     * longitude, networkId, gatewayId): a one-element array with the counts heard per spreading factor.
     */
    public Reply signalTest(Call call) {
        JsonObject test = call.json();
        test.addProperty("id", 1);
        test.addProperty("nodeId", Long.parseLong(call.path[1]));
        test.addProperty("token", Long.parseLong(call.path[2]));
        int[] counts = coverageCounts(Long.parseLong(call.path[1]), Long.parseLong(call.path[2]));
        for (int i = 0; i < counts.length; i++) {
            test.addProperty("sf" + (7 + i), counts[i]);
        }
        JsonArray tests = new JsonArray();
        tests.add(test);
        return new Reply(200, tests);
    }

    /** scheme://host:port of this server, the value for the loadsensing.server property. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
