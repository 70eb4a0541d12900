/*
 * Contract for writing one algorithm's settings from a config into a bit output.
 */
package g.i.b.a.h.r1.dynamicconfig;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.DefaultBitOutput;

public interface ConfigWriter {
    void write(DefaultBitOutput writer, DynamicConfig config);
}
