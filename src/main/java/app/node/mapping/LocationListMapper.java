/*
 * Two-stage lookup: a received FirmwareVersion triggers the node's last-seen request, and that
 * result goes to a ZonedListMapper built from the stored locations, NodeKind region, zone,
 * coordinates and the version. The constructor arguments stay fixed, so every version passing
 * through is paired with the same context.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;
import app.export.historic.HistoricData.NodeKind;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.List;

public final class LocationListMapper
        implements Function {
    public final BaseNode node;
    public final List locations;
    public final NodeKind region;
    public final ZoneId zone;
    public final double latitude;
    public final double longitude;

    public LocationListMapper(BaseNode node, List locations,
                              NodeKind region, ZoneId zone,
                              double latitude, double longitude) {
        this.node = node;
        this.locations = locations;
        this.region = region;
        this.zone = zone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object apply(Object o) {
        FirmwareVersion firmwareVersion = (FirmwareVersion) o;
        return node.getLastSeen()
                .flatMapObservable(new ZonedListMapper(node, locations, region, zone, latitude, longitude, firmwareVersion));
    }
}
