/*
 * Converts one batch of TimedMessages into HistoricData export records. The export factory is
 * chosen by the runtime class of the batch's first message. Every record gets the same zone,
 * coordinates, firmware text and hardware version. HistoricMessagesFlow creates this builder with
 * the start time and applies it through flatMap to each batch.
 */
package app.fakenode;

import app.dig.message.TimedMessage;
import app.export.historic.ExportFactories;
import app.export.historic.HistoricData;
import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HistoricMessagesBuilder implements Function {
   public final FakeNode owner;
   public final HistoricData.NodeKind historicType;
   public final Long startTime;
   public final ZoneId zone;
   public final double minValue;
   public final double maxValue;
   public final FirmwareVersion reading;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      HistoricData.NodeKind historicType = this.historicType;
      Long startTime = this.startTime;
      ZoneId zone = this.zone;
      double minValue = this.minValue;
      double maxValue = this.maxValue;
      FirmwareVersion reading = this.reading;
      List messages = (List)value;
      Objects.requireNonNull(owner);
      // Only the first element decides the factory, so the whole batch is treated as one class; an
      // empty list would throw on get(0).
      ExportFactories.ExportFactory factory = ExportFactories.factoryFor(
         ((TimedMessage)messages.get(0)).getClass()
      );
      FakeNode.log.debug("Building historic data for {} messages of type {}", messages.size(),
         ((TimedMessage)messages.get(0)).getClass().getSimpleName());
      io.reactivex.rxjava3.core.Observable result;
      // A class without a factory yields an empty stream, so that batch produces no records.
      if (factory != null) {
         ArrayList historicDataList = new ArrayList<>();
         // When the first message matches the kind's source class, one record is built per channel
         // column; a kind with three channels yields three records.
         if (historicType.sourceClass.isInstance(messages.get(0))) {
            for (HistoricData.NodeKind.Column column : historicType.channels) {
               HistoricData historicData = factory.create(messages, owner.nodeId, startTime,
                  owner.getNodeType().getModelName(owner.type), column);
               historicData.timezone = zone;
               // minValue and maxValue are written to latitude and longitude as given.
               historicData.latitude = minValue;
               historicData.longitude = maxValue;
               historicData.fwVersion = reading.toString();
               historicData.hwVersion = "4";
               historicDataList.add(historicData);
            }
         } else {
            // For any other class a single record is built with a null column.
            HistoricData historicData = factory.create(messages, owner.nodeId, startTime,
               owner.getNodeType().getModelName(owner.type), null);
            historicData.timezone = zone;
            historicData.latitude = minValue;
            historicData.longitude = maxValue;
            historicData.fwVersion = reading.toString();
            historicData.hwVersion = "4";
            historicDataList.add(historicData);
         }

         // The records are emitted in the order they were built.
         result = io.reactivex.rxjava3.core.Observable.fromIterable(historicDataList);
      } else {
         result = io.reactivex.rxjava3.core.Observable.empty();
      }

      return result;
   }

   public HistoricMessagesBuilder(
      FakeNode owner,
      HistoricData.NodeKind historicType,
      Long startTime,
      ZoneId zone,
      double minValue,
      double maxValue,
      FirmwareVersion reading
   ) {
      this.owner = owner;
      this.historicType = historicType;
      this.startTime = startTime;
      this.zone = zone;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.reading = reading;
   }
}
