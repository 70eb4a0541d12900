// Stand-in for cloud v2, the multi-tenant cloud the app reaches at its root (not reachable here).
// Accounts (e-mail, password) belong to tenants; login issues a bearer token whose middle part is
// standard Base64 JSON naming the account's tenant. With that token a caller reads its own tenant,
// lists its tenant's networks (each with the network token a node joins with) and registers nodes
// in them, each serial once. Its test-signal call reports the packets heard from a node in range.
package com.brivano.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudV2Server extends StandInServer {

    /** Tenants by id: {id, name, shortTitle, cmtId}. */
    public final Map<String, JsonObject> tenants = new ConcurrentHashMap<>();
    /** Networks of each tenant, by network id. */
    public final Map<String, Map<String, JsonObject>> networks = new ConcurrentHashMap<>();
    /** Password and tenant id of each account, by e-mail. */
    public final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** Registered nodes by serial, as the app sent them plus the id given here. */
    public final Map<String, JsonObject> nodes = new ConcurrentHashMap<>();

    public CloudV2Server() throws IOException {
        route("POST", "/api/auth/login", false, this::login);
        route("GET", "/tenant-manager/api/tenants/([^/]+)", true, this::tenant);
        route("GET", "/infrastructure-manager/api/networks", true, this::networks);
        route("POST", "/device-manager/api/nodes", true, this::registerNode);
        route("POST", "/device-manager/api/test-signal/Loadsensing/node/(\\d+)", true, this::testSignal);
    }

    public CloudV2Server addTenant(String tenantId, String name, int cmtId) {
        JsonObject tenant = new JsonObject();
        tenant.addProperty("id", tenantId);
        tenant.addProperty("name", name);
        tenant.addProperty("shortTitle", name);
        tenant.addProperty("cmtId", cmtId);
        tenants.put(tenantId, tenant);
        networks.put(tenantId, new ConcurrentHashMap<>());
        return this;
    }

    public CloudV2Server addNetwork(String tenantId, String networkId, String name, String networkToken) {
        JsonObject network = new JsonObject();
        network.addProperty("id", networkId);
        network.addProperty("name", name);
        network.addProperty("networkToken", networkToken);
        networks.get(tenantId).put(networkId, network);
        return this;
    }

    public CloudV2Server addAccount(String email, String password, String tenantId) {
        accounts.put(email, new String[] {password, tenantId});
        return this;
    }

    /** The tenant of the account the call's token was issued to, or null. */
    public String tenantOf(Call call) {
        String email = caller(call);
        return email == null ? null : accounts.get(email)[1];
    }

    private Reply login(Call call) {
        JsonObject body = call.json();
        String[] account = accounts.get(body.get("username").getAsString());
        if (account == null || !account[0].equals(body.get("password").getAsString())) {
            return new Reply(401, null);
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", body.get("username").getAsString());
        claims.addProperty("tenantId", account[1]);
        Base64.Encoder base64 = Base64.getEncoder();
        String token = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        tokens.put(token, body.get("username").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("refreshToken", issueToken(body.get("username").getAsString()));
        return new Reply(200, reply);
    }

    private Reply tenant(Call call) {
        if (!tenants.containsKey(call.path[0])) {
            return new Reply(404, null);
        }
        return call.path[0].equals(tenantOf(call)) ? new Reply(200, tenants.get(call.path[0])) : new Reply(403, null);
    }

    private Reply networks(Call call) {
        JsonArray data = new JsonArray();
        networks.get(tenantOf(call)).values().forEach(data::add);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("totalPages", 1);
        reply.addProperty("totalElements", data.size());
        return new Reply(200, reply);
    }

    /** Coverage counts heard from the node for the token in the body, with the token and location it gives. */
    private Reply testSignal(Call call) {
        JsonObject test = call.json();
        int[] counts = coverageCounts(Long.parseLong(call.path[0]), test.get("covTokenId").getAsLong());
        for (int i = 0; i < counts.length; i++) {
            test.addProperty("covSf" + (7 + i), counts[i]);
        }
        test.addProperty("nodeId", call.path[0]);
        return new Reply(200, test);
    }

    private synchronized Reply registerNode(Call call) {
        JsonObject node = call.json();
        if (!networks.get(tenantOf(call)).containsKey(node.get("networkId").getAsString())) {
            return new Reply(404, null);
        }
        String serial = node.get("serial").getAsString();
        if (nodes.containsKey(serial)) {
            return new Reply(409, null);
        }
        node.addProperty("id", UUID.randomUUID().toString());
        nodes.put(serial, node);
        return new Reply(201, node);
    }
}
