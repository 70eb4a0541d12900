/*
 * Rx function that requests the node status from a NodeGenerics, passing true, and maps each
 * HealthMessage through a NodePowerMapper bound to the same generics. The returned Single emits
 * the message paired with its USB power info, and an error from getNodeStatus passes through map
 * unchanged.
 */
package app.ui.main.listeners;

import app.dig.message.HealthMessage;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Loads the node status and pairs it with the node's USB power info.
 */
public final class NodeLoadMapper implements Function<NodeGenerics, Single<Pair<HealthMessage, NodeType.UsbPoweredInfo>>> {
    public static final NodeLoadMapper INSTANCE = new NodeLoadMapper();

    @Override
    public final Single<Pair<HealthMessage, NodeType.UsbPoweredInfo>> apply(final NodeGenerics generics) {
        return generics.getNodeStatus(true).map(new NodePowerMapper(generics));
    }
}
