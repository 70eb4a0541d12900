package app.ui.main.listeners;

import app.dig.message.HealthMessage;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.functions.Function;

import n.a.a.a.i.a;
import n.a.a.a.i.b;

/**
 * Pairs each message with the power info derived from that same message. NodeUptimeConsumer
 * receives the pair.
 */
public final class NodePowerMapper implements Function<HealthMessage, b<HealthMessage, NodeType.UsbPoweredInfo>> {
    public final NodeGenerics generics;

    public NodePowerMapper(final NodeGenerics generics) {
        this.generics = generics;
    }

    @Override
    public final b<HealthMessage, NodeType.UsbPoweredInfo> apply(final HealthMessage healthMessage) {
        return new a<>(healthMessage, generics.getUsbPowerInfo(healthMessage));
    }
}
