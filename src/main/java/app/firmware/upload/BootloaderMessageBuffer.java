/*
 * Transport listener that appends every received byte to a shared list while holding its lock and
 * calls notify after each byte, waking a thread blocked in waitForBootloader on the same list.
 */
package app.firmware.upload;

import app.node.transport.Transport.MessageListener;

import java.util.List;

public final class BootloaderMessageBuffer implements MessageListener {
    public final List<Byte> messages;

    public BootloaderMessageBuffer(List<Byte> messages) {
        this.messages = messages;
    }

    @Override
    public void onMessage(byte[] data) {
        FirmwareUploader.log.trace("BOOTLOADER: {}", new String(data));
        synchronized (messages) {
            for (byte b : data) {
                messages.add(b);
                messages.notify();
            }
        }
    }
}
