package app.node.mapping;

import app.firmware.upload.FirmwareVersion;

import i.a.a.e.e_2;

public final class VersionAtLeastPredicateTwo
        implements e_2 {
    public final FirmwareVersion minVersion;

    public VersionAtLeastPredicateTwo(FirmwareVersion minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public final Object apply(Object o) {
        return ((FirmwareVersion) o).compareTo(minVersion) >= 0;
    }
}
