/*
 * Starts the LoRa config read once the general config reply is in: it requests channel group 0 and
 * hands that reply, with the general config, to DownChannelsMapper for the next request.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.radio.message.ConfigMessage;
import app.dig.message.LoraChannelGroup0Message;
import app.dig.message.OutLoraGeneralConfigMessage;

import io.reactivex.rxjava3.functions.Function;

public final class LoraChannelGroupMapper
        implements Function {
    public final BaseNode node;

    public LoraChannelGroupMapper(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        OutLoraGeneralConfigMessage generalConfig = (OutLoraGeneralConfigMessage) o;
        return node.requestReply(LoraChannelGroup0Message.class,
                ConfigMessage.ConfigType.LORA_CHANNEL_GROUP_0)
                .flatMap(new DownChannelsMapper(node, generalConfig));
    }
}
