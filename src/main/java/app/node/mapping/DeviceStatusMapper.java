/*
 * Second stage of a status chain: a received FirmwareVersion triggers the node's last-seen
 * request, and that result goes to a TimedSourceMapper built from the stored locations, zone,
 * coordinates and the received version.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.List;

public final class DeviceStatusMapper
        implements Function {
    public final BaseNode node;
    public final List locations;
    public final ZoneId zone;
    public final double latitude;
    public final double longitude;

    public DeviceStatusMapper(BaseNode node, List locations,
                              ZoneId zone, double latitude, double longitude) {
        this.node = node;
        this.locations = locations;
        this.zone = zone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object apply(Object o) {
        // Any input that is not a FirmwareVersion fails here with a ClassCastException.
        FirmwareVersion firmwareVersion = (FirmwareVersion) o;
        return node.getLastSeen()
                .flatMapObservable(new TimedSourceMapper(node, locations, zone, latitude, longitude, firmwareVersion));
    }
}
