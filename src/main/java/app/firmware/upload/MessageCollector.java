/*
 * Transport listener that stores each received chunk as a String, decoded with the platform
 * default charset, in a shared list and notifies one waiter on that list while holding its lock.
 */
package app.firmware.upload;

import app.node.transport.Transport.MessageListener;

import java.util.List;

public final class MessageCollector implements MessageListener {
    public final List<String> messages;

    public MessageCollector(List<String> messages) {
        this.messages = messages;
    }

    @Override
    public void onMessage(byte[] data) {
        FirmwareUploader.log.trace(" {}", new String(data));
        synchronized (messages) {
            messages.add(new String(data));
            messages.notify();
        }
    }
}
