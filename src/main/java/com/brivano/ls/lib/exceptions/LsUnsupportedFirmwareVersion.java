/*
 * Unchecked exception for a firmware version below the node type's minimum. The constructor reads
 * the node's type and firmware info, and keeps the node and both versions in public fields.
 */
package com.brivano.ls.lib.exceptions;

import com.brivano.ls.lib.nodes.Node;

import app.firmware.upload.FirmwareVersion;

public class LsUnsupportedFirmwareVersion extends LsRuntimeException {

    public final Node n;
    public final FirmwareVersion firmwareVersion;
    public final FirmwareVersion nodeVersion;

    public LsUnsupportedFirmwareVersion(Node n, FirmwareVersion minVersion){
        super("Firmware version " + minVersion + " is below the minimum " + n.getNodeType().getMinFwVersion() + " for node " + n.getNodeType());
        this.n = n;
        this.firmwareVersion = minVersion;
        // Taken from the node itself, so it may differ from the version passed in.
        this.nodeVersion = n.getFirmwareInfo().version;
    }
}
