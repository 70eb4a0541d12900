/*
 * Turns each incoming message into the node's reboot-status check by casting it to MessageHeader
 * and calling checkRebootStatus with the flag true.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Function;

public final class CommandWaitMapper implements Function {
    public final BaseNode node;

    public CommandWaitMapper(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        return node.checkRebootStatus((MessageHeader) o, true);
    }
}
