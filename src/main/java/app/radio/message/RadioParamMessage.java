/*
 * Wraps an SpCfgMessage and writes the constructor argument as a 24-bit field starting at bit 8.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.SpCfgMessage;

public class RadioParamMessage extends TypedMessage<SpCfgMessage> {

    public RadioParamMessage(final int kA) {
        super(new SpCfgMessage());

        payload.setBits(8, 24, kA);

    }

}
