package app.node.mapping.tilt90;

import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;

import io.reactivex.rxjava3.functions.Function;

/**
 * Checks a reply header against the OK response code through the laser and tilt node given at
 * construction; the result is whatever validateResponseCode returns.
 */
public final class Tilt90OkMapper implements Function {

    public final LaserTil90Node node;

    public Tilt90OkMapper(LaserTil90Node node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException for any input that isn't a MessageHeader.
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
