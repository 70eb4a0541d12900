/*
 * Payload decoder contract: parse fills state from bits, then getReadings formats it.
 */
package app.vibration.parsers;

import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;

import java.util.List;

public interface PayloadParser
{
    void parse(BitInput bitInput) throws java.io.IOException;

    List<HeaderedDataItem> getReadings();

}
