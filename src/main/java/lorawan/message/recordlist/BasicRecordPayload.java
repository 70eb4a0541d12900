/*
 * Decodes the MTVV record section of a records frame into MeasurementSettings objects. A one-bit
 * version chooses between two layouts. The full layout carries the measurement settings before the
 * records; the short one has only the low-pass mode and the count. Each record is built from the
 * shared settings plus its own timestamp, window count and three values. isLastPart uses the
 * version and the low-pass mode to say whether more parts follow.
 */
package lorawan.message.recordlist;

import com.github.jinahya.bit.io.BitInput;

import app.model.settings.MeasurementSettings;

import java.util.ArrayList;
import java.util.List;

public class BasicRecordPayload implements RecordPayload {

    public int version;
    public int lowPassMode;
    public int recordCount;
    public double transmissionThreshold;
    public int stoppageTime;
    public int maxWindowsPerEvent;
    public int samplesInWindow;
    public long timestamp;
    public int windowCount;
    public double valueA;
    public double valueB;
    public double valueC;
    public List<Object> records;

    @Override
    public void parse(BitInput bitInput) throws java.io.IOException {
        // A fresh list is made on each call, so parsing the same instance twice does not mix
        // records.
        this.records = new ArrayList<>();
        com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
        this.version = bitReader.readInt(true, 1);
        if (this.version == 0) {
            this.lowPassMode = bitReader.readInt(true, 4);
            // Three bits, so a frame holds at most 7 records.
            this.recordCount = bitReader.readInt(true, 3);
            this.transmissionThreshold = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
            this.stoppageTime = bitReader.readInt(true, 6);
            this.maxWindowsPerEvent = bitReader.readInt(true, 6);
            this.samplesInWindow = bitReader.readInt(true, 20);
            // The version 0 header is 1+4+3+10+6+6+20 = 50 bits, and each record is 32+7+10+10+10
            // = 69 bits. With one record that makes 119 bits, and the alignment step then skips 1
            // padding bit to reach 120.
            if (this.recordCount > 0) {
                for (int i = 0; i < this.recordCount; i++) {
                    // These fields are overwritten for each record, so after parse they hold the
                    // last record's values.
                    this.timestamp = bitReader.readLong(true, 32);
                    this.windowCount = bitReader.readInt(true, 7);
                    this.valueA = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    this.valueB = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    this.valueC = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    MeasurementSettings record = new MeasurementSettings(this.samplesInWindow, this.transmissionThreshold, this.stoppageTime,
                            this.maxWindowsPerEvent, this.timestamp, this.windowCount, this.valueA, this.valueB, this.valueC);
                    this.records.add(record);
                }
            }
            // skip the padding up to the next byte boundary
            bitReader.align(1);
        } else {
            // Only the mode and the count are read here. Records take samples, threshold, stoppage
            // and window limit from the fields as they stand, which are zero on a fresh instance.
            // No padding is skipped in this branch.
            this.lowPassMode = bitReader.readInt(true, 4);
            this.recordCount = bitReader.readInt(true, 3);
            if (this.recordCount > 0) {
                for (int i = 0; i < this.recordCount; i++) {
                    this.timestamp = bitReader.readLong(true, 32);
                    this.windowCount = bitReader.readInt(true, 7);
                    this.valueA = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    this.valueB = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    this.valueC = app.util.NumberFormatter.decodeMedium(bitReader.readInt(true, 10));
                    MeasurementSettings record = new MeasurementSettings(this.samplesInWindow, this.transmissionThreshold, this.stoppageTime,
                            this.maxWindowsPerEvent, this.timestamp, this.windowCount, this.valueA, this.valueB, this.valueC);
                    this.records.add(record);
                }
            }
        }
    }

    @Override
    public List<Object> getRecords() {
        return this.records;
    }

    @Override
    public boolean isLastPart() {
        // Example: version 0 with mode 6 returns false, so more parts are expected. Mode 3, or any
        // version 1 payload, returns true.
        return this.version == 1 || this.lowPassMode < 5;
    }
}
