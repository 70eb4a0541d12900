package app.node.mapping.vw;

import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VWConfig;

public final class VWSensorConfigMapper implements i.a.a.e.e_2 {

    public final VWConfig config;

    public VWSensorConfigMapper(VWConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object o) {
        // The threshold comes from the node's reply, while config is fixed at construction.
        Float threshold = (Float) o;
        return new SensorConfigVW(config, threshold);
    }
}
