/*
 * Gson model for a tenant record from the cloud v2 API, holding an id, name, short title and a
 * numeric cmtId. TenantResponse can also be built directly through its all-fields constructor.
 */
package com.brivano.ls.lib.api.cloud.v2.models;

import com.google.gson.annotations.SerializedName;

public class Tenant
{
  public static class TenantResponse
  {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("shortTitle")
    private String shortTitle;

    /**
     * A boxed Integer, so a reply without this key leaves it null rather than 0.
     */
    @SerializedName("cmtId")
    private Integer cmtId;


    public TenantResponse(String id, String name, String shortTitle, Integer cmtId)
    {
      this.id = id;
      this.name = name;
      this.shortTitle = shortTitle;
      this.cmtId = cmtId;
    }

    public Integer getCmtId()
    {
      return cmtId;
    }

    public String getId()
    {
      return id;
    }

    public String getName()
    {
      return name;
    }

    public String getShortTitle()
    {
      return shortTitle;
    }

    public void setCmtId(Integer cmtId)
    {
      this.cmtId = cmtId;
    }

    public void setId(String id)
    {
      this.id = id;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setShortTitle(String shortTitle)
    {
      this.shortTitle = shortTitle;
    }

  }


}
