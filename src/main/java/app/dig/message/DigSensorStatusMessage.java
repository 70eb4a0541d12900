/*
 * Decodes a sensor status reply from bit-packed bytes: a sensor type byte and a result code byte,
 * followed, when the result code is zero, by a block whose layout depends on the type.
 * MEASURAND_SAAV and DGSI_GEOFLEX each carry a status byte whose zero value sets success, plus one
 * value field; any other known type throws. The two nested enums map numeric result codes to
 * messages and fall back to a failure constant when no code matches.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigNode;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.stream.Stream;

public class DigSensorStatusMessage extends OutMessage {
    public int sensorType;
    public int resultCode;
    public int status;
    public boolean success;
    public int firstValue;
    public int secondValue;

    public DigSensorStatusMessage(byte[] src) {
        super(src, 7);
    }


    @Override
    public void decodePayload(BitInput bitInput) {
        AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;
        try {
            this.sensorType = bitPayloadReader.readInt(true, 8);
            this.resultCode = bitPayloadReader.readInt(true, 8);

            // Only a zero result code leads to further reads; otherwise success is set false and
            // status and the value fields are not touched.
            if (resultCode == 0) {
                DigNode.TypeOfSensor typeVal = DigNode.TypeOfSensor.fromCode(this.sensorType);
                // A type code that maps to no sensor type reads nothing further and leaves success
                // unchanged.
                if (typeVal != null) {
                    switch (typeVal) {
                        case MEASURAND_SAAV:
                            // Layout: one skipped byte, the status byte, another skipped byte,
                            // then a 16-bit secondValue.
                            bitPayloadReader.readInt(true, 8);
                            status = bitPayloadReader.readInt(true, 8);
                            this.success = this.status == MeasurandResultCode.MEASURAND_SUCCESS_CODE.code;

                            bitPayloadReader.readInt(true, 8);
                            this.secondValue = bitPayloadReader.readInt(true, 16);
                            break;

                        case DGSI_GEOFLEX:
                            // Layout: one skipped byte, the status byte, then an 8-bit firstValue.
                            bitPayloadReader.readInt(true, 8);
                            status = bitPayloadReader.readInt(true, 8);
                            this.success = this.status == GeoflexResultCode.GEOFLEX_SUCCESS_CODE.code;

                            this.firstValue = bitPayloadReader.readInt(true, 8);
                            break;

                        default:
                            // This unchecked exception is not caught by the IOException handler
                            // below, so it reaches the caller.
                            throw new LsRuntimeException("Type of sensor received isn't valid");
                    }
                }
            } else {
                this.success = false;
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public enum GeoflexResultCode {
        GEOFLEX_SUCCESS_CODE("Custom Command Geoflex well performed", 0),
        GEOFLEX_NOT_SUCESSFUL("Custom Command Geoflex result code is not successful", 1),
        GEOFLEX_TYPE_MISMATCH("Custom Command type mismatch with the configured type", 2);

        public final String message;
        public final int code;


        GeoflexResultCode(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public static GeoflexResultCode fromCode(int code) {
            // Returns the first constant the predicate accepts for code, or GEOFLEX_NOT_SUCESSFUL
            // when none is accepted.
            return Stream.of(values()).filter(new NodeIdPredicate(code)).findFirst().orElse(GEOFLEX_NOT_SUCESSFUL);
        }

    }

    public enum MeasurandResultCode {
        MEASURAND_SUCCESS_CODE("Custom Command Measurand well performed", 0),
        MEASURAND_CHANGE_PROTOCOL_FAIL("The chain doesn't change the protocol completely", 1),
        MEASURAND_INCOMPATIBLE_CHAIN("Chain incompatible with Low Power protocol", 2),
        MEASURAND_NO_RESPONSE("The chain doesn't reply to any commands", 3),
        MEASURAND_EXCEED_MAX_SEGMENTS_CODE("The number of segments exceeds the maximum allowed", 4),
        MEASURAND_UNKNOWN_ERROR("There's some error with the chain executing the custom command", 5);

        public final String message;
        public final int code;

        MeasurandResultCode(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public static MeasurandResultCode fromCode(int code) {
            // Falls back to MEASURAND_UNKNOWN_ERROR when no constant passes the filter for code.
            return (MeasurandResultCode) Stream.of(values()).filter(new ChannelCodeFilter(code)).findFirst().orElse(MEASURAND_UNKNOWN_ERROR);
        }

    }
}
