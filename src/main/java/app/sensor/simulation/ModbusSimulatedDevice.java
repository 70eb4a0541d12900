/*
 * Builds a simulated measurand reading from a DIG sensor config. It sets header text fields with a
 * fixed serial, current and voltage, then builds one frame of random values with a row per
 * configured segment. The frame is added to the message's lists and its header fields are copied
 * into measurandFrame.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.OutReadingDigMeasurandMessage;
import app.fakenode.FakeNode;
import app.model.texts.TextFields;

import java.util.ArrayList;

/**
 * Generator of simulated Measurand reading messages.
 */
public class ModbusSimulatedDevice extends OutReadingDigMeasurandMessage {
    public ModbusSimulatedDevice(DigSensorConfig digSensorConfig) {
        this.measurandFrame = new MeasurandFrame();
        this.saaTopVoltage = new TextFields();
        this.saaTopCurrent = new TextFields();
        this.saaTopSerialNumber = new TextFields();
        this.firstSegmentSn = new TextFields();

        this.segmentsData = new ArrayList<>();
        this.segmentsError = new ArrayList<>();
        this.dataStatusOk = new ArrayList<>();

        // A negative segment count makes the array allocations below throw
        // NegativeArraySizeException.
        this.totalSegments = digSensorConfig.getMeasurandConfig().getNumberOfSegments();
        this.lpProtocolFlag = digSensorConfig.getMeasurandConfig().getProtocol();

        this.saaTopSerialNumber.label = serialNumberLabel;
        this.saaTopSerialNumber.description = Integer.toString(47895);
        this.saaTopCurrent.label = MeasurandFrame.CURRENT_LABEL;
        this.saaTopCurrent.description = "51 mA";
        this.saaTopVoltage.label = MeasurandFrame.VOLTAGE_LABEL;
        this.saaTopVoltage.description = "12.0 Vdc";
        this.firstSegmentSn.label = serialNumberLabel;
        this.firstSegmentSn.description = Integer.toString(47895);

        // Each row has four cells: temperature, then the X, Y and Z axis values. With 2 segments
        // the frame is 2 by 4 and both statuses are true.
        TextFields[][] frame = new TextFields[totalSegments][4];
        boolean[] segmentStatus = new boolean[totalSegments];

        for (int i = 0; i < totalSegments; i++) {
            // Temperature cells range from 0 to 19999 and axis cells from 0 to 29999, all stored
            // as decimal text.
            int firstChannel = FakeNode.random.nextInt(20000);
            segmentStatus[i] = true;

            for (int j = 0; j < 4; j++) {
                int val = (j == 0) ? firstChannel : FakeNode.random.nextInt(30000);
                String channel = (j == 0) ?
                        MeasurandFrame.TEMPERATURE_LABEL : (j == 1) ?
                        MeasurandFrame.X_AXIS_LABEL : (j == 2) ?
                        MeasurandFrame.Y_AXIS_LABEL : (j == 3) ?
                        MeasurandFrame.Z_AXIS_LABEL : "Unknown channel";

                TextFields channelStatus = new TextFields();
                channelStatus.label = channel;
                channelStatus.description = Integer.toString(val);

                frame[i][j] = channelStatus;
            }
        }

        // The whole frame and the status array are each added as a single element, so both lists
        // hold one item even when the segment count is zero. segmentsError stays empty.
        segmentsData.add(frame);
        dataStatusOk.add(segmentStatus);

        // measurandFrame gets the same TextFields objects as the message, so later edits to one
        // show in the other.
        this.measurandFrame.totalSegments = totalSegments;
        this.measurandFrame.saaTopVoltage = saaTopVoltage;
        this.measurandFrame.firstSegmentSn = firstSegmentSn;
        this.measurandFrame.saaTopSerialNumber = saaTopSerialNumber;
        this.measurandFrame.saaTopCurrent = saaTopCurrent;
        this.measurandFrame.lpProtocolFlag = lpProtocolFlag;
    }

}
