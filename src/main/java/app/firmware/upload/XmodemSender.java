package app.firmware.upload;

import com.brivano.ls.lib.firmware.exceptions.NodeCommunicationException;
import com.brivano.ls.lib.firmware.exceptions.XModemMaximumErrorException;

import app.node.transport.Transport;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of XModem protocol.
 */
public class XmodemSender {


    /**
     * Log.
     */
    public static final Logger log = LoggerFactory.getLogger(XmodemSender.class);


    /**
     * Listener for receive flashing events.
     */
    public final FirmwareUploader.FlashListener listener;


    /**
     * If true, a C and a header packet are expected after the content.
     */
    public final boolean expectCAfterContent;

    /**
     * Transport used to send bytes to the node.
     */
    public Transport transport;

    /**
     * Bytes received from node.
     */
    public final List<Byte> receivedBytes;

    /**
     * Flag for stopping the firmware upload.
     */
    public boolean aborted;
    /**
     * If true it means we have finished flashing.
     */
    public boolean flashed;

    /**
     * Constructor
     * @param transport Transport
     * @param receivedBytes Bytes received from node.
     */
    public XmodemSender(final FirmwareUploader.FlashListener listener,
                        final Transport transport,
                        final List<Byte> receivedBytes,
                        final boolean expectCAfterContent) {

        log.info("Creating XYMODEM SENDER");

        this.transport = transport;
        this.receivedBytes = receivedBytes;
        this.aborted = false;
        this.flashed = false;
        this.listener = listener;
        this.expectCAfterContent = expectCAfterContent;
    }






    /**
     * CRC-16 with polynomial 0x1021.
     *
     * @param buf   Buffer of bytes.
     * @param start Starting position.
     * @param end   Ending position.
     * @return Crc
     */
    public int crc16(final byte[] buf, final int start, final int end) {
        int i;
        int inCrc = 0;
        int pos = start;
        for (int length = end - start; length != 0; --length) {

            // A negative byte sign-extends and sets bits above 15. The shifts never move those
            // bits down, and the final mask drops them.
            inCrc ^= ((int) buf[pos++]) << 8;
            for (i = 0; i < 8; ++i) {
                final int tmp = inCrc & 0x8000;
                inCrc <<= 1;
                if (tmp != 0)
                    inCrc ^= 0x1021;
            }
        }
        // An empty range (start == end) returns 0.
        return inCrc & 0xffff;
    }


    /**
     * Tries to read a byte from the received data. If no data, returns null.
     *
     * @return The read byte.
     */
    public Byte readByte() {
        Byte byteRead = null;
        try {
            synchronized (receivedBytes) {
                // Wakes on notify or after one second. Writers must notify on receivedBytes,
                // otherwise every empty read costs the full second.
                if (receivedBytes.isEmpty() && !aborted) {
                    receivedBytes.wait(1000);

                }

                if (!receivedBytes.isEmpty()) {
                    byteRead = receivedBytes.remove(0);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt yields null, the same as a timeout.
            Thread.currentThread().interrupt();
            log.error("XYModem interrupted");
        }
        return byteRead;
    }



    /**
     * Sends buffer.
     *
     * @param buffer The buffer to send.
     * @param crc    Data checksum.
     */
    public void sendPacket(final byte[] buffer, final int crc) {

        byte[] packetBytes = new byte[buffer.length + 2];
        int j = 0;
        for (byte b : buffer) {
            packetBytes[j] = b;
            j++;
        }
        // The CRC is appended high byte first. Example: 0x1234 ends the packet with 0x12, 0x34.
        packetBytes[packetBytes.length - 1] = (byte) (crc & 0xFF);
        packetBytes[packetBytes.length - 2] = (byte) ((crc >> 8) & 0xFF);

        transport.write(packetBytes);

    }


    /**
     * Sends a firmware file to the node.
     *
     * @param fwFile       The firmware file.
     * @throws NodeCommunicationException If there were problems communicating with node.
     */
    public void sendFirmware(final URL fwFile)
            throws NodeCommunicationException, XModemMaximumErrorException, IOException, InterruptedException {

        // Each block is SOH, block number, its complement, 128 data bytes and a two-byte CRC: 133
        // bytes on the wire.
        byte[] buffer = new byte[128];
        log.info("Sending firmware file to node");

        try(BufferedInputStream in = new BufferedInputStream(fwFile.openStream())) {

            log.info("Starting firmware flash");
            int fileTotalBytesRead = 0;

            int numberOfRetries = 0;

            // Block number.
            int bNum = 1;

            int numberOfCrc16Boosts = 0;

            // Position used to pad the buffer.
            int posBuf = 0;
            // Number of bytes read in each read.
            int bytesRead = 0;
            // The number of bytes read for the current block.
            int numToWrite = 0;


            // Send the file in 128-byte blocks.
            while (true) {

                // Read the next block.
                bytesRead = in.read(buffer);
                while (bytesRead > 0 && bytesRead < 128) {
                    final int more = in.read(buffer, bytesRead, 128 - bytesRead);
                    if (more <= 0) {
                        break;
                    }
                    bytesRead += more;
                }
                // Empty input sends no blocks and goes straight to EOT. An abort stops sending
                // blocks but still runs the EOT sequence below.
                if (bytesRead == 0 || aborted || bytesRead <= -1) {
                    break;
                }
                // Number of bytes to send is the buffer.
                numToWrite = bytesRead;

                // If the remaining bytes are less than 128, append dummy bytes
                if (numToWrite < 128) {
                    // A read shorter than 128 bytes is padded with 0xFF up to a full block. The
                    // progress total counts only the real bytes.
                    posBuf = numToWrite;
                    while (posBuf < 128) {
                        buffer[posBuf] = (byte) 0xFF;
                        posBuf++;
                    }

                }

                final byte[] sBuf = new byte[131];


                fileTotalBytesRead += bytesRead;
                // Report progress as a percentage.
                FirmwareFlashListener progressListener = (FirmwareFlashListener) listener;
                // The listener must be a FirmwareFlashListener, or the cast throws. Example: 640
                // of 1280 bytes gives 50.
                int value = (int) Math.round((double)fileTotalBytesRead / progressListener.fileSize *100);
                progressListener.progressCallback.onProgress(value);

                numberOfRetries = 0;

                // Retry the block until it gets an ACK.
                while (numberOfRetries <= 10) {
                    if (aborted) {
                        break;
                    }
                    sBuf[0] = 1;

                    // Block number and block number inverse
                    sBuf[1] = (byte) bNum;
                    sBuf[2] = (byte) (~bNum);

                    // copy the data
                    System.arraycopy(buffer, 0, sBuf, 3, 128);

                    int crc = crc16(buffer, 0, buffer.length);

                    // The CRC of the first two packets is deliberately increased by one.
                    if (numberOfCrc16Boosts < 2) {
                        crc++;
                        numberOfCrc16Boosts++;
                    }

                    sendPacket(sBuf, crc);

                    final Byte readBufToCheck = readByte();

                    if (readBufToCheck == null) {
                        throw new NodeCommunicationException("No response from node");
                    } else if ((int) readBufToCheck == 6) {
                        break;
                    }

                    numberOfRetries++;

                    log.warn("Didn't receive ACK from node, trying again... {}", numberOfRetries);

                    if (numberOfRetries == 10) {
                        log.error("Received too many errors from node when sending fw bytes");
                        throw new XModemMaximumErrorException();
                    }
                }

                bNum++;
                // The byte cast makes the number wrap. Example: 127 becomes -128, which is sent as
                // 0x80, and 255 becomes 0. A negative int still carries the right low byte.
                bNum = (byte)((byte) bNum % 256);
            }

            numberOfRetries = 0;
            boolean isACK = false;

            // Send EOT until it gets an ACK
            while (!isACK && numberOfRetries < 10) {
                byte[] cNum = new byte[1];
                cNum[0] = 0x04;
                transport.write(cNum);

                // Read byte
                final Byte response = readByte();
                if (response != null && (int) response == 6) {
                    isACK = true;
                }

                // If no ack, increment.
                if (!isACK) {
                    numberOfRetries++;
                }
            }

            if (expectCAfterContent) {

                /**
                 * Second part of the firmware upload (requires C as the header).
                 */

                Thread.sleep(2000);

                final Byte readBufToCheck = readByte();
                // Only the first byte is checked and the rest are discarded. A byte other than C
                // is only logged, and the header is still sent.
                receivedBytes.clear();

                if (readBufToCheck == null) {
                    log.error("No response from node");
                    throw new NodeCommunicationException();
                } else if ((int) readBufToCheck != 67) {
                    log.warn("Didn't receive C from node in the header, trying again...");
                } else {
                    log.info("C received after sending content");
                }

                byte[] header = new byte[131];
                Arrays.fill(header, (byte)0);
                header[0] = 0x01;
                header[1] = (byte)0x00;
                header[2] = (byte)0xFF;

                // An all-zero block 0 is the YMODEM end-of-batch header. The CRC of 128 zero bytes
                // with initial value 0 is 0, so 0 is its checksum.
                sendPacket(header, 0);
                waitForAck();

                // This still reflects the EOT loop, because waitForAck leaves numberOfRetries
                // unchanged. It fires only when no EOT was acknowledged.
                if (numberOfRetries == 10) {
                    log.error("Received too many errors from node when sending fw bytes");
                    throw new XModemMaximumErrorException();
                }
            }

            if (!isACK) {
                log.error("Received too many errors from node when sending EOT");
                throw new XModemMaximumErrorException();
            }

            log.info("Finished flashing the firmware!");
            // Set on every normal return.
            flashed = true;
        } catch (IOException | NodeCommunicationException | InterruptedException e) {
            log.error("Throwing exception");
            throw e;
        }
    }

    /**
     * A null reply costs about two seconds: one in readByte and one in the sleep. Only a non-ACK
     * byte on the tenth attempt throws. Ten silent attempts return normally.
     */
    public final void waitForAck() throws NodeCommunicationException, InterruptedException {
        int attempts = 0;

        while (attempts < 10) {
            final Byte readBufToCheck = readByte();

            if (readBufToCheck == null) {
                ++attempts;
                log.error("No response from node, retrying...");
                Thread.sleep(1000);
            } else if (readBufToCheck != 6) {
                ++attempts;
                log.info("Didn't receive ACK from node.");

                if (attempts >= 10) {
                    throw new NodeCommunicationException("Failed to receive ACK from node in 10 attempts.");
                } else {
                    log.info("Retrying...");
                    Thread.sleep(1000);
                }
            } else {
                log.info("ACK received.");
                break;
            }
        }

    }

}
