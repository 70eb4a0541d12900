/*
 * Checks a reply header against the OK response code through the laser node given at construction;
 * the result is whatever validateResponseCode returns.
 */
package app.node.mapping.laser;

import com.brivano.ls.lib.nodes.laser.LaserBaseNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.functions.Function;

public final class LaserOkMapper implements Function {

    public final LaserBaseNode node;

    public LaserOkMapper(LaserBaseNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        // A non-MessageHeader input throws ClassCastException.
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
