// Stands in for the bootloader of the sensor node on the USB cable (part of NodeStandIn). After a
// reset it prints its prompt (its name, "BL-Board: <board>", the password request) and waits for
// the password; without it the node starts its application again. With it, it asks for the image
// with 'C' and takes XMODEM blocks (SOH, number, its complement, 128 bytes, CRC-16 high byte
// first), answering each with ACK, or NAK when the CRC or complement is wrong or the flash does not
// take it; EOT ends the image, which it installs before starting the new application. A YMODEM
// block 0 (file name header, or the all-zero end of batch) is taken with ACK. A node without a
// working application stays here, prompting again after each wait.
package com.brivano.standin.node;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NodeBootloader {

    /** The password the bootloader asks for (as the app's source holds it). */
    public static final String PASSWORD = "<BOOTLOADER_PASSWORD>";
    public static final byte SOH = 0x01, EOT = 0x04, ACK = 0x06, NAK = 0x15, C = 'C';
    /** How long the prompt waits for the password before the application starts. */
    public static final long PROMPT_MILLIS = 2000;
    /** How long it waits for the next byte of the image before it gives up on it. */
    public static final long IDLE_MILLIS = 10000;
    /** Time from the end of the image to the new application's start. */
    public static final long INSTALL_MILLIS = 3000;

    private final NodeStandIn node;
    /** The node runs its bootloader (not the application). */
    public boolean running;
    /** The node has no working application (corrupted firmware): it never leaves the bootloader by itself. */
    public boolean noApplication;
    /** The flash memory does not take the image: every data block is answered NAK. */
    public boolean flashFails;
    private boolean unlocked;
    /** The image is complete and being installed: the deadline is the new application's start. */
    private boolean installing;
    private long deadline;
    private int expected;
    private final StringBuilder typed = new StringBuilder();
    private final ByteArrayOutputStream block = new ByteArrayOutputStream();
    /** The image being taken, blocks joined (padding included). */
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    public NodeBootloader(NodeStandIn node) {
        this.node = node;
    }

    /** The node has just been reset: the bootloader prompts and waits for the password. */
    public void start() {
        running = true;
        unlocked = false;
        installing = false;
        typed.setLength(0);
        block.reset();
        deadline = System.currentTimeMillis() + PROMPT_MILLIS;
        node.sendRaw(100, "\r\nLoadsensing bootloader 1.4\r\n".getBytes(StandardCharsets.US_ASCII));
        node.sendRaw(110, ("BL-Board: " + node.model.boardName + "\r\n").getBytes(StandardCharsets.US_ASCII));
        node.sendRaw(120, "Enter password\r\n".getBytes(StandardCharsets.US_ASCII));
    }

    /** Bytes the app wrote while the bootloader runs. */
    public void receive(byte[] chunk) {
        for (byte b : chunk) {
            int v = b & 0xFF;
            if (unlocked) {
                if (!installing) {
                    deadline = System.currentTimeMillis() + IDLE_MILLIS;
                }
                if (block.size() > 0 || v == SOH) {
                    block.write(v);
                    if (block.size() == 133) {
                        take(block.toByteArray());
                        block.reset();
                    }
                    continue;
                }
                if (v == EOT) {
                    install();
                    continue;
                }
            }
            typed.append((char) v);
            if (typed.length() > PASSWORD.length()) {
                typed.deleteCharAt(0);
            }
            if (PASSWORD.contentEquals(typed)) {
                // the password (again): the image may come, asked for with 'C'
                unlocked = true;
                expected = 1;
                image.reset();
                deadline = System.currentTimeMillis() + IDLE_MILLIS;
                node.sendRaw(0, new byte[] {C});
            }
        }
    }

    /** One 133-byte block: checked, then taken or refused. */
    private void take(byte[] b) {
        int number = b[1] & 0xFF;
        int crc = ((b[131] & 0xFF) << 8) | (b[132] & 0xFF);
        if ((b[2] & 0xFF) != (~number & 0xFF) || crc16(b, 3, 131) != crc || (flashFails && number != 0)) {
            node.sendRaw(0, new byte[] {NAK});
        } else if (number == (expected & 0xFF)) {
            image.write(b, 3, 128);
            expected++;
            node.sendRaw(0, new byte[] {ACK});
        } else if (number == 0) {
            // YMODEM header; a named one is followed by a request for the data
            node.sendRaw(0, b[3] == 0 ? new byte[] {ACK} : new byte[] {ACK, C});
        } else {
            // a block it already has (its ACK got lost) is acknowledged again; any other is refused
            node.sendRaw(0, new byte[] {number == ((expected - 1) & 0xFF) ? ACK : NAK});
        }
    }

    /** EOT: the image is complete; the application it holds starts a moment later. */
    private void install() {
        node.sendRaw(0, new byte[] {ACK, C});
        Matcher version = Pattern.compile("_v(\\d+)_(\\d+)").matcher(new String(image.toByteArray(), StandardCharsets.ISO_8859_1));
        if (version.find()) {
            node.fwMajor = Integer.parseInt(version.group(1));
            node.fwMinor = Integer.parseInt(version.group(2));
            noApplication = false;
        }
        installing = true;
        deadline = System.currentTimeMillis() + INSTALL_MILLIS;
    }

    /** Time passes: at the deadline the application starts, or with none the bootloader starts over. */
    public void tick() {
        if (!running || System.currentTimeMillis() < deadline) {
            return;
        }
        if (noApplication) {
            start();
        } else {
            running = false;
            node.started();
        }
    }

    /** CRC-16 of XMODEM: polynomial 0x1021, initial value 0. */
    public static int crc16(byte[] data, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
