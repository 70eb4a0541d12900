/*
 * Builds the display rows for one SIPI sensor when it is constructed: an A axis row always, a B
 * axis row only when that value is non-null, and a temperature row. Every row is formatted with 6
 * decimals and no unit. Rows are not refreshed if the sensor changes afterwards.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.util.NumberFormatter;
import radio.coverage.KeyValueItem;

import java.util.ArrayList;

/**
 * List of key values for each SIPI reading.
 */
public class SipiSensorReadingList extends ArrayList<KeyValueItem> {

    public final AnalogNode.SipiSensor sensor;
    public final OutReadingSipiMessage owner;

    public SipiSensorReadingList(OutReadingSipiMessage outReadingSipiMessage, AnalogNode.SipiSensor item) {
        super();
        this.owner = outReadingSipiMessage;
        this.sensor = item;

        add(new KeyValueItem(OutReadingSipiMessage.axisALabel, NumberFormatter.format(item.getAAxis().doubleValue(), 6, "")));
        // A null B axis omits the row rather than showing an empty value.
        if (item.getBAxis() != null) {
            add(new KeyValueItem(OutReadingSipiMessage.axisBLabel, NumberFormatter.format(item.getBAxis().doubleValue(), 6, "")));
        }
        add(new KeyValueItem(OutReadingSipiMessage.temperatureLabel, NumberFormatter.format(item.getTemperature().doubleValue(), 6, "")));

    }
}
