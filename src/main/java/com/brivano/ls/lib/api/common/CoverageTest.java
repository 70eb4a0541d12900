/*
 * Gson models for a coverage test. Request carries the position plus the network and gateway ids
 * to send. Response holds the stored test with one integer per spreading factor, 7 through 12.
 * getSpreadFactors regroups those six integers into an EnumMap keyed by
 * CoverageEstimate.SpreadFactor, for code that works with that enum.
 */
package com.brivano.ls.lib.api.common;

import com.google.gson.annotations.SerializedName;
import radio.coverage.CoverageEstimate;

import java.util.EnumMap;

public class CoverageTest
{

  public static class Request
  {
    /**
     * Request fields are final and set only in the constructor, so a Request cannot be altered
     * after it is built.
     */
    @SerializedName("latitude")
    public final double latitude;

    @SerializedName("longitude")
    public final double longitude;

    @SerializedName("networkId")
    public final long networkId;

    @SerializedName("gatewayId")
    public final int gatewayId;

    public Request(double latitude, double longitude, long networkId, int gatewayId)
    {
      this.latitude = latitude;
      this.longitude = longitude;
      this.networkId = networkId;
      this.gatewayId = gatewayId;
    }
  }


  public static class Response
  {

    /**
     * The JSON key id fills coverageTestNumber and token fills coverageTestToken. The constructor
     * sets neither coverageTestNumber nor the createdAt and updatedAt strings, so a Response built
     * by hand holds 0 and null there.
     */
    @SerializedName("id")
    public int coverageTestNumber;

    @SerializedName("token")
    public int coverageTestToken;

    @SerializedName("nodeId")
    public int nodeId;

    @SerializedName("networkId")
    public int networkId;

    @SerializedName("gatewayId")
    public long gatewayId;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    /**
     * The sf fields are primitive ints, so a spreading factor missing from the reply reads as 0,
     * not null.
     */
    @SerializedName("sf7")
    public int spreadFactor7;

    @SerializedName("sf8")
    public int spreadFactor8;

    @SerializedName("sf9")
    public int spreadFactor9;

    @SerializedName("sf10")
    public int spreadFactor10;

    @SerializedName("sf11")
    public int spreadFactor11;

    @SerializedName("sf12")
    public int spreadFactor12;

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("updatedAt")
    public String updatedAt;


    public Response(int coverageTestToken, int nodeId, int networkId, long gatewayId,
        double latitude, double longitude, int spreadFactors7, int spreadFactors8,
        int spreadFactors9, int spreadFactors10, int spreadFactors11, int spreadFactors12)
    {
      this.coverageTestToken = coverageTestToken;
      this.nodeId = nodeId;
      this.networkId = networkId;
      this.gatewayId = gatewayId;
      this.latitude = latitude;
      this.longitude = longitude;
      this.spreadFactor7 = spreadFactors7;
      this.spreadFactor8 = spreadFactors8;
      this.spreadFactor9 = spreadFactors9;
      this.spreadFactor10 = spreadFactors10;
      this.spreadFactor11 = spreadFactors11;
      this.spreadFactor12 = spreadFactors12;
    }

    public int getCoverageTestToken()
    {
      return coverageTestToken;
    }

    public long getGatewayId()
    {
      return gatewayId;
    }

    public double getLatitude()
    {
      return latitude;
    }

    public double getLongitude()
    {
      return longitude;
    }

    public int getNetworkId()
    {
      return networkId;
    }

    public int getNodeId()
    {
      return nodeId;
    }

    /**
     * Builds a new map on every call from the current field values, so editing the map does not
     * touch the Response, and later field changes need a fresh call. The double-brace initializer
     * is an anonymous EnumMap subclass that keeps a reference to this Response. Iteration follows
     * the enum's declaration order.
     */
    public EnumMap<CoverageEstimate.SpreadFactor, Integer> getSpreadFactors()
    {
      return new EnumMap<CoverageEstimate.SpreadFactor, Integer>(CoverageEstimate.SpreadFactor.class)
      {
        {
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_7, spreadFactor7);
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_8, spreadFactor8);
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_9, spreadFactor9);
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_10, spreadFactor10);
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_11, spreadFactor11);
          put(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_12, spreadFactor12);
        }
      };
    }

  }
}
