/*
 * Builds a GetRecoverDataMessage payload for a time window. It sets a zero byte at bit offset 8,
 * then the start and end as 32-bit epoch seconds at offsets 16 and 48.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.GetRecoverDataMessage;

import java.time.ZonedDateTime;

public class LoraCoverageMessage extends TypedMessage<GetRecoverDataMessage> {

    public LoraCoverageMessage(ZonedDateTime epochStart, ZonedDateTime epochEnd) {
        super(new GetRecoverDataMessage());
        payload.setBits(8, 8, 0);
        payload.setBits(16, 32, epochStart.toEpochSecond());
        payload.setBits(48, 32, epochEnd.toEpochSecond());
    }
}
