/*
 * Completes the node config build: it requests the sampling rate reply, extracts its sampling
 * period, and passes that with the stored sensor config, the received radio config and the stored
 * firmware version to buildNodeConfig.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.nodes.BaseNode;

import app.firmware.upload.FirmwareVersion;
import app.radio.message.ConfigMessage;
import app.dig.message.OutSamplingRateMessage;

import io.reactivex.rxjava3.functions.Function;

public final class SamplingRateConfigMapper implements Function {
    public final BaseNode<?> node;
    public final SensorConfig sensorConfig;
    /**
     * FirmwareVersion carried in from the caller and passed to buildNodeConfig unchanged.
     */
    public final FirmwareVersion config;

    public SamplingRateConfigMapper(BaseNode node, SensorConfig sensorConfig, FirmwareVersion config) {
        this.node = node;
        this.sensorConfig = sensorConfig;
        this.config = config;
    }

    @Override
    public final Object apply(Object o) {
        RadioConfig radioConfig = (RadioConfig) o;
        return node.requestReply(OutSamplingRateMessage.class, ConfigMessage.ConfigType.SAMPLING_RATE)
                .map(OutSamplingRateMessage::getSamplingPeriod)
                .map(period -> node.buildNodeConfig(sensorConfig, radioConfig, config, period));
    }
}
