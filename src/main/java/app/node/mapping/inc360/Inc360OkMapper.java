/*
 * Checks a reply header against the OK response code through the Inc360 alarm node given at
 * construction; the result is whatever validateResponseCode returns.
 */
package app.node.mapping.inc360;

import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmNode;

import app.dig.message.MessageHeader;
import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.functions.Function;

public final class Inc360OkMapper implements Function {

    public final Inc360AlarmNode node;

    public Inc360OkMapper(Inc360AlarmNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object o) {
        // Throws ClassCastException for any input that isn't a MessageHeader.
        MessageHeader mh = (MessageHeader) o;
        return node.validateResponseCode(mh, OutResponseMessage.ResponseCode.OK);
    }

}
