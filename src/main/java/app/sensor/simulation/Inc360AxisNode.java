/*
 * Builds an INC360 config message whose enabled-channel map holds exactly the three axes, each set
 * from its own constructor flag.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.inc360.Inc360Node;

import app.dig.message.Inc360ConfigMessage;

import java.util.EnumMap;

/**
 * Generator of simulated INC360 config messages with an enabled channel map.
 */
public class Inc360AxisNode extends Inc360ConfigMessage {
    public Inc360AxisNode(int nodeId, int prCode, boolean enabledX, boolean enabledY, boolean enabledZ) {
        super(prCode, nodeId);
        // EnumMap keeps keys in declaration order and rejects null keys. Here X, Y and Z each get
        // a value.
        this.enabledChannels = new EnumMap<>(Inc360Node.Channel.class);
        this.enabledChannels.put(Inc360Node.Channel.AXIS_X, enabledX);
        this.enabledChannels.put(Inc360Node.Channel.AXIS_Y, enabledY);
        this.enabledChannels.put(Inc360Node.Channel.AXIS_Z, enabledZ);
    }
}
