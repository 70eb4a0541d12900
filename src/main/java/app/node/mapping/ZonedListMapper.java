/*
 * Given a timestamp, groups the stored timed messages by key, and asks the node to build historic
 * data from each group. All the groups' results are merged into one Observable.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.export.historic.HistoricData.NodeKind;
import app.firmware.upload.FirmwareVersion;
import app.dig.message.TimedMessage;

import java.time.ZoneId;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class ZonedListMapper implements Function {

    public final List list;

    public final BaseNode node;

    public final NodeKind settings;

    public final ZoneId zone;

    public final double latitude;

    public final double longitude;

    public final FirmwareVersion options;

    public ZonedListMapper(BaseNode node, List list, NodeKind settings, ZoneId zone, double latitude, double longitude,
                    FirmwareVersion options) {
        this.node = node;
        this.list = list;
        this.settings = settings;
        this.zone = zone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.options = options;
    }

    @Override
    public Object apply(Object o) {
        // The timestamp emitted upstream is passed unchanged to every buildHistoricDataList call.
        Long now = (Long) o;

        // Fails at once with a NullPointerException on a null list, before any stream is built.
        Objects.requireNonNull(list, "source is null");
        // groupBy plus toList makes one list per key, emitted only after the whole source list is
        // read. Example: messages keyed A, B, A give the lists [A1, A2] and [B1], each handed to
        // the node separately.
        return Observable.fromIterable((List<TimedMessage>) list)
                .groupBy(TimedMessage::getKey)
                .flatMapSingle(Observable::toList)
                .flatMap((records) -> node.buildHistoricDataList(settings, now, zone, latitude, longitude, options,
                        (List) records));
    }

}
