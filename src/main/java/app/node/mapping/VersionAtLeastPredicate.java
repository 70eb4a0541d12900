/*
 * Maps a FirmwareVersion to a Boolean that is true when it is at or above the stored minimum; an
 * equal version also gives true.
 */
package app.node.mapping;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

public final class VersionAtLeastPredicate
        implements Function {
    public final FirmwareVersion minVersion;

    public VersionAtLeastPredicate(FirmwareVersion minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public final Object apply(Object o) {
        return ((FirmwareVersion) o).compareTo(minVersion) >= 0;
    }
}
