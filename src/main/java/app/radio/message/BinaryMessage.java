package app.radio.message;

/**
 * Common contract for outgoing messages: each one renders itself as the byte array to send.
 */
public interface BinaryMessage {

  byte[] toBytes();

}
