/*
 * Decodes an inclinometer reading payload made of a 32-bit time, a 16-bit temperature and two
 * 32-bit axis angles into scaled doubles. The values are shown either as one headed list of
 * labelled, unit-suffixed items or in toString.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.util.NumberFormatter;
import app.i18n.Strings;

import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class Inc15ReadingMessage extends AbstractReadingMessage {

    public static final String axisALabel = Strings.getInstance().getString("inc15_label_axis_a");
    public static final String axisBLabel = Strings.getInstance().getString("inc15_label_axis_b");
    public static final String temperatureLabel = Strings.getInstance().getString("inc15_label_temperature");
    public static final String readingLabel = Strings.getInstance().getString("out_reading_common_label");

    public long timestamp;
    public double axisA;
    public double axisB;
    public double temperature;

    public Inc15ReadingMessage(byte[] rawData) {
        super(rawData, 69);
    }

    public Inc15ReadingMessage(int amType, int nodeId) {
        super(69, amType, nodeId);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // The stored value is epoch seconds and is converted to UTC on every call.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {

        final ArrayList<HeaderedDataItem> items = new ArrayList<>();
        // Double-brace initialization creates an anonymous ArrayList subclass whose initializer
        // adds the three items in the order axis A, axis B, temperature.
        items.add(new HeaderedDataItem(readingLabel, new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem(axisALabel, NumberFormatter.format(getAxisA(), 4, "°")));
            add(new KeyValueItem(axisBLabel, NumberFormatter.format(getAxisB(), 4, "°")));
            add(new KeyValueItem(temperatureLabel, NumberFormatter.format( getTemperature(), 1, "℃")));
        }}));
        return items;
    }

    @Override
    public void decodePayload(BitInput bitPayload) throws java.io.IOException {
        final AbstractBitInput pr = (AbstractBitInput) bitPayload;
        // The wire order is time, temperature, axis A, axis B, which differs from the field order;
        // reordering these reads would shift every later field.
        timestamp = pr.readLong(true, 32);
        // Signed tenths of a degree: raw -125 gives -12.5.
        temperature = pr.readInt(false, 16) / 10d;
        // Signed millionths: raw 1500000 gives 1.5, which is then formatted with a precision
        // argument of 4.
        axisA = pr.readLong(false, 32) / 1000000d;
        axisB = pr.readLong(false, 32) / 1000000d;
    }

    public double getAxisA() {
        return axisA;
    }

    public double getAxisB() {
        return axisB;
    }

    public double getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        return super.toString() + ",axisA=" + NumberFormatter.format( getAxisA(), 4, "°")
                + ", axisB=" + NumberFormatter.format( getAxisB(), 4, "°")
                + ", temperature=" + NumberFormatter.format( getTemperature(), 1, "℃") + "}";
    }
}
