package lorawan.message.payloadparser;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import com.github.jinahya.bit.io.BitInput;

/**
 * A generic payload parser for the algorithm parameters of an output parameter.
 */
public interface PayloadParser {

    /**
     * Parses the algorithm parameters from the given input.
     */
    void parse(BitInput bitInput) throws java.io.IOException;

    /**
     * Read this after parse, because implementations build the config there.
     */
    DynamicConfig getDynamicConfig();
}
