package lorawan.message.payloadparser;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import g.e.a.a.a.BitInput;

/**
 * A generic payload parser for the algorithm parameters of an output parameter.
 */
public interface PayloadParser {

    /**
     * Parses the algorithm parameters from the given input.
     */
    void parse(BitInput bitInput);

    /**
     * Read this after parse, because implementations build the config there.
     */
    DynamicConfig getDynamicConfig();
}
