/*
 * Derives a sample interval in whole seconds from one volt channel config, starting from 5.
 */
package app.analog.mapping;

import com.brivano.ls.lib.nodes.analog.VoltConfig;

import java.util.function.Function;

public final class SampleIntervalSeconds implements Function {

    public static final SampleIntervalSeconds INSTANCE = new SampleIntervalSeconds();

    @Override
    public Object apply(final Object o) {
        VoltConfig.VoltChannelConfig voltChannelConfig = (VoltConfig.VoltChannelConfig) o;

        int sampleIntervalSeconds = 5; // Default is 5 seconds

        // With warm-up, the warm-up time replaces the default, truncated to seconds. So 7900 ms
        // gives 7, and a warm-up under 1000 ms gives 0 rather than 5.
        if (voltChannelConfig.getInputType().isWarmup()) {
            sampleIntervalSeconds = voltChannelConfig.getSensorWarmupMs() / 1000;
        }

        return sampleIntervalSeconds;
    }
}
