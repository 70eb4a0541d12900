/*
 * Turns a map of channel ids to enabled flags into display items: for each enabled id it looks up
 * the owner's channel and appends a header item, labelled by the id, that wraps that channel's
 * fields.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.pnode.PicoNode;

import radio.coverage.HeaderedDataItem;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Adds an item for each enabled channel of a {@link PicoReadingMessage} to a list.
 */
public final class ChannelCollector implements BiConsumer<PicoNode.ChannelId, Boolean> {

    public final PicoReadingMessage owner;
    public final List items;

    public ChannelCollector(PicoReadingMessage owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void accept(PicoNode.ChannelId id, Boolean enabled) {
        // Disabled ids, and ids the owner has no channel for, add nothing.
        if (enabled) {
            PicoNode.Channel channel = owner.channels.get(id);
            if (channel != null) {
                items.add(new HeaderedDataItem(id.getLabel(), new PicoChannelFields(owner, channel)));
            }
        }
    }
}
