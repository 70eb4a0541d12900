package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.node.session.RequestContext;

import app.radio.message.DigPowerSupplyThresholdMessage;

import i.a.a.b.b;
import i.a.a.e.h_2;
import i.a.a.f.e.a.d;

public final class ModbusTimeoutSupplier implements h_2 {
    public final DigNode digNode;
    public final DigSensorConfig sensorConfig;
    public final RequestContext context;

    public ModbusTimeoutSupplier(final DigNode digNode, final DigSensorConfig sensorConfig,
                          final RequestContext context) {
        this.digNode = digNode;
        this.sensorConfig = sensorConfig;
        this.context = context;
    }

    @Override
    public Object get() {
        b result;

        // The request is only sent when this generic modbus config id supports a power supply
        // threshold. Otherwise no message goes out.
        if (DigGenericModbusConfig.isPowerSupplyThresholdSupported(sensorConfig.getGenericModbusConfigId())) {

            // Read when get() runs, so the value sent is whatever the config holds then, not at
            // construction.
            Integer countersQuartets = sensorConfig.getGenericModbusConfig().getPowerSupplyThreshold();

            // Create Message with current configuration
            DigPowerSupplyThresholdMessage disNodeSetupMessage = new DigPowerSupplyThresholdMessage(countersQuartets);

            // Send Message & check that the reply is OK
            result = digNode.getNodeConnection().sendRequest(disNodeSetupMessage, context).g(new DigNodeReplyMapper(digNode));

        } else {
            result = d.a;
        }

        return result;
    }
}
