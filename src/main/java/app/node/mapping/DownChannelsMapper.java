/*
 * Middle step of reading the LoRa radio configuration: given the channel group 0 reply, it
 * requests the node's down-channel list and forwards both replies, plus the general config
 * captured earlier, to LoraSlotTimeMapper.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.radio.message.ConfigMessage;
import app.dig.message.LoraChannelGroup0Message;
import app.dig.message.LoraDownChannelsMessage;
import app.dig.message.OutLoraGeneralConfigMessage;

import io.reactivex.rxjava3.functions.Function;

public final class DownChannelsMapper
        implements Function {
    public final BaseNode node;
    public final OutLoraGeneralConfigMessage channelConfig;

    public DownChannelsMapper(BaseNode node, OutLoraGeneralConfigMessage channelConfig) {
        this.node = node;
        this.channelConfig = channelConfig;
    }

    @Override
    public final Object apply(Object o) {
        LoraChannelGroup0Message channelGroup = (LoraChannelGroup0Message) o;
        // The down-channel request starts only after the channel group reply has arrived, so the
        // node gets these config requests one at a time.
        return node.requestReply(LoraDownChannelsMessage.class,
                ConfigMessage.ConfigType.LORA_DOWN_CHANNELS)
                .flatMap(new LoraSlotTimeMapper(node, channelGroup, channelConfig));
    }
}
