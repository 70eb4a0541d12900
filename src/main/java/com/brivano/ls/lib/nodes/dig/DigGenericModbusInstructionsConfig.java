/*
 * Loads a base generic Modbus config by id from the GenericModbusCfgsManager singleton. It copies
 * the word-swap flag, sensor timeout and instruction counts, and decodes the global and sensor
 * instruction hex strings into byte buffers. Every value is fixed in the constructor, and an
 * unknown id or a buffer of the wrong decoded length throws LsRuntimeException.
 */
package com.brivano.ls.lib.nodes.dig;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgParams;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;

public class DigGenericModbusInstructionsConfig {

    /**
     * The sensor instruction string must decode to exactly this many bytes, which means 800 hex
     * characters.
     */
    public static final int SENSOR_INST_BUFF_SIZE_BYTES = 400;
    /**
     * The global instruction string must decode to exactly 15 bytes, which means 30 hex
     * characters.
     */
    public static final int GLOBAL_INST_BUFF_SIZE_BYTES = 15;
    private final GenericModbusCfgsManager genericModbusCfgsManager = GenericModbusCfgsManager.getInstance();
    private final int configId;
    private final int swapEndiannes;
    private final int sensorTimeout;
    private final int numGlobalInst;
    private byte[] globalInstBuff;
    private final int numSensorInst;
    private byte[] sensorInstBuff;


    public DigGenericModbusInstructionsConfig(int configId){

        // An unknown id fails here, before any field is assigned; the lookup is then repeated to
        // get the parameters.
        if (genericModbusCfgsManager.getBaseConfig(configId)==null){
            throw new LsRuntimeException("Config id is not correct");
        }
        GenericModbusCfgParams params = genericModbusCfgsManager.getBaseConfig(configId).getCfgParams();

        this.configId = configId;

        // Stores the boolean word-swap flag as 1 or 0.
        this.swapEndiannes = params.isWordSwap() ? 1 : 0;
        this.sensorTimeout = params.getSensorTimeoutMs();

        this.numGlobalInst = params.getNumGlobalInstructions();
        byte[] globalInst = hexToBytes(params.getGlobalInstructions());
        if (GLOBAL_INST_BUFF_SIZE_BYTES != globalInst.length) {
            throw new LsRuntimeException("Error while creating the message");
        }else{
            this.globalInstBuff = globalInst;
        }

        this.numSensorInst = params.getNumSensorInstructions();
        byte[] sensorInst = hexToBytes(params.getSensorInstructions());
        if (SENSOR_INST_BUFF_SIZE_BYTES != sensorInst.length) {
            throw new LsRuntimeException("Error while creating the message");
        }else{
            this.sensorInstBuff = sensorInst;
        }

    }

    /**
     * Converts a hex string into bytes, two characters per byte.
     */
    public static byte[] hexToBytes(String s){
        int numChar = s.length();
        byte[] bytes = new byte[numChar/2];
        for(int i = 0; i < numChar; i = i + 2)
            bytes[i/2] = (byte)((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        return bytes;
    }

    public int getConfigId() {
        return configId;
    }

    /**
     * Returns the internal array itself, so a caller that writes to it changes this config.
     */
    public byte[] getGlobalInstBuff() {
        return globalInstBuff;
    }

    public int getNumGlobalInst() {
        return numGlobalInst;
    }

    public int getNumSensorInst() {
        return numSensorInst;
    }

    public byte[] getSensorInstBuff() {
        return sensorInstBuff;
    }

    public int getSensorTimeout() {
        return sensorTimeout;
    }

    public int getSwapEndianness() {
        return swapEndiannes;
    }
}
