/*
 * Chains the historic export after a firmware lookup. Given a FirmwareVersion, it asks the owner
 * for its last-seen value and flat-maps that into HistoricDataStream, carrying the sources, zone,
 * bounds and firmware version forward.
 */
package app.fakenode;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.List;

public final class HistoricReadingsFlow implements Function {
   public final FakeNode owner;
   public final List sources;
   public final ZoneId zone;
   public final double lowerBound;
   public final double upperBound;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      List sources = this.sources;
      ZoneId zone = this.zone;
      double lowerBound = this.lowerBound;
      double upperBound = this.upperBound;
      FirmwareVersion firmwareVersion = (FirmwareVersion)value;
      // No batch is built until getLastSeen emits; its value becomes the timestamp that
      // HistoricDataStream passes to MessageMapper.
      return owner.getLastSeen().flatMapObservable(new HistoricDataStream(owner, sources, zone, lowerBound, upperBound, firmwareVersion));
   }

   public HistoricReadingsFlow(FakeNode owner, List sources, ZoneId zone, double lowerBound, double upperBound) {
      this.owner = owner;
      this.sources = sources;
      this.zone = zone;
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }
}
