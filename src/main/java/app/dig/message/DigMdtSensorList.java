/*
 * Decodes MDT sensor entries from bit-packed reading frames and turns them into labelled display
 * items. EntryReader parses one entry from a BitInput into a NamedIndexList. loadEntries gathers
 * entries from a list of reading frames through a mapping chain, flattens them, records the count
 * and sorts them by name. getReadings then walks the sorted entries and emits one HeaderedDataItem
 * per entry, holding the serial number, the calibration state and each anchor value in
 * millimetres. All labels are looked up once, when the class is initialised.
 */
package app.dig.message;

import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.model.lists.NamedIndexList;

import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class DigMdtSensorList extends SensorPayload {

    public static final String sensorLabel = Strings.getInstance().getString("dig_mdt_sensor");
    public static final String serialNumberLabel = Strings.getInstance().getString("dig_mdt_serial_number");
    public static final String anchorLabel = Strings.getInstance().getString("dig_mdt_anchor");
    public static final String mmUnitLabel = Strings.getInstance().getString("dig_mdt_mm_unit");
    public static final String errorLabel = Strings.getInstance().getString("dig_mdt_error");
    public static final String irNotSetLabel = Strings.getInstance().getString("dig_ir_not_set");
    public static final String irSetLabel = Strings.getInstance().getString("dig_ir_set");
    public static final String calibrationLabel = Strings.getInstance().getString("dig_calibration");

    public static int defaultLimit = 6;

    /**
     * Sorted by name after loadEntries; stays null when the object is built with no frames, which
     * getReadings treats as having no items.
     */
    public List<NamedIndexList> entries;
    /**
     * Number of entries after flattening; 0 when no frames were loaded.
     */
    public int count;

    public DigMdtSensorList() {
    }

    public DigMdtSensorList(List<OutReadingDigMessage.ReadingFrame> readings) {
        // An empty list skips loading, so entries stays null and count stays 0.
        if (!readings.isEmpty()) {
            loadEntries(readings);
        }
    }

    @Override
    public List<HeaderedDataItem> getReadings() {
        List<HeaderedDataItem> itemList = new ArrayList<>();
        // AtomicIntegers are used because the anonymous list's initializer can only capture
        // effectively final locals; entryIndex advances once per entry, in step with i.
        AtomicInteger entryIndex = new AtomicInteger(0);
        AtomicInteger sensorNumber = new AtomicInteger(1);
        AtomicInteger anchorNumber = new AtomicInteger(1);

        if (entries == null) {
            return itemList;
        }

        for (int i = 0; i < entries.size(); i++) {
            itemList.add(new HeaderedDataItem(sensorLabel + " " + sensorNumber.get(), new ArrayList<KeyValueItem>() {{
                // A true active flag yields a single unlabelled error item instead of the entry's
                // details.
                if (!entries.get(entryIndex.get()).active) {
                    add(new KeyValueItem(serialNumberLabel, entries.get(entryIndex.get()).name));
                    add(new KeyValueItem(calibrationLabel, entries.get(entryIndex.get()).enabled ? irSetLabel : irNotSetLabel));
                    for (int i = 0; i < entries.get(entryIndex.get()).values.size(); i++) {
                        double reading = entries.get(entryIndex.get()).values.get(i);
                        boolean valid = !(reading == -1048576); // -1048576, the lowest signed 21-bit value, marks a failed reading.
                        // Raw values are divided by 1000 before formatting, so a raw 12345 is
                        // shown as 12.345 with the mm label; anchors are numbered from 1 within
                        // each sensor.
                        add(new KeyValueItem(anchorLabel + " " + anchorNumber.getAndIncrement(), valid ? app.util.NumberFormatter.format(Double.valueOf(reading / 1000.0), 3, " " + mmUnitLabel) : errorLabel));
                    }
                    // Restarts anchor numbering so the next sensor's anchors begin again at 1.
                    anchorNumber.set(1);
                } else {
                    add(new KeyValueItem("", errorLabel));
                }
                entryIndex.getAndIncrement();
            }
            }));
            sensorNumber.getAndIncrement();
        }

        return itemList;
    }

    @Override
    public int getCount() {
        return count;
    }

    public final void loadEntries(List<OutReadingDigMessage.ReadingFrame> readings) {
        entries = new ArrayList<>();
        List<List<NamedIndexList>> extracts = new ArrayList<>();

        // Frames that map to null are dropped; the rest are converted and handed in stream order
        // to a consumer built on extracts, whose lists are flattened below.
        readings.stream()
            .map(EntryValueGetter.INSTANCE)
            .filter(Objects::nonNull)
            .map(ToSensorReadingFunction.INSTANCE)
            .forEachOrdered(new AddToListConsumer(extracts));

        entries = extracts.stream().flatMap(Collection::stream).collect(Collectors.toList());
        // Count is the flattened size; the sort that follows reorders entries by name in natural
        // String order without changing their number.
        count = entries.size();
        entries.sort(Comparator.comparing((NamedIndexList e) -> e.name));
    }

    public static class EntryReader implements Factory<NamedIndexList> {
        public List<NamedIndexList> entries;
        public int count;
        public boolean active;
        public boolean valid;

        /**
         * Reads one entry: 1 valid bit, a 3-bit unsigned count (0 to 7), a 3-bit code that is read
         * but not kept, 1 active bit, 15 eight-bit characters forming the trimmed name, then count
         * signed 21-bit values; with count 2 that is 8 + 120 + 42 = 170 bits.
         */
        public EntryReader(BitInput bitInput) {
            entries = new ArrayList<>();
            List<Integer> acquisitions = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            com.github.jinahya.bit.io.AbstractBitInput bitPayloadReader = ((com.github.jinahya.bit.io.AbstractBitInput) bitInput);


            try {
                this.valid = bitPayloadReader.readBoolean();
                this.count = bitPayloadReader.readInt(true, 3);
                int pga_code = bitPayloadReader.readInt(true, 3);
                this.active = bitPayloadReader.readBoolean();

                for (int i = 0; i < 15; i++) {
                    sb.append((char) bitPayloadReader.readInt(true, 8));
                }
                for (int i = 0; i < this.count; i++) {
                    acquisitions.add(bitPayloadReader.readInt(false, 21));
                }

                // The entry is added only after every read succeeds; on IOException the trace is
                // printed and entries stays empty, while fields already read keep their values.
                entries.add(new NamedIndexList(sb.toString().trim(), acquisitions, active, count == 0));
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public Creator getCreator() {
            // Supplies DigMdtSensorList's constructor as this factory's creator.
            return DigMdtSensorList::new;
        }
    }
}
