/*
 * Reads the threshold field of a threshold reply; VWThresholdReader uses it as the step before
 * VWSensorConfigMapper.
 */
package app.node.mapping.vw;

import app.dig.message.OutVWThresholdMessage;
import io.reactivex.rxjava3.functions.Function;

public final class VWValueExtractor implements Function {

    public static final VWValueExtractor INSTANCE = new VWValueExtractor();

    @Override
    public Object apply(Object o) {
        OutVWThresholdMessage message = (OutVWThresholdMessage) o;
        return message.threshold;
    }

}
