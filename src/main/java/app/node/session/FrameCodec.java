package app.node.session;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;

import app.radio.message.BinaryMessage;
import app.node.transport.Transport;
import app.util.NumberFormatter;

import java.io.ByteArrayOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameCodec {

  public enum State {
    WFH,  // State while waiting for header
    WFH2,  // State while waiting for the second header byte
    HR,   // Header read
    GP,   // State while getting packet
    TRDP, // State while reading duplicate package
    A10P,
    EP,   // Endpacket
    ERROR // Something went wrong
  }

  public static volatile FrameCodec instance;

  public static final Logger LOG = LoggerFactory.getLogger(FrameCodec.class);

  public byte[] buffer = new byte[1024];

  public final MessageParser helper = new MessageParser();

  /**
   * state, buffer and payloadLength persist across decode calls, so a frame split over several
   * chunks is finished by later calls.
   */
  public State state = State.WFH;
  public byte currentByte;
  public int payloadLength;

  // Variable to keep the number of bytes consumed from the buffer received
  public int consumed;

  /**
   * Creates one shared codec lazily. The second null check inside the lock stops two threads from
   * each creating an instance.
   */
  public static FrameCodec getInstance() {
    if (instance == null) {
      synchronized (FrameCodec.class) {
        if (instance == null) {
          LOG.debug("New instance created");
          instance = new FrameCodec();
        }
      }
    }
    return instance;
  }

  /**
   * Sends data to node through the given connection.
   *
   * @param load The data to send.
   */
  public synchronized void send(Transport transport, final BinaryMessage load) {
    LOG.debug("Sending "+load.toString());
    // Example: payload 01 10 goes out as 10 02 01 10 10 10 03.
    byte[] rdv = load.toBytes();
    ByteArrayOutputStream os = new ByteArrayOutputStream();

    // Frame start: DLE STX
    os.write(16);
    os.write(2);

    // Payload DLE bytes are doubled
    for (byte b : rdv) {
      if (b == 16) {
        os.write(16);
      }
      os.write(b);
    }
    // Frame end: DLE ETX
    os.write(16);
    os.write(3);
    transport.write(os.toByteArray());
  }

  /**
   * Takes the incoming raw byte frame and cuts the control characters to return its payload.
   *
   * @param data to be unframed
   */
  public byte[] decode(final byte[] data) throws LsIncompleteMessage {
    // Decoding holds the same instance lock as send, because state, buffer and consumed are shared
    // fields.
    synchronized (this) {
      byte[] result = null;
      boolean done = false;

      // consumed counts bytes taken from this data, up to and including the ETX of the first
      // complete frame. Later bytes are left for the caller.
      consumed = 0;

      for (byte currentByte : data) {

        this.currentByte = currentByte;
        consumed += 1;

        switch (state) {
          case WFH:

            if (this.currentByte == 16) {
              state = State.WFH2;
            }
            break;

          case WFH2:
            if (this.currentByte == 2) {
              state = State.HR;
            } else {
              state = State.WFH;
            }
            break;

          // Entered on the first byte after DLE STX. That byte falls through to GP and is stored.
          case HR:
            payloadLength = 0;
            state = State.GP;
            // falls through

          case GP:
            if (this.currentByte == 16) {
              state = State.TRDP;
            } else if (payloadLength >= buffer.length) {
              LOG.error("Parsing error, payload exceeds {} bytes", buffer.length);
              state = State.ERROR;
            } else {
              buffer[payloadLength] = this.currentByte;
              payloadLength++;
            }
            break;

          case TRDP:   // Just received DLE already
            // DLE DLE is an escaped data byte 16, and DLE ETX ends the frame. Any other byte after
            // DLE is a framing error.
            if (this.currentByte == 16) {
              if (payloadLength >= buffer.length) {
                LOG.error("Parsing error, payload exceeds {} bytes", buffer.length);
                state = State.ERROR;
              } else {
                buffer[payloadLength] = 16;
                payloadLength++;
                state = State.GP;
              }

            } else if (this.currentByte == 3) {
              state = State.EP;
              result = new byte[payloadLength];
              System.arraycopy(buffer, 0, result, 0, payloadLength);
              state = State.WFH;
              done = true;
            } else {
              LOG.error("Parsing error, received non duplicated {} in payload", (byte) 16);
              state = State.ERROR;
            }
            break;

          // The byte that arrives in ERROR is dropped, and the header search restarts with the
          // next byte.
          case ERROR:
            LOG.error("Error received, skipping");
            state = State.WFH;
            break;
        }


        // Stop at the first complete frame so consumed points just past its ETX.
        if (done) {
          break;
        }
      }

      // With no complete frame in this data the exception is thrown, but the partial frame is kept
      // for the next call.
      if (result == null) {
        LOG.trace("Incomplete message received, couldn't decode byte message: {}",
            NumberFormatter.format(data));
        throw new LsIncompleteMessage(data);
      } else {
        LOG.trace("Received final package with content {}", NumberFormatter.format(result));
      }

      return (result);
    }
  }

}
