/*
 * Builds a FactoryResetMessage payload with a fixed 32-bit constant at bit offset 8; the
 * constructor takes no input.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.FactoryResetMessage;

public class GetTokenMessage extends TypedMessage<FactoryResetMessage> {

    public GetTokenMessage() {
        super(new FactoryResetMessage());
        payload.setBits(8, 32, 1974813858);
    }
}
