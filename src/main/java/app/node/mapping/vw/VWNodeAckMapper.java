/*
 * Checks a reply header against the OK response code through the VW node given at construction,
 * returning whatever validateResponseCode returns.
 */
package app.node.mapping.vw;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.functions.Function;

public final class VWNodeAckMapper implements Function {

    public final VWNode node;

    public VWNodeAckMapper(VWNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
