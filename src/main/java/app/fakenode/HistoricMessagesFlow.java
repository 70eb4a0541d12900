/*
 * Given a start time, splits the captured messages into batches by TimedMessage.getKey. Each batch
 * goes to HistoricMessagesBuilder, and the resulting HistoricData records are flattened into one
 * Observable.
 */
package app.fakenode;

import app.dig.message.TimedMessage;
import app.export.historic.HistoricData;
import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.List;
import java.util.Objects;

public final class HistoricMessagesFlow implements Function {
   public final FakeNode owner;
   public final List messages;
   public final HistoricData.NodeKind historicType;
   public final ZoneId zone;
   public final double minValue;
   public final double maxValue;
   public final FirmwareVersion reading;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      List messages = this.messages;
      HistoricData.NodeKind historicType = this.historicType;
      ZoneId zone = this.zone;
      double minValue = this.minValue;
      double maxValue = this.maxValue;
      FirmwareVersion reading = this.reading;
      // The incoming value is the start time stamped on every record built from these messages.
      Long startTime = (Long)value;
      Objects.requireNonNull(owner);
      Objects.requireNonNull(messages, "source is null");
      // Grouping is by key, so messages with different keys land in separate batches even when
      // they share a class; each batch is emitted once the list is exhausted.
      return io.reactivex.rxjava3.core.Observable.fromIterable((List<TimedMessage>) messages).groupBy(TimedMessage::getKey).flatMapSingle(io.reactivex.rxjava3.core.Observable::toList)
         .flatMap(new HistoricMessagesBuilder(owner, historicType, startTime, zone, minValue, maxValue, reading));
   }

   public HistoricMessagesFlow(
      FakeNode owner,
      List messages,
      HistoricData.NodeKind historicType,
      ZoneId zone,
      double minValue,
      double maxValue,
      FirmwareVersion reading
   ) {
      this.owner = owner;
      this.messages = messages;
      this.historicType = historicType;
      this.zone = zone;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.reading = reading;
   }
}
