// Stand-in for cloud v1, the connectivity platform the app reaches at /connectivity/<server id>/
// (not reachable here). Each server id has its password: logging in as the platform's node-manager
// user with it issues a bearer token for that server, and the data-loggers call registers nodes
// ("ls-<node id>") once each, for a caller of that server who gives the server's password.
// Its signal test reports, to a caller of that server, the packets heard from a node in range; a
// registered node is also a device ("ls-<node id>") whose shared attributes (its location) a caller sets.
package com.brivano.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudV1Server extends StandInServer {

    /** The one user the app logs in as. */
    public static final String USER = "nodemanager@cloud.example";

    /** Password of each server id. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Node ids registered on each server id. */
    public final Map<String, Set<Long>> nodes = new ConcurrentHashMap<>();
    /** Shared attributes of each device, by device id. */
    public final Map<String, JsonObject> sharedAttributes = new ConcurrentHashMap<>();

    public CloudV1Server() throws IOException {
        route("POST", "/connectivity/(\\d+)/api/auth/login", false, this::login);
        route("POST", "/connectivity/(\\d+)/network_api/api/v1\\.0/dataloggers", true, this::registerDataloggers);
        route("POST", "/connectivity/(\\d+)/dataserver/api/v1/signaltest/nodes/(\\d+)/token/(\\d+)", true,
                call -> call.path[0].equals(caller(call)) ? signalTest(call) : new Reply(403, null));
        route("GET", "/connectivity/(\\d+)/api/tenant/devices", true, this::device);
        route("POST", "/connectivity/(\\d+)/api/plugins/telemetry/([^/]+)/SHARED_SCOPE", true, this::setSharedAttributes);
    }

    /** Opens a server id with its password. */
    public CloudV1Server addServer(int serverId, String password) {
        passwords.put(String.valueOf(serverId), password);
        nodes.put(String.valueOf(serverId), ConcurrentHashMap.newKeySet());
        return this;
    }

    private Reply login(Call call) {
        String serverId = call.path[0];
        if (!passwords.containsKey(serverId)) {
            return new Reply(404, null);
        }
        JsonObject body = call.json();
        if (!USER.equals(body.get("username").getAsString())
                || !passwords.get(serverId).equals(body.get("password").getAsString())) {
            return new Reply(401, null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", issueToken(serverId));
        reply.addProperty("refreshToken", issueToken(serverId));
        return new Reply(200, reply);
    }

    /** The device id of a registered node: the same for the same server and node. */
    public static String deviceId(String serverId, String deviceName) {
        return UUID.nameUUIDFromBytes((serverId + "/" + deviceName).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private Reply device(Call call) {
        String serverId = call.path[0];
        String name = call.exchange.getRequestURI().getQuery().replaceFirst("^deviceName=", "");
        if (!serverId.equals(caller(call)) || !name.startsWith("ls-") || !nodes.get(serverId).contains(Long.parseLong(name.substring(3)))) {
            return new Reply(404, null);
        }
        JsonObject id = new JsonObject();
        id.addProperty("id", deviceId(serverId, name));
        id.addProperty("entityType", "DEVICE");
        JsonObject device = new JsonObject();
        device.add("id", id);
        device.addProperty("name", name);
        return new Reply(200, device);
    }

    private Reply setSharedAttributes(Call call) {
        if (!call.path[0].equals(caller(call))) {
            return new Reply(403, null);
        }
        sharedAttributes.computeIfAbsent(call.path[1], device -> new JsonObject());
        call.json().entrySet().forEach(attribute -> sharedAttributes.get(call.path[1]).add(attribute.getKey(), attribute.getValue()));
        return new Reply(200, null);
    }

    private Reply registerDataloggers(Call call) {
        String serverId = call.path[0];
        if (!serverId.equals(caller(call))) {
            return new Reply(403, null);
        }
        JsonObject body = call.json();
        boolean passwordOk = passwords.get(serverId).equals(body.get("network_password").getAsString());
        JsonArray ok = new JsonArray();
        JsonArray fail = new JsonArray();
        for (JsonElement device : body.getAsJsonArray("devices_to_register")) {
            long nodeId = device.getAsLong();
            (passwordOk && nodes.get(serverId).add(nodeId) ? ok : fail).add("ls-" + nodeId);
        }
        JsonObject reply = new JsonObject();
        reply.add("action_ok", ok);
        reply.add("action_fail", fail);
        return new Reply(200, reply);
    }
}
