/*
 * Reads the power supply threshold from the node and, through SensorDiagnosticSetter, stores it on
 * the incoming config. The stream then emits that same config object.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorRefreshFunction implements Function {
    public final DigNode digNode;

    public SensorRefreshFunction(final DigNode digNode) {
        this.digNode = digNode;
    }

    @Override
    public Object apply(final Object sensorConfig) {
        return digNode.getPowerSupplyThreshold().map(new SensorDiagnosticSetter((DigSensorConfig) sensorConfig));
    }
}
