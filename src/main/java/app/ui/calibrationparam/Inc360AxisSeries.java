/*
 * Builds a three-entry list of headed groups for the Inc360-family calibration screen, one each
 * for axes X, Y and Z. Each group has two rows: A from that axis's gain and B from its offset.
 * Both values are read from the given EnumMap keyed by Inc360CalibrationMessage.AxisParam.
 */
package app.ui.calibrationparam;

import app.dig.message.Inc360CalibrationMessage;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.i18n.Strings;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Builds INC360 list of calibration parameters.
 */
public final class Inc360AxisSeries extends ArrayList<HeaderedDataItem> {


    public final EnumMap valueMap;

    public Inc360AxisSeries(final EnumMap valueMap) {
        super();
        this.valueMap = valueMap;

        // Row labels A and B are fixed here; only the header text comes from Strings.
        add(new HeaderedDataItem(Strings.getInstance().getString("inc360_label_axis_x"), new ArrayList<KeyValueItem>() {{
            // String.valueOf shows a parameter absent from the map as the text "null".
            add(new KeyValueItem("A", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_X_GAIN))));
            add(new KeyValueItem("B", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_X_OFFSET))));
        }}));

        add(new HeaderedDataItem(Strings.getInstance().getString("inc360_label_axis_y"), new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem("A", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_Y_GAIN))));
            add(new KeyValueItem("B", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_Y_OFFSET))));
        }}));

        add(new HeaderedDataItem(Strings.getInstance().getString("inc360_label_axis_z"), new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem("A", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_Z_GAIN))));
            add(new KeyValueItem("B", String.valueOf(Inc360AxisSeries.this.valueMap.get(Inc360CalibrationMessage.AxisParam.AXIS_Z_OFFSET))));
        }}));
    }
}
