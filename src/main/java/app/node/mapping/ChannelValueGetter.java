package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import i.a.a.e.h_2;
import i.a.a.f.e.a.d;

public final class ChannelValueGetter implements h_2 {
    public final BaseNode node;
    public final Integer channelIndex;

    public ChannelValueGetter(BaseNode node, Integer channelIndex) {
        this.node = node;
        this.channelIndex = channelIndex;
    }

    @Override
    public final Object get() {
        // A null channelIndex skips setSampleRate and returns d.a; any index, including zero, is
        // passed on.
        return channelIndex != null ? node.setSampleRate(channelIndex) : d.a;
    }
}
