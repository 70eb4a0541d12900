/*
 * Builds a type-149 message whose only field is the threshold as an unsigned 16-bit value, so
 * values 0 to 65535 fit.
 */
package app.radio.message;

import java.io.IOException;

public class DigPowerSupplyThresholdMessage extends BaseMessage {

    public DigPowerSupplyThresholdMessage(int powerSupplyThreshold) {
        super(149);

        try {
            writer.writeInt(true, 16, powerSupplyThreshold);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
