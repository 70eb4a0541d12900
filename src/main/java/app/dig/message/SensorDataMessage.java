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
    public void decodePayload(g.e.a.a.a.f_2 reader) {
        // Fixed sizes: 15 serial number bytes, then 400 data bytes. If an IOException stops
        // decoding, the remaining entries stay zero and the trace is only printed.
        sensorSerialNumbers = new byte[15];
        sensorData = new byte[400];
        g.e.a.a.a.a myReader = (g.e.a.a.a.a) reader;

        try {
            // fields that are not kept are read and skipped
            myReader.e(true, 8);
            myReader.e(true, 4);
            frameTotal = myReader.e(true, 12);
            myReader.e(true, 8);
            myReader.e(true, 24);
            myReader.e(true, 8);

            // Sensor Serial Number

            for (int i = 0; i < 15; i++) {
                sensorSerialNumbers[i] = myReader.d();
            }

            myReader.e(true, 8);

            for (int i = 0; i < 400; i++) {
                sensorData[i] = myReader.d();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
