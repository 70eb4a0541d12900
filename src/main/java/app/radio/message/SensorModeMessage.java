/*
 * Builds the sensor mode message (id 16) as two bytes: the sensor type code, then the sub-command
 * code.
 */
package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class SensorModeMessage extends BaseMessage {

    /**
     * Two constants share code 0, so a code alone does not identify the sub-command.
     */
    public enum SensorSubCommand {
        GEOFLEX_AUTOSETUP_CMD(0),
        MEASURAND_REG_PROTOCOL_CMD(0),
        MEASURAND_LP_PROTOCOL_CMD(1);

        public final int code;

        SensorSubCommand(final int commandCode) {
            code = commandCode;
        }

        /**
         * @param msgCode         (code of the Message)
         * @return (instance of SensorSubCommand enum or null)
         */
        public static SensorSubCommand fromCode(final int msgCode) {
            // Returns the first constant in declaration order with the code, so fromCode(0) gives
            // GEOFLEX_AUTOSETUP_CMD; an unknown code gives null.
            for (final SensorSubCommand e : SensorSubCommand.values()) {
                if (e.code == msgCode) {
                    return e;
                }
            }
            return null;
        }
    }

    public final DigNode.TypeOfSensor sensorType;
    public final SensorSubCommand mode;

    public SensorModeMessage(final DigNode.TypeOfSensor sensorType, final SensorSubCommand mode) {
        super(16);
        this.sensorType = sensorType;
        this.mode = mode;

        try {
            // A null sensorType or mode throws NullPointerException here.
            writer.writeInt(true, 8, sensorType.getCode());
            writer.writeInt(true, 8, mode.code);

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
