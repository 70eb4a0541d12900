/*
 * Decodes the PPV record section of a records frame into PpvRecord objects. A one-bit version
 * chooses between two layouts. The full layout carries the measurement settings before the
 * records; the short one has only the low-pass mode and the count. Each record stores a 17-bit
 * offset that is subtracted from the frame timestamp, so the caller must set timestamp before
 * parse, as the Decoder does. isLastPart uses the version and the low-pass mode to say whether
 * this frame ends the sequence.
 */
package lorawan.message.recordlist;

import com.github.jinahya.bit.io.BitInput;

import app.model.settings.PpvRecord;

import java.util.ArrayList;
import java.util.List;

public class ExtendedRecordPayload implements RecordPayload {

    public int version;
    public int lowPassMode;
    public int recordCount;
    public double transmissionThreshold;
    public int stoppageTime;
    public int maxWindowsPerEvent;
    public int samplesInWindow;
    public long timestamp;
    public long recordTimeOffset;
    public int windowCount;
    public double valueA;
    public double valueB;
    public double valueC;
    public double valueD;
    public double valueE;
    public double valueF;
    public List<Object> records;

    @Override
    public void parse(BitInput bitInput) throws java.io.IOException {
        this.records = new ArrayList<>();
        com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
        this.version = bitReader.readInt(true, 1);
        if (this.version == 0) {
            // Three bits here, against four in the MTVV payload, so the cut-off in isLastPart is
            // lower as well.
            this.lowPassMode = bitReader.readInt(true, 3);
            this.recordCount = bitReader.readInt(true, 3);
            // The version 0 header is 1+3+3+13+6+6+20 = 52 bits, and the threshold uses the 13-bit
            // wide decoding.
            this.transmissionThreshold = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
            this.stoppageTime = bitReader.readInt(true, 6);
            this.maxWindowsPerEvent = bitReader.readInt(true, 6);
            this.samplesInWindow = bitReader.readInt(true, 20);
            // Padding up to the next byte is skipped only when at least one record was read. With
            // one record, 52+87 = 139 bits become 144.
            if (this.recordCount > 0) {
                for (int i = 0; i < this.recordCount; i++ ) {
                    // Each record is 17+7+13+8+13+8+13+8 = 87 bits, with wide values alternating
                    // with narrow ones.
                    this.recordTimeOffset = bitReader.readLong(true, 17);
                    this.windowCount = bitReader.readInt(true, 7);
                    this.valueA = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueB = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    this.valueC = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueD = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    this.valueE = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueF = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    // The record time is the timestamp minus the offset: a frame timestamp of 1000
                    // and an offset of 250 give 750. The offset field can be at most 131071.
                    PpvRecord record = new PpvRecord(this.samplesInWindow, this.transmissionThreshold, this.stoppageTime,
                            this.maxWindowsPerEvent, this.timestamp - this.recordTimeOffset,
                            this.windowCount, this.valueA, this.valueB, this.valueC, this.valueD, this.valueE, this.valueF);
                    this.records.add(record);
                }
                // skip the padding up to the next byte boundary
                bitReader.align(1);
            }
        } else {
            //Parse next fields
            this.lowPassMode = bitReader.readInt(true, 3);
            // Only the mode and the count are read. Records reuse the settings fields as they
            // stand, which are zero on a fresh instance, and no padding is skipped.
            this.recordCount = bitReader.readInt(true, 3);
            if (this.recordCount > 0) {
                for (int i = 0; i < this.recordCount; i++ ) {
                    this.recordTimeOffset = bitReader.readLong(true, 17);
                    this.windowCount = bitReader.readInt(true, 7);
                    this.valueA = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueB = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    this.valueC = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueD = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    this.valueE = app.util.NumberFormatter.decodeWide(bitReader.readInt(true, 13));
                    this.valueF = app.util.NumberFormatter.decodeNarrow(bitReader.readInt(true, 8));
                    PpvRecord record = new PpvRecord(this.samplesInWindow, this.transmissionThreshold, this.stoppageTime,
                            this.maxWindowsPerEvent, this.timestamp - this.recordTimeOffset,
                            this.windowCount, this.valueA, this.valueB, this.valueC, this.valueD, this.valueE, this.valueF);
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
        // Example: version 0 with mode 5 returns false, and mode 2 returns true. Version 1 always
        // returns true.
        return this.version == 1 || this.lowPassMode < 4;
    }
}
