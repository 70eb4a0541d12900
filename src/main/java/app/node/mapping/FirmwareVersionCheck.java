package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

public final class FirmwareVersionCheck implements e_2 {
    public final BaseNode node;

    public FirmwareVersionCheck(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        FirmwareVersion version = (FirmwareVersion) o;
        // Versions below the node type's minimum fail with LsUnsupportedFirmwareVersion. A version
        // exactly at the minimum is accepted and returns d.a.
        if (version.compareTo(node.getNodeType().getMinFirmwareVersion()) < 0) {
            return new i.a.a.f.e.a.e_2(new LsUnsupportedFirmwareVersion(node, version));
        } else {
            return d.a;
        }
    }
}
