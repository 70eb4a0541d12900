/*
 * Gson model for a device lookup response. The JSON object maps onto private fields, and getId
 * reaches into the nested Id object to return only its id string.
 */
package com.brivano.ls.lib.api.cloud.v1.models;

import com.google.gson.annotations.SerializedName;

/**
 * Response for ThingsBoard device id request.
 */
public class ThingsBoardDeviceID
{
    public static class Response
    {
        @SerializedName("id")
        private Id id;

        @SerializedName("createdTime")
        private long createdTime;

        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a map
         * for an object or a Double for a number.
         */
        @SerializedName("additionalInfo")
        private Object additionalInfo;

        @SerializedName("tenantId")
        private Id tenantId;

        @SerializedName("customerId")
        private Id customerId;

        @SerializedName("name")
        private String name;

        @SerializedName("type")
        private String type;

        @SerializedName("label")
        private Object label;

        /**
         * The id of the response
         * @return The id of the response
         */
        public String getId()
        {
            // Needs the JSON to contain an id object; otherwise the nested field is null and this
            // call throws NullPointerException.
            return id.id;
        }

        public static class Id
        {
            @SerializedName("id")
            private String id;

            @SerializedName("entityType")
            private String entityType;
        }
    }
}
