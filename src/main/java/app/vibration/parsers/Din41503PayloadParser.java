/*
 * Decodes a vibration payload of fixed-width unsigned bit fields into thresholds plus a peak
 * velocity and a predominant frequency per axis, then renders them as labelled key-value items.
 * parse must run before getReadings or toString, since both read the fields it fills. Each axis
 * value uses an all-ones raw code as a sentinel that becomes null and is shown as an out-of-range
 * message. Labels are fetched from the Strings singleton once, at class initialisation.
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

public class Din41503PayloadParser implements PayloadParser
{
    //Payload specific string constants
    //--------------------------------------------------------------------------------------------------//
    public static final String ppvAxisXLabel = Strings.getInstance().getString("vib_ppv_axis_x");
    /**
     * These are static finals, so their texts are fixed by what Strings returns when the class
     * loads; later changes in Strings do not reach them.
     */
    public static final String predominantFrequencyAxisXLabel = Strings.getInstance().getString("vib_predominant_frequency_axis_x");

    public static final String ppvAxisYLabel = Strings.getInstance().getString("vib_ppv_axis_y");
    public static final String predominantFrequencyAxisYLabel = Strings.getInstance().getString("vib_predominant_frequency_axis_y");

    public static final String ppvAxisZLabel = Strings.getInstance().getString("vib_ppv_axis_z");
    public static final String predominantFrequencyAxisZLabel = Strings.getInstance().getString("vib_predominant_frequency_axis_z");

    static
    {
        //Looked up but not used by this parser
        Strings.getInstance().getString("vib_wake_up_threshold");
    }

    public static final String transmissionThresholdLabel = Strings.getInstance().getString("vib_transmission_threshold");
    public static final String numWindowsLabel = Strings.getInstance().getString("vib_num_windows");

    public static final String predominantFrequencyOutOfRangeMessage = Strings.getInstance().getString("vib_error_predominant_frequency_axis_value_out_of_range");
    public static final String ppvOutOfRangeMessage = Strings.getInstance().getString("vib_error_ppv_axis_value_out_of_range");

    //--------------------------------------------------------------------------------------------------//

    public boolean isShortMonitoringEvent;
    /**
     * Like the mode flag above, this is read by parse but appears only in toString, not in
     * getReadings.
     */
    public int wakeUpThreshold;
    public double transmissionThreshold;
    public int numWindows;

    public Double ppvAxisX;
    public Double predominantFrequencyAxisX;

    public Double ppvAxisY;
    public Double predominantFrequencyAxisY;

    public Double ppvAxisZ;
    public Double predominantFrequencyAxisZ;

    /**
     * Holds the most recent raw field; after parse it keeps the Z frequency code.
     */
    public int lastRawValue;

    /**
     * Reads 100 bits in this order: 1 mode bit, 16 bits wake-up threshold, 13 transmission
     * threshold, 7 windows, then for each of X, Y and Z a 13-bit PPV and an 8-bit frequency. Order
     * and widths must match the sender, because changing one shifts every later field.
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
        transmissionThreshold = NumberFormatter.decodeWide( reader.readInt( true, 13));

        //Number of windows
        numWindows = reader.readInt(true, 7);

        //PPV Axis X
        lastRawValue = reader.readInt(true,13);
        // 8191 is the largest 13-bit value, with all bits set, and it yields null instead of a
        // decoded number. Example: a raw 8191 gives null, and getReadings shows
        // ppvOutOfRangeMessage for that axis.
        ppvAxisX = lastRawValue != 8191 ? NumberFormatter.decodeWide( lastRawValue) : null;

        //Predominant Frequency
        lastRawValue = reader.readInt(true,8);
        // 255 fills all 8 bits and likewise maps to null.
        predominantFrequencyAxisX = lastRawValue != 255 ? NumberFormatter.decodeNarrow( lastRawValue) : null;

        //PPV Axis Y
        lastRawValue = reader.readInt(true,13);
        ppvAxisY = lastRawValue != 8191 ? NumberFormatter.decodeWide( lastRawValue) : null;

        //Predominant Frequency
        lastRawValue = reader.readInt(true,8);
        predominantFrequencyAxisY = lastRawValue != 255 ? NumberFormatter.decodeNarrow( lastRawValue) : null;

        //PPV Axis Z
        lastRawValue = reader.readInt(true,13);
        ppvAxisZ = lastRawValue != 8191 ? NumberFormatter.decodeWide( lastRawValue) : null;

        //Predominant Frequency
        lastRawValue = reader.readInt(true,8);
        // Only the axis pairs have sentinels; the threshold and window fields are decoded as read.
        predominantFrequencyAxisZ = lastRawValue != 255 ? NumberFormatter.decodeNarrow( lastRawValue) : null;
    }

    //--------------------------------------------------------------------------------------------------//
    // Utility methods
    //--------------------------------------------------------------------------------------------------//
    public String formatPpv(Double valueOpt)
    {
        // Null, the sentinel result from parse, is shown as the out-of-range text rather than a
        // number.
        return valueOpt != null ? NumberFormatter.format( valueOpt, 2, " mm/s")
                : ppvOutOfRangeMessage;
    }

    public String formatPredominantFrequency(Double valueOpt)
    {
        return valueOpt != null ? NumberFormatter.format( valueOpt, 2, " Hz")
                : predominantFrequencyOutOfRangeMessage;
    }
    //--------------------------------------------------------------------------------------------------//


    @Override
    public List<HeaderedDataItem> getReadings()
    {
        List<HeaderedDataItem> dynamicDigReadings = new ArrayList<>();
        List<KeyValueItem> keyValueItemList = new ArrayList<>();

        // Locale.US keeps a dot as the decimal separator whatever the default locale is, and
        // %02.2f gives two decimals, so 3.5 becomes "3.50 mm/s".
        keyValueItemList.add(new KeyValueItem( transmissionThresholdLabel, String.format(Locale.US,"%02.2f mm/s",transmissionThreshold)));
        keyValueItemList.add(new KeyValueItem( numWindowsLabel, String.valueOf(numWindows)));
        // Item order is fixed: threshold, windows, then PPV and frequency for X, Y and Z.
        keyValueItemList.add(new KeyValueItem( ppvAxisXLabel, formatPpv(ppvAxisX)));
        keyValueItemList.add(new KeyValueItem( predominantFrequencyAxisXLabel, formatPredominantFrequency(predominantFrequencyAxisX)));
        keyValueItemList.add(new KeyValueItem( ppvAxisYLabel, formatPpv(ppvAxisY)));
        keyValueItemList.add(new KeyValueItem( predominantFrequencyAxisYLabel, formatPredominantFrequency(predominantFrequencyAxisY)));
        keyValueItemList.add(new KeyValueItem( ppvAxisZLabel, formatPpv(ppvAxisZ)));
        keyValueItemList.add(new KeyValueItem( predominantFrequencyAxisZLabel, formatPredominantFrequency(predominantFrequencyAxisZ)));

        // All eight items go under one header named after the PPV output parameter.
        dynamicDigReadings.add(new HeaderedDataItem(DynamicConfig.OutputParameter.PPV.getName(), keyValueItemList));

        return dynamicDigReadings;
    }

    @Override
    public String toString()
    {
        // Includes the mode and wake-up threshold that getReadings leaves out; null axis values
        // print as null.
        return "DIN41503PayloadParser{" +
                "isShortMonitoringEvent=" + isShortMonitoringEvent +
                ", wakeUpThreshold=" + wakeUpThreshold +
                ", transmissionThreshold=" + transmissionThreshold +
                ", numWindows=" + numWindows +
                ", ppvAxisX=" + ppvAxisX +
                ", predominantFrequencyAxisX=" + predominantFrequencyAxisX +
                ", ppvAxisY=" + ppvAxisY +
                ", predominantFrequencyAxisY=" + predominantFrequencyAxisY +
                ", ppvAxisZ=" + ppvAxisZ +
                ", predominantFrequencyAxisZ=" + predominantFrequencyAxisZ +
                '}';
    }
}
