package app.dig.message;

import java.io.IOException;

public class StatusMessage extends OutMessage {

    public int statusCode;

    public StatusMessage(byte[] fb) {
        super(fb, 149);
    }

    @Override
    public void decodePayload(g.e.a.a.a.f_2 reader) {
        g.e.a.a.a.a myReader = (g.e.a.a.a.a) reader;
        try {

            // If reading fails the trace is printed and statusCode stays 0.
            statusCode = myReader.e(true, 16);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
