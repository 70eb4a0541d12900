/*
 * Gson models for a node coverage test. Request is serialized as the JSON body with a token id and
 * a location string. Response holds one integer per spread factor from 7 to 12, plus token,
 * location, network and node identifiers. getSpreadFactors regroups the six integers into an
 * EnumMap keyed by CoverageEstimate.SpreadFactor.
 */
package com.brivano.ls.lib.api.cloud.v2.models;

import com.google.gson.annotations.SerializedName;

import java.util.EnumMap;

import radio.coverage.CoverageEstimate;

public class CoverageTestV2
{
    /**
     * Public mutable fields serialized as covTokenId and location. CloudApiV2 fills them from the
     * test delay and the coverage map id.
     */
    public static class Request
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("covTokenId")
        public int coverageTokenId;
        @SerializedName("location")
        public String location;

        // ---------------------
        // Constructors
        // ---------------------

        public Request(int coverageTokenId, String location)
        {
            this.coverageTokenId = coverageTokenId;
            this.location = location;
        }
    }

    /**
     * Send back the response from the CMT API.
     */
    public static class Response
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("covSf7")
        public int spreadFactor7;
        /**
         * Primitive ints, so a spread-factor key missing from the JSON reads as 0 rather than
         * null. That is indistinguishable from a reported zero.
         */
        @SerializedName("covSf8")
        public int spreadFactor8;
        @SerializedName("covSf9")
        public int spreadFactor9;
        @SerializedName("covSf10")
        public int spreadFactor10;
        @SerializedName("covSf11")
        public int spreadFactor11;
        @SerializedName("covSf12")
        public int spreadFactor12;
        @SerializedName("covTokenId")
        public int coverageTokenId;
        @SerializedName("location")
        public String location;
        @SerializedName("networkId")
        public String networkId;
        @SerializedName("nodeId")
        public String nodeId;

        // ---------------------
        // Constructors
        // ---------------------
        public Response(
            int spreadFactor7,
            int spreadFactor8,
            int spreadFactor9,
            int spreadFactor10,
            int spreadFactor11,
            int spreadFactor12,
            int coverageTokenId,
            String location,
            String networkId,
            String nodeId)
        {
            this.spreadFactor7 = spreadFactor7;
            this.spreadFactor8 = spreadFactor8;
            this.spreadFactor9 = spreadFactor9;
            this.spreadFactor10 = spreadFactor10;
            this.spreadFactor11 = spreadFactor11;
            this.spreadFactor12 = spreadFactor12;

            this.coverageTokenId = coverageTokenId;
            this.location = location;
            this.networkId = networkId;
            this.nodeId = nodeId;
        }

        // ---------------------
        // Getters
        // ---------------------
        public int getCoverageTokenId()
        {
            return coverageTokenId;
        }

        public String getLocation()
        {
            return location;
        }

        public String getNetworkId()
        {
            return networkId;
        }

        public String getNodeId()
        {
            return nodeId;
        }

        public EnumMap<CoverageEstimate.SpreadFactor, Integer> getSpreadFactors()
        {
            // Builds a fresh map on every call, so edits to it never reach the int fields. The
            // double-brace form is an anonymous EnumMap subclass whose initializer runs the six
            // puts, and it holds a reference to this Response. Example: covSf7=3 and covSf12=0
            // give SPREAD_FACTOR_7→3 and SPREAD_FACTOR_12→0, and all six keys are always present.
            final EnumMap<CoverageEstimate.SpreadFactor, Integer> spreadFactorsMap =
                new EnumMap<CoverageEstimate.SpreadFactor, Integer>(CoverageEstimate.SpreadFactor.class)
                {{
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_7, spreadFactor7);
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_8, spreadFactor8);
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_9, spreadFactor9);
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_10, spreadFactor10);
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_11, spreadFactor11);
                     put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_12, spreadFactor12);
                 }};
            return spreadFactorsMap;
        }
    }
}
