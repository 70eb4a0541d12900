/*
 * Registry that maps each TimedMessage subclass to the singleton factory that builds its
 * HistoricData export. Callers pass a message class to factoryFor to get the factory. They then
 * call its create method with that type's messages, the node id, the download timestamp, the model
 * name and a column format.
 */
package app.export.historic;

import app.dig.message.HealthMessage;
import app.dig.message.Inc15ReadingMessage;
import app.dig.message.Inc360AlarmMessage2;
import app.dig.message.Inc360Message;
import app.dig.message.LaserReadingsMessage;
import app.dig.message.LaserTiltReadingMessage;
import app.dig.message.OutDigGmmMessage;
import app.dig.message.OutReadingDigMessage;
import app.dig.message.OutReadingSipiMessage;
import app.dig.message.OutReadingVWMessage;
import app.dig.message.OutReadingVoltMessage;
import app.dig.message.PicoReadingMessage;
import app.dig.message.TimedMessage;
import lorawan.message.recordlist.DynamicRecordsMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportFactories {

    /**
     * An implementation receives the messages of one type for a single node; factories that have
     * no use for format ignore it.
     */
    public interface ExportFactory<T extends TimedMessage> {

        HistoricData<T> create(
                                final List<T> messages,
                                final long nodeId,
                                final long downloadTimestamp,
                                final String nodeModelName,
                                final HistoricData.NodeKind.Column format);
    }

    /**
     * Filled once by the instance initializer of an anonymous HashMap subclass. Lookups use the
     * exact class as the key, so a subclass of a registered message type finds no entry.
     */
    public static final Map<Class<? extends TimedMessage>, ExportFactory> factories
            = new HashMap<Class<? extends TimedMessage>, ExportFactory>() {
        {
            put(HealthMessage.class, HealthExportFactory.INSTANCE);
            put(Inc15ReadingMessage.class, AlarmHistoryFactory.INSTANCE);
            put(Inc360Message.class, DataExportFactory.INSTANCE);
            put(Inc360AlarmMessage2.class, Inc360AlarmHistoryFactory.INSTANCE);
            put(OutReadingVWMessage.class, ReadingsExportFactory.INSTANCE);
            put(LaserTiltReadingMessage.class, LaserTilt90HistoryFactory.INSTANCE);
            put(LaserReadingsMessage.class, Inc360HistoryFactory.INSTANCE);
            put(OutReadingVoltMessage.class, AnalogHistoryFactory.INSTANCE);
            put(OutReadingSipiMessage.class, VwHistoryFactory.INSTANCE);
            put(PicoReadingMessage.class, PicoHistoryFactory.INSTANCE);
            put(OutDigGmmMessage.class, ModbusHistoricDataFactory.INSTANCE);
            put(OutReadingDigMessage.class, SensorHistoricDataFactory.INSTANCE);
            put(DynamicRecordsMessage.class, HistoricReportFactory.INSTANCE);

        }
    };

    /**
     * Returns null for a class that has no entry. Otherwise it returns the raw ExportFactory
     * stored in the map, through an unchecked conversion to the generic type.
     */
    public static <T extends TimedMessage> ExportFactory<T> factoryFor(final Class<T> clazz) {
        return factories.get(clazz);
    }

}
