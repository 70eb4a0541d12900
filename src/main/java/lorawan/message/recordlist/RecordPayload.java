package lorawan.message.recordlist;

import g.e.a.a.a.BitInput;

import java.util.List;

/**
 * Each implementation decodes one frame's record section after the algorithm header.
 */
public interface RecordPayload {

    void parse(BitInput bitInput);

    List<Object> getRecords();

    /**
     * Meaningful only after parse. True marks the final part of a record list.
     */
    boolean isLastPart();
}
