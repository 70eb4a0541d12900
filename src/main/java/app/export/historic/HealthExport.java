/*
 * HistoricData export for HealthMessage readings. Each row gives battery voltage, internal
 * temperature and uptime under headers tagged with the node id, and the data type is reported as
 * health.
 */
package app.export.historic;

import app.dig.message.HealthMessage;
import app.dig.message.TimedMessage;

import java.util.List;

public
class HealthExport extends HistoricData {

    public HealthExport(final List readings,
            final long nodeId,
            final long downloadTimestamp,
            final String nodeModelName) {
        super(readings, nodeId, downloadTimestamp, nodeModelName);

    }


    @Override
    public String[] dataHeaders() {
        // The third header carries no node id or dash, so it reads NodeUptimeInSecondsHealth.
        return new String[] {
                "BattInVolts" + '-' + nodeId + '-' + "Health",
                "InternalTempInCelsius" + '-' + nodeId + '-' + "Health",
                "NodeUptimeInSeconds" + "Health"};
    }

    @Override
    public String[] dataColumns(final TimedMessage tm) {
        HealthMessage m = (HealthMessage) tm;
        // Columns are in the same order as dataHeaders.
        return new String[] {
                Double.toString(m.batteryVoltage),
                Integer.toString(m.getTemperature()),
                Long.toString(m.getUptime())};
    }


    @Override
    public String dataType() {
        return "health";
    }
}
