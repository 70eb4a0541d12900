/*
 * Builds the Modbus instruction message (id 151). An 8-byte header comes first: spare byte, 4-bit
 * message index fixed at 0, 12-bit config id, endianness byte, 24-bit sensor timeout and global
 * instruction count. Then come the raw global instruction bytes, a sensor instruction count byte
 * and the raw sensor instruction bytes.
 */
package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigGenericModbusInstructionsConfig;

import java.io.IOException;

public class ModbusInstructionsMessage extends BaseMessage {

    public ModbusInstructionsMessage(final DigGenericModbusInstructionsConfig modbusInstructionsConfig) {
        super(151);
        try {
            writer.writeInt(true, 8, 0); //spare
            writer.writeInt(true, 4, 0); //msg_ndx
            writer.writeInt(true, 12, modbusInstructionsConfig.getConfigId());
            writer.writeInt(true, 8, modbusInstructionsConfig.getSwapEndianness());
            writer.writeInt(true, 24, modbusInstructionsConfig.getSensorTimeout());
            writer.writeInt(true, 8, modbusInstructionsConfig.getNumGlobalInst());
            // Both counts come from their own getters and are not derived from the lengths of the
            // buffers written here.
            for (final byte buff : modbusInstructionsConfig.getGlobalInstBuff()) {
                writer.writeByte(false, 8, buff);
            }
            writer.writeInt(true, 8, modbusInstructionsConfig.getNumSensorInst());
            for (final byte buff : modbusInstructionsConfig.getSensorInstBuff()) {
                writer.writeByte(false, 8, buff);
            }

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
