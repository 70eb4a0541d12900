/*
 * Runs on each expected reply. It calls sendNext, which drops the answered message from the head
 * of the pending queue and sends the next queued message, if there is one.
 */
package app.node.session;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Consumer;

// continue if everything worked
public final class ResponseHandler implements Consumer<MessageHeader> {

    public final MessageReceiver receiver;

    public ResponseHandler(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void accept(MessageHeader t) {
        MessageReceiver.LOG.debug("Successfully received expected response.");
        receiver.sendNext();
    }
}
