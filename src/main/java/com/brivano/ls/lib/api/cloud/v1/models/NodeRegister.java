/*
 * Gson models for a node-registration call. The request serializes a list of device ids and a
 * network password under fixed JSON keys. The response deserializes two string lists: the ids that
 * succeeded and the ids that failed.
 */
package com.brivano.ls.lib.api.cloud.v1.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NodeRegister
{
    public static class NodeRegisterRequest
    {
        /**
         * Final with an initializer, so every request carries the same message_type value, and
         * Gson writes it with the other fields.
         */
        @SerializedName("message_type")
        public final String messageType = "ls";

        @SerializedName("devices_to_register")
        public final List<Long> nodesToRegister;

        @SerializedName("network_password")
        public final String networkPassword;

        public NodeRegisterRequest(
            List<Long> nodeId,
            String networkPassword)
        {
            this.nodesToRegister = nodeId;
            this.networkPassword = networkPassword;
        }

        public NodeRegisterRequest(
            long nodeId,
            String networkPassword)
        {
            // Wraps the single id in an immutable one-element list and delegates to the list
            // constructor. A one-node call therefore produces the same JSON shape as a batch.
            this(Collections.singletonList(nodeId), networkPassword);
        }
    }

    public static class NodeRegisterResponse
    {
        /**
         * Ids come back as strings although the request sends them as longs. A list whose key is
         * missing from the JSON stays null.
         */
        @SerializedName("action_ok")
        public List<String> registeredNodes;

        @SerializedName("action_fail")
        public List<String> failedNodes;
    }
}
