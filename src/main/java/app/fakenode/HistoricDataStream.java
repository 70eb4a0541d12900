/*
 * Given a timestamp, turns the captured sources into per-class batches. The messages are grouped
 * by runtime class and each group is collected to a list. Every list is then mapped by
 * MessageMapper with the owner, timestamp, zone, bounds and firmware version. HistoricReadingsFlow
 * supplies the timestamp from the owner's last-seen value.
 */
package app.fakenode;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.List;
import java.util.Objects;

public final class HistoricDataStream implements Function {
   public final FakeNode owner;
   public final List sources;
   public final ZoneId zone;
   public final double lowerBound;
   public final double upperBound;
   public final FirmwareVersion radioConfig;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      List sources = this.sources;
      ZoneId zone = this.zone;
      double lowerBound = this.lowerBound;
      double upperBound = this.upperBound;
      FirmwareVersion radioConfig = this.radioConfig;
      Long timestamp = (Long)value;
      Objects.requireNonNull(owner);
      // A null sources list fails here with a NullPointerException before any stream is built.
      Objects.requireNonNull(sources, "source is null");
      // groupBy opens one group per distinct class, and toList emits each group only after the
      // whole source list has been read.
      return io.reactivex.rxjava3.core.Observable.fromIterable((List<app.dig.message.TimedMessage>) sources).groupBy(Object::getClass).flatMapSingle(io.reactivex.rxjava3.core.Observable::toList)
         .map(new MessageMapper(owner, timestamp, zone, lowerBound, upperBound, radioConfig));
   }

   public HistoricDataStream(
      FakeNode owner, List sources, ZoneId zone, double lowerBound, double upperBound, FirmwareVersion radioConfig
   ) {
      this.owner = owner;
      this.sources = sources;
      this.zone = zone;
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
      this.radioConfig = radioConfig;
   }
}
