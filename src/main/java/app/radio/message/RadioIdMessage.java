/*
 * Wraps a LoraSlotTimeCfgMessage and writes the config's slot time as a 16-bit field starting at
 * bit 8 of its payload.
 */
package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioConfig;

import g.i.b.a.h.r1.messages.LoraSlotTimeCfgMessage;

public class RadioIdMessage extends TypedMessage<LoraSlotTimeCfgMessage> {
    public RadioIdMessage(final RadioConfig cfg) {
        super(new LoraSlotTimeCfgMessage());

        //[SLOT TIME]
        payload.setBits(8, 16, cfg.getSlotTime());
    }
}
