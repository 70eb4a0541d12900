/*
 * RxJava function that takes a FirmwareVersion and returns an Observable of historic messages. It
 * flat-maps the node's last-seen Single into HistoricMessagesFlow. That flow gets the stored
 * channels, converter, zone and value range along with the version.
 */
package app.fakenode;

import app.export.historic.HistoricData;
import app.firmware.upload.FirmwareVersion;

import java.time.ZoneId;
import java.util.List;

public final class ReadingMapper implements io.reactivex.rxjava3.functions.Function {
    public final FakeNode node;
    public final List channels;
    public final HistoricData.NodeKind unitConverter;
    public final ZoneId zone;
    /**
     * Passed unchanged to HistoricMessagesFlow; this class does not check minValue against
     * maxValue.
     */
    public final double minValue;
    public final double maxValue;

    public ReadingMapper(FakeNode node, List channels, HistoricData.NodeKind unitConverter, ZoneId zone, double minValue,
                  double maxValue) {
        this.node = node;
        this.channels = channels;
        this.unitConverter = unitConverter;
        this.zone = zone;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object apply(Object obj) {
        return this.node.getLastSeen().flatMapObservable(new HistoricMessagesFlow(this.node, this.channels, this.unitConverter, this.zone, this.minValue, this.maxValue, (FirmwareVersion)obj));
    }
}
