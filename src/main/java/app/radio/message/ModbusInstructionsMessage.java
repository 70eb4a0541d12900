package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigGenericModbusInstructionsConfig;

import java.io.IOException;

public class ModbusInstructionsMessage extends BaseMessage {

    public ModbusInstructionsMessage(final DigGenericModbusInstructionsConfig modbusInstructionsConfig) {
        super(151);
        try {
            writer.writeBits(true, 8, 0); //spare
            writer.writeBits(true, 4, 0); //msg_ndx
            writer.writeBits(true, 12, modbusInstructionsConfig.getConfigId());
            writer.writeBits(true, 8, modbusInstructionsConfig.getSwapEndianness());
            writer.writeBits(true, 24, modbusInstructionsConfig.getSensorTimeout());
            writer.writeBits(true, 8, modbusInstructionsConfig.getNumGlobalInst());
            for (final byte buff : modbusInstructionsConfig.getGlobalInstBuff()) {
                writer.writeByte(false, 8, buff);
            }
            writer.writeBits(true, 8, modbusInstructionsConfig.getNumSensorInst());
            for (final byte buff : modbusInstructionsConfig.getSensorInstBuff()) {
                writer.writeByte(false, 8, buff);
            }

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
