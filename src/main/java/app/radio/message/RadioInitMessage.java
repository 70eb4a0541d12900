/*
 * Wraps a GetLoraSessionMessage with no payload fields set here.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.GetLoraSessionMessage;

public class RadioInitMessage extends TypedMessage<GetLoraSessionMessage> {
    public RadioInitMessage() {
        super(new GetLoraSessionMessage());
    }
}
