/*
 * Builds a LoraCovTestMessage payload whose 32-bit field at bit offset 8 holds the current time in
 * epoch seconds. It then logs that field as read back from the payload.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.LoraCovTestMessage;

import java.util.Date;

public class LoraCoverageTokenMessage extends TypedMessage<LoraCovTestMessage> {

    public final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(LoraCoverageTokenMessage.class);

    public LoraCoverageTokenMessage() {
        super(new LoraCovTestMessage());
        // Dividing milliseconds by 1000 keeps whole seconds; for example, 1500 ms becomes 1.
        long now = (int) (new Date().getTime() / 1000);
        payload.setBits(8, 32, now);
        log.debug("Created a new lora coverage message with token {}", payload.getBits(8, 32));
    }

}
