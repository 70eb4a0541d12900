/*
 * Turns tilt-sensor data into labelled display items. Parser decodes a bit-packed payload into
 * DoubleTriple readings. LegacyTiltSensor is built from reading frames: loadReadings fills
 * readings and the constructor then records count from it. getReadings depends on count, so an
 * instance built with null, or with the no-arg constructor, yields no items. All labels are looked
 * up from Strings when the class loads.
 */
package app.dig.message;

import app.i18n.Strings;
import app.model.doubles.DoubleTriple;
import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.util.NumberFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class LegacyTiltSensor extends SensorPayload {
    /**
     * Only the frame constructor sets this field; calling loadReadings on its own does not update
     * it.
     */
    public int count;
    public List<DoubleTriple> readings;


    public static final String
            sensorLabel = Strings.getInstance().getString("dig_sisgeo_legacy_sensor"),
            temperatureLabel = Strings.getInstance().getString("dig_sisgeo_legacy_temperature"),
            axisALabel = Strings.getInstance().getString("dig_sisgeo_legacy_axis_a"),
            axisBLabel = Strings.getInstance().getString("dig_sisgeo_legacy_axis_b"),
            degreesCelsiusLabel = Strings.getInstance().getString("dig_sisgeo_legacy_degrees_celsius"),
            degreesLabel = Strings.getInstance().getString("dig_sisgeo_legacy_degrees"),
            errorLabel = Strings.getInstance().getString("dig_sisgeo_legacy_error");

    /**
     * A null value, which Parser produces for the error code, is shown as the error label instead
     * of a number with four decimals.
     */
    public static String formatValue(Double absolute) {
        return absolute != null ? NumberFormatter.format(absolute, 4, " " + degreesLabel)
                : errorLabel;
    }

    public LegacyTiltSensor(final List<OutReadingDigMessage.ReadingFrame> reading) {
        if (reading != null) {
            this.loadReadings(reading);
            this.count = readings.size();
        }
    }

    @Override
    public List<HeaderedDataItem> getReadings() {
        List<HeaderedDataItem> items = new ArrayList<>();
        AtomicInteger x = new AtomicInteger(1);
        AtomicInteger y = new AtomicInteger(0);

        // On the first outer pass, the inner while moves y from 0 to count. Later passes find y
        // already at count and add nothing, so each reading yields exactly one item.
        if (this.count != 0) {
            for (int i = 0; i < count; i++) {

                y.get();
                while (y.get() < this.count) {
                    // x numbers the items from 1, so three readings get sensor labels ending in 1,
                    // 2 and 3. The anonymous list's initializer runs here and reads y before the
                    // increment below, which ties each item to its own reading.
                    items.add(new HeaderedDataItem(sensorLabel + ' ' + x.getAndIncrement(), new ArrayList<KeyValueItem>() {
                        {
                            // A DoubleTriple's minimum is shown as the temperature with one
                            // decimal, its maximum as axis A and its average as axis B.
                            final Double fTemperature = readings.get(y.get()).minimum;
                            this.add(new KeyValueItem(temperatureLabel,
                                    fTemperature != null ? NumberFormatter.format(fTemperature, 1, " " + degreesCelsiusLabel)
                                            : errorLabel));
                            this.add(new KeyValueItem(axisALabel, formatValue(readings.get(y.get()).maximum)));
                            // Axis B is listed only when the reading's enabled flag is true.
                            if (readings.get(y.get()).enabled)
                                this.add(new KeyValueItem(axisBLabel, formatValue(readings.get(y.get()).average)));
                        }
                    }));
                    y.getAndIncrement();
                }
            }
        }
        return items;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * Load readings from a collection of frames
     *
     * @param frames Collection of frames for this sensor
     */
    public final void loadReadings(List<OutReadingDigMessage.ReadingFrame> frames) {
        this.readings = new ArrayList<>();

        // Each frame is mapped to its entry value and null values are dropped. The remaining
        // values are cast and passed, in order, to a DataAccumulator that holds this sensor.
        frames.stream()
                .map(EntryValueGetter.INSTANCE)
                .filter(Objects::nonNull)
                .map(DataEntryCaster.INSTANCE)
                .forEachOrdered(new DataAccumulator(this));
    }

    public LegacyTiltSensor() {
    }

    /**
     * Parser for the legacy tilt sensor payload.
     */
    public static class Parser implements Factory<DoubleTriple> {

        public List<DoubleTriple> readings;
        public boolean valid;
        public int readingCount;
        public boolean hasExtraValue;
        public Double temperature;
        public Double axisA;
        public Double axisB;


        public Parser(BitInput bitInput) {
            this.readings = new ArrayList<>();
            final AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;

            try {
                // The layout is 1 valid bit, a 3-bit count of at most 7 readings and 4 skipped
                // bits. Each reading then has an extra-value bit, an 11-bit temperature, a 20-bit
                // axis A and, if the extra bit is set, a 20-bit axis B.
                this.valid = bitPayloadReader.readBoolean();
                this.readingCount = bitPayloadReader.readInt(true, 3);

                // 4 bits not used here
                bitPayloadReader.readInt(true, 4);

                for (int i = 0; i < readingCount; i++) {
                    this.hasExtraValue = bitPayloadReader.readBoolean();

                    // property#1 Temperatura
                    this.temperature = (double) bitPayloadReader.readInt(false, 11);
                    // This is a signed 11-bit value in tenths of a degree, so 235 becomes 23.5.
                    // -1024, the lowest 11-bit value, marks an error and becomes null.
                    this.temperature = this.temperature != -1024 ? this.temperature / 10 : null;

                    // property#2 Assel A
                    this.axisA = (double) bitPayloadReader.readInt(false, 20);
                    // This is a signed 20-bit value in ten-thousandths, so 12345 becomes 1.2345.
                    // -524288, the lowest 20-bit value, becomes null.
                    this.axisA = this.axisA != -524288 ? this.axisA / 10000 : null;

                    // property#3 Assel B
                    if (this.hasExtraValue) {
                        // When the extra bit is clear, axisB is not read and keeps the value from
                        // the previous reading.
                        this.axisB = (double) bitPayloadReader.readInt(false, 20);
                        this.axisB = this.axisB != -524288 ? this.axisB / 10000 : null;
                    }

                    readings.add(new DoubleTriple(temperature, axisA, axisB, hasExtraValue));
                }
            } catch (IOException e) {
                // If a read fails, the readings parsed so far are kept and valid stays as already
                // read.
                e.printStackTrace();
            }
        }

        @Override
        public boolean isValid() {
            return this.valid;
        }

        @Override
        public Creator getCreator() {
            // The creator is a constructor reference to this class.
            return LegacyTiltSensor::new;
        }

        public Parser() {
        }
    }


}
