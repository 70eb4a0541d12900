/*
 * Fills a LoraFccDownChCfgMessage payload from the config's channel masks. It writes 4-bit fields
 * at offsets 8 and 12, then an 8-bit bitmap of which of the first eight masks are nonzero, then
 * each mask as 32 bits from offset 24.
 */
package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioConfig;

import g.i.b.a.h.r1.messages.LoraFccDownChCfgMessage;

/**
 * Writes the channel masks for the Lora down channels
 */
public class SetChannelsMessage extends TypedMessage<LoraFccDownChCfgMessage> {

    public SetChannelsMessage(RadioConfig config) {
        super(new LoraFccDownChCfgMessage());
        long[] radioMasks = config.getChannels();

        payload.setBits(8, 4, 0);

        payload.setBits(12, 4, 1);
        short dynamicDiv = 0;
        // Mask 0 lands in the top bit: masks {5,0,0,0,0,0,0,7} give 10000001, which is 129. The
        // array must hold at least eight entries.
        for (int i = 0; i < 8; i++) {
            dynamicDiv = (short) (dynamicDiv << 1);
            if (radioMasks[i] != 0) {
                dynamicDiv = (short) (dynamicDiv + 1);
            }
        }
        payload.setBits(16, 8, dynamicDiv);
        // one 32-bit mask per channel, at most 8
        for (int i = 0; i < radioMasks.length; i++) {
            // A ninth mask throws, after the first eight have already been set.
            if (i >= 8) {
                throw new ArrayIndexOutOfBoundsException();
            }
            // Mask i starts at bit 24 + 32*i; for example, mask 2 starts at bit 88.
            payload.setBits(i * 32 + 24, 32, radioMasks[i]);
        }
    }
}
