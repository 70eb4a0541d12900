/*
 * After the down-channel reply arrives, asks the node for its LoRa slot time settings. The reply
 * goes to a RadioConfigBuilderFunction built from the channel-group context, the general config
 * and the down-channel message, and the builder's result is flattened into the stream.
 */
package app.node.mapping;

import app.dig.message.LoraChannelGroup0Message;
import app.dig.message.LoraDownChannelsMessage;
import app.dig.message.OutLoraGeneralConfigMessage;
import app.dig.message.OutLoraSlotTimeMessage;
import app.radio.message.ConfigMessage;
import io.reactivex.rxjava3.functions.Function;

public final class LoraSlotTimeMapper implements Function {

    public final com.brivano.ls.lib.nodes.BaseNode node;
    public final LoraChannelGroup0Message context;
    public final OutLoraGeneralConfigMessage window;

    public LoraSlotTimeMapper(com.brivano.ls.lib.nodes.BaseNode node, LoraChannelGroup0Message context,
                              OutLoraGeneralConfigMessage window) {
        this.node = node;
        this.context = context;
        this.window = window;
    }

    @Override
    public Object apply(Object o) {
        LoraDownChannelsMessage down = (LoraDownChannelsMessage) o;

        // The slot-time request starts only when this mapper runs, so it always follows the
        // down-channel reply; a new builder is made per call so each carries that call's
        // down-channel message.
        return node.requestReply(OutLoraSlotTimeMessage.class,
                ConfigMessage.ConfigType.LORA_SLOT_TIME)
                .flatMap(new RadioConfigBuilderFunction(context, window, down));
    }

}
