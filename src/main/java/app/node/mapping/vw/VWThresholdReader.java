/*
 * For a VW config, asks the node for its threshold, takes the value out with VWValueExtractor,
 * then wraps it with the config in a SensorConfigVW through VWSensorConfigMapper.
 */
package app.node.mapping.vw;

import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.radio.message.ConfigMessage;
import app.dig.message.OutVWThresholdMessage;
import io.reactivex.rxjava3.functions.Function;

public final class VWThresholdReader implements Function {

    public final VWNode node;

    public VWThresholdReader(VWNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        VWConfig config = (VWConfig) o;
        // A new mapper is made per call, so each threshold reply is paired with the config that
        // started that request.
        return node.requestReply(OutVWThresholdMessage.class,
                ConfigMessage.ConfigType.VW_THRESHOLD)
                .map(VWValueExtractor.INSTANCE)
                .map(new VWSensorConfigMapper(config));
    }
}
