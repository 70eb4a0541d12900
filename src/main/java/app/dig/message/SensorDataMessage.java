/*
 * Decodes a fixed-layout payload: it keeps a 12-bit frame total, 15 serial-number bytes and 400
 * data bytes, and reads and discards the other fields.
 */
package app.dig.message;

import java.io.IOException;

public class SensorDataMessage extends OutMessage {

    public byte[] sensorSerialNumbers;
    public byte[] sensorData;
    public int frameTotal;

    public SensorDataMessage(byte[] fb) {
        super(fb, 151);
    }

    @Override
    public void decodePayload(com.github.jinahya.bit.io.BitInput reader) {
        // The arrays are replaced on every decode, so a failed read leaves the new arrays partly
        // filled with zeros.
        sensorSerialNumbers = new byte[15];
        sensorData = new byte[400];
        com.github.jinahya.bit.io.AbstractBitInput myReader = (com.github.jinahya.bit.io.AbstractBitInput) reader;

        try {
            // fields that are not kept are read and skipped
            myReader.readInt(true, 8);
            myReader.readInt(true, 4);
            // 12 unsigned bits, read after an 8-bit and a 4-bit field.
            frameTotal = myReader.readInt(true, 12);
            myReader.readInt(true, 8);
            myReader.readInt(true, 24);
            myReader.readInt(true, 8);

            // Sensor Serial Number

            for (int i = 0; i < 15; i++) {
                // Passing false to readByte reads each byte as signed.
                sensorSerialNumbers[i] = myReader.readByte(false, 8);
            }

            myReader.readInt(true, 8);

            for (int i = 0; i < 400; i++) {
                sensorData[i] = myReader.readByte(false, 8);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
