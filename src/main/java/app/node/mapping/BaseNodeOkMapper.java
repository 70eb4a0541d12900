/*
 * Turns each reply header into the result of the node's check that its response code is OK, for
 * use as an RxJava mapping step.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.functions.Function;

public final class BaseNodeOkMapper implements Function {

    public final BaseNode node;

    public BaseNodeOkMapper(BaseNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException if the upstream emits anything other than a
        // MessageHeader.
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
