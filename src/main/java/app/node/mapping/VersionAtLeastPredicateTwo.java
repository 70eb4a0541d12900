/*
 * Returns true for a FirmwareVersion whose compareTo against the stored minimum is zero or more,
 * and false for any lower version.
 */
package app.node.mapping;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

public final class VersionAtLeastPredicateTwo
        implements Function {
    public final FirmwareVersion minVersion;

    public VersionAtLeastPredicateTwo(FirmwareVersion minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public final Object apply(Object o) {
        return ((FirmwareVersion) o).compareTo(minVersion) >= 0;
    }
}
