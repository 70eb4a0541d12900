/*
 * Sorts the reply to a VW reading request: magnitude data passes through unchanged, while a health
 * reply or any other header ends the chain with an error.
 */
package app.node.mapping.vw;

import com.brivano.ls.lib.exceptions.LsException;
import com.brivano.ls.lib.exceptions.LsNotImplemented;

import app.dig.message.HealthMessage;
import app.dig.message.MessageHeader;
import app.dig.message.OutVWMagnitudeDataMessage;
import io.reactivex.rxjava3.functions.Function;

public final class VWReplyChecker implements Function {

    public static final VWReplyChecker INSTANCE = new VWReplyChecker();

    @Override
    public Object apply(Object o) throws LsException {
        MessageHeader mh = (MessageHeader) o;

        if (mh instanceof OutVWMagnitudeDataMessage) {
            OutVWMagnitudeDataMessage vwmg = (OutVWMagnitudeDataMessage) mh;
            return vwmg;
        } else if (mh instanceof HealthMessage) {
            HealthMessage hm = (HealthMessage) mh;
            // A health reply means the node sent its status in place of the reading; its uptime
            // goes into the error text so the two cases can be told apart.
            throw new LsException("Node didn't reply to reading but no reboot detected" +
                    "" +
                    "" +
                    "Uptime is: " + hm.getUptime());
        } else {
            // Any other header type, and also null since instanceof is false for null, lands here
            // and raises LsNotImplemented.
            throw new LsNotImplemented("Unexpected reply received");
        }
    }

}
