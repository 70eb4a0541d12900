/*
 * Builds the 0x9E message from a config. It writes a 4-bit message type, a 2-bit algorithm version
 * and the 2-bit output parameter value, 8 bits in all. Then, unless the output is NO_OUTPUT, the
 * algorithm writer picked by the parameter's ordinal appends its fields after those 8 bits through
 * the same inherited writer.
 */
package g.i.b.a.h.r1.dynamicconfig;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.radio.message.BaseMessage;

import java.io.IOException;

public class DynamicConfigMessage extends BaseMessage{

    public DynamicConfigMessage(DynamicConfig config){
        super(0x9E);
        try {
            // message type
            writer.writeInt(true, 4, 0);

            writer.writeInt(true, 2, 0); // DynamicAlgVer
            writer.writeInt(true, 2, config.getOutputParameter().getValue()); // PullFreqType
            if (config.getOutputParameter() != DynamicConfig.OutputParameter.NO_OUTPUT){
                ConfigWriter configWriter;
                // the output parameter's ordinal selects the algorithm
                switch (config.getOutputParameter().ordinal()){
                    case 1:
                        configWriter = new AlgorithmOneWriter();
                        break;
                    case 2:
                        configWriter = new AlgorithmTwoWriter();
                        break;
                    default:
                        // Any output parameter other than NO_OUTPUT whose ordinal is not 1 or 2
                        // aborts construction here.
                        throw new RuntimeException("Invalid algorithm type");
                }
                configWriter.write(writer, config);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
