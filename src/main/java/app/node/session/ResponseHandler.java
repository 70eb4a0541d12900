package app.node.session;

import app.dig.message.MessageHeader;

import i.a.a.e.d;

// continue if everything worked
public final class ResponseHandler implements d<MessageHeader> {

    public final MessageReceiver receiver;

    public ResponseHandler(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * A matching reply drops the answered request from the queue and sends the next queued one.
     */
    @Override
    public final void accept(MessageHeader t) {
        MessageReceiver.LOG.j("Successfully received expected response.");
        receiver.sendNext();
    }
}
