/*
 * Wraps an INC360 alarm message around the given alarm config, which is stored by reference.
 * prCode is passed to the parent first.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;

import app.dig.message.Inc360AlarmMessage;

/**
 * Generator of simulated INC360 alarm configuration messages.
 */
public class Inc360AlarmNode2 extends Inc360AlarmMessage {

    public Inc360AlarmNode2(int nodeId, int prCode, Inc360AlarmConfig alarmConfig) {
        super(prCode, nodeId);
        this.alarmConfig = alarmConfig;
    }
}
