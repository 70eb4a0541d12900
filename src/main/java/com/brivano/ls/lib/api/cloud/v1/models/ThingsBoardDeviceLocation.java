/*
 * Latitude and longitude pair sent as a JSON body. Both are boxed Double, so either may be null,
 * and Gson by default leaves null fields out of its output.
 */
package com.brivano.ls.lib.api.cloud.v1.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request for ThingsBoard device location.
 */
public class ThingsBoardDeviceLocation
{
    public static class Request
    {
        @SerializedName("latitude")
        public final Double latitude;

        @SerializedName("longitude")
        public final Double longitude;

        public Request(Double latitude, Double longitude)
        {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
