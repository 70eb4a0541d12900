/*
 * First step of building a node config: with the received firmware version it reads the node's
 * radio config, then SamplingRateConfigMapper fetches the sampling period and combines everything
 * with the stored sensor config.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.functions.Function;

public final class SamplingRateApplier implements Function {
    public final BaseNode node;
    public final SensorConfig sensorConfig;

    public SamplingRateApplier(BaseNode node, SensorConfig sensorConfig) {
        this.node = node;
        this.sensorConfig = sensorConfig;
    }

    @Override
    public final Object apply(Object o) {
        FirmwareVersion firmwareVersion = (FirmwareVersion) o;
        return node.getRadioConfig()
                .flatMap(new SamplingRateConfigMapper(node, sensorConfig, firmwareVersion));
    }
}
