/*
 * Builds the radio setup message (id 132) through writeSetup, which writes ten bytes of LoRa
 * parameters in a fixed order. The no-argument constructor uses built-in settings and the other
 * reads them from a RadioConfig. Both turn a writer IOException into LsRuntimeException.
 */
package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioMAC;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.firmware.upload.FirmwareVersion;

import java.io.IOException;

public class RadioSetupMessage extends BaseMessage {
    public final static FirmwareVersion commandInfo = new FirmwareVersion(2, 79, null);

    /**
     * Field order: 4-bit constant 1, 4-bit MAC code, then rx2Only, fsk, endDeviceLite and
     * adrEnabled bits, a 4-bit data rate, 8-bit transmit power, 2 spare bits, the confirmed bit
     * and a spare bit. Then come a 4-bit 0x0C, a 32-bit 1020000000 and 16 zero bits, 80 bits in
     * all.
     */
    public final void writeSetup(int mac, boolean rx2Only, boolean fsk, boolean endDeviceLite, boolean adrEnabled, int dr,
                            int txPwr, boolean confirmedMsg) throws IOException {
        writer.writeInt(true, 4, 0x01);
        writer.writeInt(true, 4, mac);
        writer.writeInt(true, 1, rx2Only ? 1 : 0);
        writer.writeInt(true, 1, fsk ? 1 : 0);
        writer.writeInt(true, 1, endDeviceLite ? 1 : 0);
        writer.writeInt(true, 1, adrEnabled ? 1 : 0);
        writer.writeInt(true, 4, dr);
        writer.writeInt(true, 8, txPwr);
        writer.writeInt(true, 2, 0);
        writer.writeInt(true, 1, confirmedMsg ? 1 : 0);
        writer.writeInt(true, 1, 0);
        writer.writeInt(true, 4, 0x0C);
        writer.writeInt(false, 32, 1020000000);
        writer.writeInt(true, 16, 0);
    }

    public RadioSetupMessage() {
        super(132);
        try {
            // Built-in settings: MAC code 0, FSK and ADR on, data rate 10, transmit power 14,
            // confirmed messages on, rx2Only and endDeviceLite off.
            writeSetup(0, false, true, false, true, 10, 14, true);
        } catch (final IOException e) {
            throw new LsRuntimeException("Error while creating message");
        }
    }

    public RadioSetupMessage(final RadioConfig radioCfg) {
        super(132);
        final byte mac = RadioMAC.getMacByte(radioCfg.getMacVersion());
        final boolean rx2Only = radioCfg.isRx2Only();
        final boolean fsk = radioCfg.isFsk();
        final boolean endDeviceLite = radioCfg.isEndDeviceLite();
        final boolean adrEnabled = radioCfg.isAdrEnabled();
        // The spread factor is what fills the 4-bit data rate field.
        final int dr = radioCfg.getSpreadFactor();
        final int txPwr = radioCfg.getTxPower();
        final boolean confirmedMsg = radioCfg.isConfirmedMsg();

        try {
            writeSetup(mac, rx2Only, fsk, endDeviceLite, adrEnabled, dr, txPwr, confirmedMsg);
        } catch (final IOException e) {
            throw new LsRuntimeException("Error while creating message");
        }
    }

}
