/*
 * Decodes a vibration payload of fixed-width unsigned bit fields into thresholds, an event window
 * count and a maximum value per axis, then renders them as labelled key-value items in dB. parse
 * must run before getReadings or toString. An all-ones raw axis code becomes null and is displayed
 * as the out-of-range message.
 */
package app.vibration.parsers;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.i18n.Strings;
import app.util.NumberFormatter;
import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Iso26312PayloadParser implements PayloadParser
{
    //--------------------------------------------------------------------------------------------------//
    static
    {
        //Looked up but not used by this parser
        Strings.getInstance().getString("vib_wake_up_threshold");
    }

    /**
     * Resolved once at class initialisation, so later changes in Strings do not reach these
     * labels.
     */
    public static final String transmissionThresholdLabel = Strings.getInstance().getString("vib_transmission_threshold");
    public static final String numWindowsLabel = Strings.getInstance().getString("vib_num_windows");
    public static final String maxLawAxisXLabel = Strings.getInstance().getString("vib_max_law_axis_x");
    public static final String maxLawAxisYLabel = Strings.getInstance().getString("vib_max_law_axis_y");
    public static final String maxLawAxisZLabel = Strings.getInstance().getString("vib_max_law_axis_z");
    public static final String maxLawOutOfRangeMessage = Strings.getInstance().getString("vib_error_max_law_axis_value_out_of_range");

    //--------------------------------------------------------------------------------------------------//

    public boolean isShortMonitoringEvent;
    /**
     * Read by parse and shown only in toString, like the mode flag; getReadings omits both.
     */
    public int wakeUpThreshold;
    public double transmissionThreshold;
    public int numWindowsEvent;
    public Double maxLawAxisXEvent;
    public Double maxLawAxisYEvent;
    public Double maxLawAxisZEvent;

    /**
     * Holds the latest raw field; after parse it is the Z axis code.
     */
    public int lastRawValue;

    /**
     * Reads 64 bits: 1 mode bit, 16 bits wake-up threshold, 10 transmission threshold, 7 event
     * windows, then 10 bits each for X, Y and Z. The widths differ from the DIN parser's, so the
     * two layouts cannot be swapped.
     */
    @Override
    public void parse(BitInput bitInput) throws java.io.IOException
    {
        // The cast throws ClassCastException unless the input is a com.github.jinahya.bit.io.AbstractBitInput.
        com.github.jinahya.bit.io.AbstractBitInput reader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;

        //Mode of operation
        isShortMonitoringEvent = reader.readBoolean();

        //Wake up threshold
        wakeUpThreshold = reader.readInt( true, 16);

        //Transmission Threshold
        transmissionThreshold = NumberFormatter.decodeMedium(reader.readInt(true, 10));

        //Number of event windows
        numWindowsEvent = reader.readInt(true, 7);

        //Maximum Axis X value
        lastRawValue = reader.readInt(true, 10);
        // 1023 is the largest 10-bit value, and that raw code becomes null instead of being
        // decoded. Example: 1023 on X gives null, which getReadings shows as
        // maxLawOutOfRangeMessage.
        maxLawAxisXEvent = lastRawValue != 1023 ? NumberFormatter.decodeMedium(lastRawValue) : null;

        //Maximum Axis Y value
        lastRawValue = reader.readInt(true, 10);
        maxLawAxisYEvent = lastRawValue != 1023 ? NumberFormatter.decodeMedium(lastRawValue) : null;

        //Maximum Axis Z value
        lastRawValue = reader.readInt(true, 10);
        maxLawAxisZEvent = lastRawValue != 1023 ? NumberFormatter.decodeMedium(lastRawValue) : null;
    }

    //--------------------------------------------------------------------------------------------------//
    // Utility methods
    //--------------------------------------------------------------------------------------------------//
    public String formatDb(Double valueOpt)
    {
        // Null from the parse sentinel becomes the out-of-range text; other values get two
        // decimals and a dB unit.
        return valueOpt != null ? NumberFormatter.format( valueOpt, 2, " dB")
                : maxLawOutOfRangeMessage;
    }

    //--------------------------------------------------------------------------------------------------//


    @Override
    public List<HeaderedDataItem> getReadings()
    {
        List<HeaderedDataItem> dynamicDigReadings = new ArrayList<>();
        List<KeyValueItem> keyValueItemList = new ArrayList<>();

        // Locale.US fixes a dot as the decimal separator, so 12.5 renders as "12.50 dB".
        keyValueItemList.add(new KeyValueItem( transmissionThresholdLabel, String.format(Locale.US,"%02.2f dB",transmissionThreshold)));
        keyValueItemList.add(new KeyValueItem( numWindowsLabel, String.valueOf(numWindowsEvent)));
        // All three axes share one out-of-range message.
        keyValueItemList.add(new KeyValueItem( maxLawAxisXLabel, formatDb(maxLawAxisXEvent)));
        keyValueItemList.add(new KeyValueItem( maxLawAxisYLabel, formatDb(maxLawAxisYEvent)));
        keyValueItemList.add(new KeyValueItem( maxLawAxisZLabel, formatDb(maxLawAxisZEvent)));

        // The five items go under one header named after the MTVV output parameter.
        dynamicDigReadings.add(new HeaderedDataItem(DynamicConfig.OutputParameter.MTVV.getName(), keyValueItemList));

        return dynamicDigReadings;
    }

    @Override
    public String toString()
    {
        // Includes the mode and wake-up threshold, which getReadings leaves out.
        return "ISO26312PayloadParser{" +
                "isShortMonitoringEvent=" + isShortMonitoringEvent +
                ", wakeUpThreshold=" + wakeUpThreshold +
                ", transmissionThreshold=" + transmissionThreshold +
                ", numWindowsEvent=" + numWindowsEvent +
                ", maxLawAxisXEvent=" + maxLawAxisXEvent +
                ", maxLawAxisYEvent=" + maxLawAxisYEvent +
                ", maxLawAxisZEvent=" + maxLawAxisZEvent +
                '}';
    }
}
