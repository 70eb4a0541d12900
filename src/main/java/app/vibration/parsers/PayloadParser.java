package app.vibration.parsers;

import g.e.a.a.a.f_2;
import radio.coverage.HeaderedDataItem;

import java.util.List;

public interface PayloadParser
{
    /**
     * Reads this payload's fields from the input and keeps them on the parser. It must run before
     * getReadings.
     */
    void parse(f_2 bitInput);

    /**
     * Returns the parsed values as labelled groups.
     */
    List<HeaderedDataItem> getReadings();

}
