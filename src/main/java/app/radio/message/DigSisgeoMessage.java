/*
 * Builds a sensor-type message from a Sisgeo configuration. After the superclass fields, it writes
 * 2 reserved bits, a 6-bit channel count, two 8-bit delays and then one 8-bit address per channel.
 */
package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigSisgeoConfig;

import java.io.IOException;

public class DigSisgeoMessage extends SensorTypeMessage {

    public DigSisgeoMessage(DigSisgeoConfig cfg) {
        super(cfg.getTypeOfSensor());

        try {
            writer.writeInt(true, 2, 0); //Reserved: 2
            writer.writeInt(true, 6, cfg.getNumberOfChannels());             //Number of channels: 6
            writer.writeInt(true, 8, cfg.getAddressDelay());  //Address delay: 8
            writer.writeInt(true, 8, cfg.getWarmingDelay());  //Warming delay: 8

            //Addresses
            for(int i = 0; i<cfg.getNumberOfChannels(); i++) {
                // Reads the first getNumberOfChannels() addresses, so the list must hold at least
                // that many; for example, 3 channels write 3 address bytes.
                writer.writeInt(true, 8, cfg.getAddressesList().get(i));            //Address[i]: 8
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
