package app.node.transport;

import java.io.IOException;

/**
 * The byte pipe to the connected node. Framed traffic goes to the one DataListener; while a raw
 * MessageListener is set (bootloader mode), bytes go to it instead.
 */
public interface Transport {

    void write(byte[] data);

    void setListener(DataListener listener);

    void unsubscribe(DataListener listener);

    /** A null listener clears it. */
    void setMessageListener(MessageListener listener) throws IOException;

    interface DataListener {
        void onData(byte[] data);
    }

    interface MessageListener {
        void onMessage(byte[] data);
    }
}
