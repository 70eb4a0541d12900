/*
 * Common identity and firmware fields for node configurations, all public and final, plus a
 * creation timestamp.
 */
package com.brivano.ls.lib.config;

import java.time.ZonedDateTime;

public class NodeConfigBase {

    public final String configName;

    public final Integer prCode;
    public final Long nodeId;

    public final Integer fwVersionMajor;
    public final Integer fwVersionMinor;

    public final String timestampStr;

    public NodeConfigBase(Integer prCode, Long nodeId, Integer fwVersionMajor, Integer fwVersionMinor, String configName) {
        this.prCode = prCode;
        this.nodeId = nodeId;
        this.fwVersionMajor = fwVersionMajor;
        this.fwVersionMinor = fwVersionMinor;
        this.configName = configName;

        // Uses the system clock and default zone; the string is ISO-8601 with offset and zone,
        // marking construction time.
        timestampStr = ZonedDateTime.now().toString();
    }
}
