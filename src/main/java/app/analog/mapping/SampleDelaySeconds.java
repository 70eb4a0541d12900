/*
 * Derives a sample delay in whole seconds from one volt channel config. The delay is zero unless
 * the channel's input type needs warm-up.
 */
package app.analog.mapping;

import com.brivano.ls.lib.nodes.analog.VoltConfig;

import java.util.function.Function;

public final class SampleDelaySeconds implements Function {

    public static final SampleDelaySeconds INSTANCE = new SampleDelaySeconds();

    @Override
    public Object apply(final Object time) {

        VoltConfig.VoltChannelConfig voltChannelConfig = (VoltConfig.VoltChannelConfig) time;

        int sampleDelaySeconds = 0; // Default is 0 seconds

        if (voltChannelConfig.getInputType().isWarmup()) {
            // Integer division truncates, so a warm-up of 2500 ms gives 2 seconds, and any warm-up
            // under 1000 ms gives 0.
            sampleDelaySeconds = voltChannelConfig.getSensorWarmupMs() / 1000;
        }

        return sampleDelaySeconds;
    }
}
