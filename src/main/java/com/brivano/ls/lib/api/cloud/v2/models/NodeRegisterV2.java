/*
 * Gson data classes for registering a LoRaWAN node through the cloud v2 API. NodeRegisterV2Request
 * is built by its constructor and serialized as the request body. NodeRegisterV2Response is filled
 * by Gson from the reply. The request nests a TechnologySpecRequest that carries only the
 * frequency plan, while the response nests a TechnologySpecResponse that also carries the LoRaWAN
 * version; both sides share the field-less ManufacturerSpec. JSON keys come from the
 * @SerializedName strings, so renaming a Java field leaves the JSON unchanged, but editing an
 * annotation string changes the key.
 */
package com.brivano.ls.lib.api.cloud.v2.models;

import com.google.gson.annotations.SerializedName;

/**
 * Has no members of its own and only groups the nested static classes, which are used as
 * NodeRegisterV2.NodeRegisterV2Request and so on.
 */
public class NodeRegisterV2
{

  /**
   * The constructor fills every field except description and manufacturer, which stay null until
   * their setters are called.
   */
  public static class NodeRegisterV2Request
  {


    @SerializedName("networkId")
    private String networkId;

    @SerializedName("serial")
    private String serial;

    @SerializedName("editableName")
    private String editableName;

    @SerializedName("description")
    private String description;

    @SerializedName("location")
    private String location;

    @SerializedName("technology")
    private String technology;

    /**
     * Serialized as a nested object holding a single frequencyPlan key.
     */
    @SerializedName("technologySpec")
    private TechnologySpecRequest technologySpec;

    @SerializedName("manufacturer")
    private String manufacturer;

    /**
     * ManufacturerSpec declares no fields, so Gson writes this as an empty object {}.
     */
    @SerializedName("manufacturerSpec")
    private ManufacturerSpec manufacturerSpec;

    /**
     * A boxed Integer, so a null rate can be passed through the constructor or setter without
     * unboxing errors.
     */
    @SerializedName("samplingRate")
    private Integer samplingRate;


    /**
     * Derives both serial and the default display name from one number: for serialNumber 12345,
     * serial becomes "12345" and editableName "LS-12345". A null serialNumber yields "null" and
     * "LS-null", because String.valueOf(Object) and string concatenation both render null as that
     * text.
     */
    public NodeRegisterV2Request(String networkId, Long serialNumber, String location, Integer samplingRate, String frequencyPlan)
    {
      this.networkId = networkId;
      // The serial is sent as a JSON string even though it arrives here as a Long.
      this.serial = String.valueOf(serialNumber);
      this.editableName = "LS-" + serialNumber;
      this.location = location;

      // Technology is fixed to "lorawan" for every request built here; only setTechnology can
      // change it afterwards.
      this.technology = "lorawan";
      this.technologySpec = new TechnologySpecRequest(frequencyPlan);
      // Attaches an empty ManufacturerSpec so the field holds an object rather than null.
      this.manufacturerSpec = new ManufacturerSpec();

      this.samplingRate = samplingRate;
    }


    public String getDescription()
    {
      return description;
    }

    public String getEditableName()
    {
      return editableName;
    }

    public String getLocation()
    {
      return location;
    }

    public String getManufacturer()
    {
      return manufacturer;
    }

    public ManufacturerSpec getManufacturerSpec()
    {
      return manufacturerSpec;
    }

    public String getNetworkId()
    {
      return networkId;
    }

    public Integer getSamplingRate()
    {
      return samplingRate;
    }

    public String getSerial()
    {
      return serial;
    }

    public String getTechnology()
    {
      return technology;
    }

    public TechnologySpecRequest getTechnologySpec()
    {
      return technologySpec;
    }

    public void setDescription(String description)
    {
      this.description = description;
    }

    /**
     * Replaces the "LS-" name the constructor derived from the serial.
     */
    public void setEditableName(String editableName)
    {
      this.editableName = editableName;
    }

    public void setLocation(String location)
    {
      this.location = location;
    }

    public void setManufacturer(String manufacturer)
    {
      this.manufacturer = manufacturer;
    }

    public void setManufacturerSpec(
        ManufacturerSpec manufacturerSpec)
    {
      this.manufacturerSpec = manufacturerSpec;
    }

    public void setNetworkId(String networkId)
    {
      this.networkId = networkId;
    }

    public void setSamplingRate(Integer samplingRate)
    {
      this.samplingRate = samplingRate;
    }

    /**
     * Takes the serial as a string, skipping the Long-to-string step in the constructor, and
     * leaves editableName unchanged, so the two can stop matching.
     */
    public void setSerial(String serial)
    {
      this.serial = serial;
    }

    public void setTechnology(String technology)
    {
      this.technology = technology;
    }

    public void setTechnologySpec(TechnologySpecRequest technologySpec)
    {
      this.technologySpec = technologySpec;
    }

  }




  /**
   * Request side of the technology spec: only the frequency plan is sent, whereas the reply's spec
   * also carries lorawanVersion.
   */
  public static class TechnologySpecRequest
  {
    @SerializedName("frequencyPlan")
    private String frequencyPlan;

    public TechnologySpecRequest(String frequencyPlan)
    {
      this.frequencyPlan = frequencyPlan;
    }

    public String getFrequencyPlan()
    {
      return frequencyPlan;
    }

    public void setFrequencyPlan(String frequencyPlan)
    {
      this.frequencyPlan = frequencyPlan;
    }

  }



  /**
   * Has no explicit constructor and is filled by Gson from the reply; any key absent from the
   * reply leaves its field null.
   */
  public static class TechnologySpecResponse
  {
    @SerializedName("frequencyPlan")
    private String frequencyPlan;

    @SerializedName("lorawanVersion")
    private String lorawanVersion;

    public String getFrequencyPlan()
    {
      return frequencyPlan;
    }

    public String getLorawanVersion()
    {
      return lorawanVersion;
    }

    public void setFrequencyPlan(String frequencyPlan)
    {
      this.frequencyPlan = frequencyPlan;
    }

    public void setLorawanVersion(String lorawanVersion)
    {
      this.lorawanVersion = lorawanVersion;
    }

  }







  /**
   * Has no fields, so it serializes to {} and Gson skips whatever keys a received manufacturerSpec
   * object contains.
   */
  public static class ManufacturerSpec
  {

  }








  /**
   * Repeats the request fields and adds fields the request lacks, such as id, name, createdAt,
   * isActive and the sampling-rate status. All fields use boxed or reference types, so a key
   * missing from the reply reads back as null rather than 0 or false.
   */
  public static class NodeRegisterV2Response
  {

    @SerializedName("networkId")
    private String networkId;

    @SerializedName("serial")
    private String serial;

    @SerializedName("editableName")
    private String editableName;

    @SerializedName("description")
    private String description;

    @SerializedName("location")
    private String location;

    @SerializedName("technology")
    private String technology;

    @SerializedName("technologySpec")
    private TechnologySpecResponse technologySpec;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("manufacturerSpec")
    private ManufacturerSpec manufacturerSpec;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;


    @SerializedName("createdAt")
    private Long createdAt;

    /**
     * Typed Object, so Gson's default mapping decides the runtime type: a JSON string becomes a
     * String, a number a Double, an object a map and an array a list. The same holds for fwVersion
     * and upcomingSamplingRate, so callers must check the type before casting.
     */
    @SerializedName("model")
    private Object model;

    @SerializedName("fwVersion")
    private Object fwVersion;

    @SerializedName("isActive")
    private Boolean isActive;

    @SerializedName("samplingRate")
    private Integer samplingRate;

    @SerializedName("samplingRateStatus")
    private String samplingRateStatus;

    @SerializedName("upcomingSamplingRate")
    private Object upcomingSamplingRate;


    public Long getCreatedAt()
    {
      return createdAt;
    }

    public String getDescription()
    {
      return description;
    }

    public String getEditableName()
    {
      return editableName;
    }

    public Object getFwVersion()
    {
      return fwVersion;
    }

    public String getId()
    {
      return id;
    }

    public Boolean getIsActive()
    {
      return isActive;
    }

    public String getLocation()
    {
      return location;
    }

    public String getManufacturer()
    {
      return manufacturer;
    }

    public ManufacturerSpec getManufacturerSpec()
    {
      return manufacturerSpec;
    }

    public Object getModel()
    {
      return model;
    }

    public String getName()
    {
      return name;
    }

    public String getNetworkId()
    {
      return networkId;
    }

    public Integer getSamplingRate()
    {
      return samplingRate;
    }

    public String getSamplingRateStatus()
    {
      return samplingRateStatus;
    }

    public String getSerial()
    {
      return serial;
    }

    public String getTechnology()
    {
      return technology;
    }

    public TechnologySpecResponse getTechnologySpec()
    {
      return technologySpec;
    }

    public Object getUpcomingSamplingRate()
    {
      return upcomingSamplingRate;
    }

    public void setCreatedAt(Long createdAt)
    {
      this.createdAt = createdAt;
    }

    public void setDescription(String description)
    {
      this.description = description;
    }

    public void setEditableName(String editableName)
    {
      this.editableName = editableName;
    }

    public void setFwVersion(Object fwVersion)
    {
      this.fwVersion = fwVersion;
    }

    public void setId(String id)
    {
      this.id = id;
    }

    public void setIsActive(Boolean isActive)
    {
      this.isActive = isActive;
    }

    public void setLocation(String location)
    {
      this.location = location;
    }

    public void setManufacturer(String manufacturer)
    {
      this.manufacturer = manufacturer;
    }

    public void setManufacturerSpec(
        ManufacturerSpec manufacturerSpec)
    {
      this.manufacturerSpec = manufacturerSpec;
    }

    public void setModel(Object model)
    {
      this.model = model;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setNetworkId(String networkId)
    {
      this.networkId = networkId;
    }

    public void setSamplingRate(Integer samplingRate)
    {
      this.samplingRate = samplingRate;
    }

    public void setSamplingRateStatus(String samplingRateStatus)
    {
      this.samplingRateStatus = samplingRateStatus;
    }

    public void setSerial(String serial)
    {
      this.serial = serial;
    }

    public void setTechnology(String technology)
    {
      this.technology = technology;
    }

    public void setTechnologySpec(TechnologySpecResponse technologySpec)
    {
      this.technologySpec = technologySpec;
    }

    public void setUpcomingSamplingRate(Object upcomingSamplingRate)
    {
      this.upcomingSamplingRate = upcomingSamplingRate;
    }



    /**
     * String fields are wrapped in single quotes and the others are not, so a null String prints
     * as 'null' and a null Object as null. The nested technologySpec and manufacturerSpec do not
     * override toString, so they print as the class name and a hash code.
     */
    @Override
    public String toString()
    {
      final StringBuilder sb = new StringBuilder(
          "NodeRegisterV2Response{");
      sb.append("networkId='").append(networkId).append('\'');
      sb.append(", serial='").append(serial).append('\'');
      sb.append(", editableName='").append(editableName).append('\'');
      sb.append(", location='").append(location).append('\'');
      sb.append(", description='").append(description).append('\'');
      sb.append(", technology='").append(technology).append('\'');
      sb.append(", technologySpec=").append(technologySpec);
      sb.append(", manufacturer='").append(manufacturer).append('\'');
      sb.append(", manufacturerSpec=").append(manufacturerSpec);
      sb.append(", id='").append(id).append('\'');
      sb.append(", name='").append(name).append('\'');
      sb.append(", createdAt=").append(createdAt);
      sb.append(", model=").append(model);
      sb.append(", fwVersion=").append(fwVersion);
      sb.append(", isActive=").append(isActive);
      sb.append(", samplingRate=").append(samplingRate);
      sb.append(", samplingRateStatus='").append(samplingRateStatus).append('\'');
      sb.append(", upcomingSamplingRate=").append(upcomingSamplingRate);
      sb.append('}');
      return sb.toString();
    }
  }


}
