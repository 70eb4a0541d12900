/*
 * Gson models for the paged network listing. A response holds one page of Data entries plus page
 * and element totals, and each Data entry describes one network with nested integration and
 * provider details. All classes are plain mutable holders: getters return the stored references,
 * setters replace them, and nothing is validated or copied. Every field is an object type, so any
 * JSON key the server omits leaves its field null.
 */
package com.brivano.ls.lib.api.cloud.v2.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmtNetworks
{
    /**
     * This class has no no-arg constructor, so Gson creates it without running any constructor or
     * field initializer. When the data key is missing, data is therefore null, not an empty list.
     */
    public static class CmtNetworksResponse
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("data")
        private List<Data> data = null;
        /**
         * Boxed Integer, so a missing totalPages stays null, and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("totalPages")
        private Integer totalPages;
        @SerializedName("totalElements")
        private Integer totalElements;

        // ---------------------
        // Constructors
        // ---------------------

        public CmtNetworksResponse(List<Data> data, Integer totalPages, Integer totalElements)
        {
            // Stores the list reference as given, so later changes to the caller's list show
            // through getData.
            this.data = data;
            this.totalPages = totalPages;
            this.totalElements = totalElements;
        }

        // ---------------------
        // Getters
        // ---------------------
        public List<Data> getData()
        {
            // Returns the live list, possibly null. Adding or removing elements through it changes
            // this response, and CloudApiV2.logNetworks reads it directly.
            return data;
        }

        public Integer getTotalElements()
        {
            return totalElements;
        }

        public Integer getTotalPages()
        {
            return totalPages;
        }

        // ---------------------
        // Setters
        // ---------------------
        public void setData(List<Data> data)
        {
            // Replaces the page contents wholesale; null is accepted, since nothing here checks
            // the argument.
            this.data = data;
        }

        public void setTotalElements(Integer totalElements)
        {
            this.totalElements = totalElements;
        }

        public void setTotalPages(Integer totalPages)
        {
            this.totalPages = totalPages;
        }
    }

    /**
     * One network entry. Like the response, it has only a full constructor, so Gson fills its
     * private fields straight from the matching JSON keys and any omitted key stays null.
     */
    public static class Data
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("id") private String id;
        @SerializedName("name") private String name;
        @SerializedName("description") private String description;
        @SerializedName("location") private String location;
        @SerializedName("networkToken") private String networkToken;
        @SerializedName("integrationDetails") private IntegrationDetails integrationDetails;
        @SerializedName("providerDetails") private ProviderDetails providerDetails;

        // ---------------------
        // Constructors
        // ---------------------

        public Data(
            String id,
            String name,
            String description,
            String location,
            String networkToken,
            IntegrationDetails integrationDetails,
            ProviderDetails providerDetails)
        {
            this.id = id;
            this.name = name;
            this.description = description;
            this.location = location;
            this.networkToken = networkToken;
            this.integrationDetails = integrationDetails;
            this.providerDetails = providerDetails;
        }

        // ---------------------
        // Getters
        // ---------------------

        public String getDescription()
        {
            return description;
        }

        public String getId()
        {
            return id;
        }

        public IntegrationDetails getIntegrationDetails()
        {
            return integrationDetails;
        }

        public String getLocation()
        {
            return location;
        }

        public String getName()
        {
            return name;
        }

        public String getNetworkToken()
        {
            return networkToken;
        }

        public ProviderDetails getProviderDetails()
        {
            return providerDetails;
        }

        // ---------------------
        // Setters
        // ---------------------

        public void setDescription(String description)
        {
            this.description = description;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setIntegrationDetails(IntegrationDetails integrationDetails)
        {
            this.integrationDetails = integrationDetails;
        }

        public void setLocation(String location)
        {
            this.location = location;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNetworkToken(String networkToken)
        {
            this.networkToken = networkToken;
        }

        public void setProviderDetails(ProviderDetails providerDetails)
        {
            this.providerDetails = providerDetails;
        }

        @Override
        public String toString()
        {
            // Prints every field in declaration order, with strings in single quotes and null
            // shown as null. The two nested types don't override toString, so they print in
            // Object's ClassName@hash form. This is the text logNetworks writes to the debug log,
            // networkToken included.
            return "Data{" + "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", location='" + location + '\'' +
                    ", networkToken='" + networkToken + '\'' +
                    ", integrationDetails=" + integrationDetails +
                    ", providerDetails=" + providerDetails + '}';
        }
    }

    /**
     * Relies on the implicit no-arg constructor, so id and name come only from Gson or the setters
     * and stay null otherwise.
     */
    public static class IntegrationDetails
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        // ---------------------
        // Getters
        // ---------------------

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        // ---------------------
        // Setters
        // ---------------------
        public void setId(String id)
        {
            this.id = id;
        }

        public void setName(String name)
        {
            this.name = name;
        }
    }

    /**
     * Five string fields, each declaration split over two lines but otherwise ordinary private
     * fields. Like IntegrationDetails, it has no explicit constructor and no toString override.
     */
    public static class ProviderDetails
    {
        // ---------------------
        // Fields
        // ---------------------

        @SerializedName("id")
        private
        String id;
        @SerializedName("provider")
        private
        String provider;
        @SerializedName("providerName")
        private
        String providerName;
        @SerializedName("technology")
        private
        String technology;
        @SerializedName("technologyName")
        private
        String technologyName;

        // ---------------------
        // Getters
        // ---------------------

        public String getId()
        {
            return id;
        }

        public String getProvider()
        {
            return provider;
        }

        public String getProviderName()
        {
            return providerName;
        }

        public String getTechnology()
        {
            return technology;
        }

        public String getTechnologyName()
        {
            return technologyName;
        }

        // ---------------------
        // Setters
        // ---------------------
        public void setId(String id)
        {
            this.id = id;
        }

        public void setProvider(String provider)
        {
            this.provider = provider;
        }

        public void setProviderName(String providerName)
        {
            this.providerName = providerName;
        }

        public void setTechnology(String technology)
        {
            this.technology = technology;
        }

        public void setTechnologyName(String technologyName)
        {
            this.technologyName = technologyName;
        }
    }
}
