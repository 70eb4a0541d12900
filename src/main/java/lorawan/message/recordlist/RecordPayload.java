/*
 * Contract for one record section: call parse first, then getRecords and isLastPart report its
 * result.
 */
package lorawan.message.recordlist;

import com.github.jinahya.bit.io.BitInput;

import java.util.List;

public interface RecordPayload {

    void parse(BitInput bitInput) throws java.io.IOException;

    List<Object> getRecords();

    boolean isLastPart();
}
