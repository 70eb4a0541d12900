/*
 * Supplies a deferred step: when the stored channel index is non-null it returns the node's
 * setSampleRate call for that index, otherwise a Completable that completes at once.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

public final class ChannelValueGetter implements Supplier {
    public final BaseNode node;
    public final Integer channelIndex;

    public ChannelValueGetter(BaseNode node, Integer channelIndex) {
        this.node = node;
        this.channelIndex = channelIndex;
    }

    @Override
    public final Object get() {
        return channelIndex != null ? node.setSampleRate(channelIndex) : Completable.complete();
    }
}
