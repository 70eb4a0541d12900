package g.i.b.a.h.r1.dynamicconfig;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import g.e.a.a.a.i_2;

/**
 * Implemented once per algorithm. DynamicConfigMessage calls it after its own header, only when an
 * output is requested.
 */
public interface ConfigWriter {
    void write(i_2 writer, DynamicConfig config);
}
