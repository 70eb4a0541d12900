/*
 * Pairs each HealthMessage with the USB power info that its NodeGenerics derives from that same
 * message. The message goes on the left and the info on the right, which is the order
 * NodeUptimeConsumer reads them back in. The pair cannot be changed afterwards.
 */
package app.ui.main.listeners;

import app.dig.message.HealthMessage;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.functions.Function;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public final class NodePowerMapper implements Function<HealthMessage, Pair<HealthMessage, NodeType.UsbPoweredInfo>> {
    public final NodeGenerics generics;

    public NodePowerMapper(final NodeGenerics generics) {
        this.generics = generics;
    }

    @Override
    public final Pair<HealthMessage, NodeType.UsbPoweredInfo> apply(final HealthMessage healthMessage) {
        return new ImmutablePair<>(healthMessage, generics.getUsbPowerInfo(healthMessage));
    }
}
