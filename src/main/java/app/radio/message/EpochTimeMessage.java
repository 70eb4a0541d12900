/*
 * Builds a SetTimeMessage payload holding the timestamp as 32-bit epoch seconds at bit offset 8;
 * the time zone does not change the value.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.SetTimeMessage;

import java.time.ZonedDateTime;

public class EpochTimeMessage extends TypedMessage<SetTimeMessage> {

    public EpochTimeMessage(ZonedDateTime ts) {
        super(new SetTimeMessage());
        payload.setBits(8, 32, ts.toEpochSecond());
    }
}
