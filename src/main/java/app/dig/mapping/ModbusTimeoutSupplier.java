/*
 * Builds a Completable that sends the configured generic Modbus power supply threshold to a
 * digital node. It is built only when the sensor config's generic Modbus id supports that
 * threshold; otherwise the Completable is already complete. Each get() reads the sensor config's
 * current state.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.node.session.RequestContext;

import app.radio.message.DigPowerSupplyThresholdMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class ModbusTimeoutSupplier implements Supplier {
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
        Completable result;

        // When the threshold is sent, the reply goes to DigNodeReplyMapper, and its check against
        // OK decides how the Completable ends.
        if (DigGenericModbusConfig.isPowerSupplyThresholdSupported(sensorConfig.getGenericModbusConfigId())) {

            Integer countersQuartets = sensorConfig.getGenericModbusConfig().getPowerSupplyThreshold();

            // Create Message with current configuration
            DigPowerSupplyThresholdMessage disNodeSetupMessage = new DigPowerSupplyThresholdMessage(countersQuartets);

            // Send Message & check that the reply is OK
            result = digNode.getNodeConnection().request(disNodeSetupMessage, context).flatMapCompletable(new DigNodeReplyMapper(digNode));

        } else {
            // With nothing to send, callers can still chain the result unconditionally.
            result = Completable.complete();
        }

        return result;
    }
}
