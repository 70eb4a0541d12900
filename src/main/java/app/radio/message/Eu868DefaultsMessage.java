/*
 * Presets a LoraGeneralCfgMessage payload with fixed values at absolute bit offsets; no two fields
 * overlap, so the order of the setBits calls does not matter.
 */
package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioMAC;

import g.i.b.a.h.r1.messages.LoraGeneralCfgMessage;

public class Eu868DefaultsMessage
        extends TypedMessage<LoraGeneralCfgMessage> {

    public Eu868DefaultsMessage() {
        super(new LoraGeneralCfgMessage());
        // fixed EU868 default configuration
        payload.setBits(24, 8, (short) 14);

        payload.setBits(17, 1, (byte) 0);

        payload.setBits(18, 1, (byte) 1);

        payload.setBits(19, 1, (byte) 1);

        RadioMAC.VERSIONS model = RadioMAC.VERSIONS.EU868_V1;

        byte macVersionEnum = RadioMAC.getMacByte(model);

        // The 4-bit field at bits 12–15 takes RadioMAC's byte for EU868_V1.
        payload.setBits(12, 4, macVersionEnum);

        payload.setBits(16, 1, (byte) 0);

        payload.setBits(20, 4, (byte) 11);

        payload.setBits(35, 1, 0L);

        // These offsets line up with RadioSetupMessage.writeSetup's fields shifted by 8 bits, for
        // example 12 at bits 36–39 and 1020000000 at 40–71 against its 0x0C and 32-bit fields.
        payload.setBits(36, 4, 12);

        payload.setBits(40, 32, 1020000000L);

        payload.setBits(72, 16, 0L);

    }
}
