/*
 * Pairs the VW config captured at construction with each threshold emitted upstream to make a
 * sensor config.
 */
package app.node.mapping.vw;

import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VWConfig;
import io.reactivex.rxjava3.functions.Function;

public final class VWSensorConfigMapper implements Function {

    public final VWConfig config;

    public VWSensorConfigMapper(VWConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object o) {
        // A non-Float input throws ClassCastException.
        Float threshold = (Float) o;
        return new SensorConfigVW(config, threshold);
    }
}
