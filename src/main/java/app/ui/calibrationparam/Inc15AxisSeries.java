/*
 * Builds a two-entry list of headed groups, one per axis, for the Inc15 calibration screen. The
 * constructor stores the value map and eight lookup keys. It then adds an axis A group and an axis
 * B group. Each group holds four key-value rows labelled A to D, with values read from the map
 * under the matching key.
 */
package app.ui.calibrationparam;

import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.i18n.Strings;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds INC15 list of calibration parameters.
 */
public final class Inc15AxisSeries extends ArrayList<HeaderedDataItem> {

    /**
     * Raw map of calibration values; the keys passed in must equal its keys exactly, since no
     * conversion is done before lookup.
     */
    public final Map valueMap;
    public final String axisAKeyA;
    public final String axisAKeyB;
    public final String axisAKeyC;
    public final String axisAKeyD;
    public final String axisBKeyA;
    public final String axisBKeyB;
    public final String axisBKeyC;
    public final String axisBKeyD;

    public Inc15AxisSeries(final Map valueMap,
                           final String axisAKeyA,
                           final String axisAKeyB,
                           final String axisAKeyC,
                           final String axisAKeyD,
                           final String axisBKeyA,
                           final String axisBKeyB,
                           final String axisBKeyC,
                           final String axisBKeyD) {

        super();
        this.valueMap = valueMap;
        this.axisAKeyA = axisAKeyA;
        this.axisAKeyB = axisAKeyB;
        this.axisAKeyC = axisAKeyC;
        this.axisAKeyD = axisAKeyD;
        this.axisBKeyA = axisBKeyA;
        this.axisBKeyB = axisBKeyB;
        this.axisBKeyC = axisBKeyC;
        this.axisBKeyD = axisBKeyD;

        // Double-brace initialisation: an anonymous ArrayList subclass fills itself in its
        // initializer and reaches the outer fields through Inc15AxisSeries.this. Those fields are
        // assigned above, so they are set before this runs.
        add(new HeaderedDataItem(Strings.getInstance().getString("inc15_label_axis_a"), new ArrayList<KeyValueItem>() {{
            // String.valueOf turns a missing key into the text "null" instead of failing; for
            // example, if axisAKeyA is absent, row A reads null.
            add(new KeyValueItem("A", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisAKeyA))));
            add(new KeyValueItem("B", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisAKeyB))));
            add(new KeyValueItem("C", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisAKeyC))));
            add(new KeyValueItem("D", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisAKeyD))));
        }}));

        add(new HeaderedDataItem(Strings.getInstance().getString("inc15_label_axis_b"), new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem("A", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisBKeyA))));
            add(new KeyValueItem("B", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisBKeyB))));
            add(new KeyValueItem("C", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisBKeyC))));
            add(new KeyValueItem("D", String.valueOf(Inc15AxisSeries.this.valueMap.get(Inc15AxisSeries.this.axisBKeyD))));
        }}));
    }
}
