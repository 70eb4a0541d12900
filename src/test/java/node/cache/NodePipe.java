package node.cache;

import app.node.transport.Transport;

import com.brivano.standin.node.NodeStandIn;

/**
 * A byte pipe from the app's MessageReceiver to the node stand-in (null: a node that never
 * answers). Replies are handed back on the pipe's own thread, as a serial port's reader does.
 */
class NodePipe implements Transport {

    final NodeStandIn node;
    volatile DataListener listener;
    final Thread reader;

    NodePipe(NodeStandIn node) {
        this.node = node;
        reader = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                if (node != null && listener != null) {
                    byte[] reply = node.poll();
                    if (reply.length > 0) {
                        listener.onData(reply);
                    }
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public void write(byte[] data) {
        if (node != null) {
            node.receive(data);
        }
    }

    @Override
    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public void unsubscribe(DataListener listener) {
        this.listener = null;
    }

    @Override
    public void setMessageListener(MessageListener listener) {
    }

    void close() {
        reader.interrupt();
    }
}
