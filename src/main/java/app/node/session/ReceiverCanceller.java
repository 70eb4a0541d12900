/*
 * Detaches the receiver's data listener from the transport when the stream that emits received
 * messages is cancelled. The listener is read from the receiver at cancel time, not at
 * construction.
 */
package app.node.session;

import app.node.transport.Transport;

import io.reactivex.rxjava3.functions.Cancellable;

public final class ReceiverCanceller implements Cancellable {

    public final MessageReceiver receiver;
    public final Transport transport;

    public ReceiverCanceller(MessageReceiver receiver, Transport transport) {
        this.receiver = receiver;
        this.transport = transport;
    }

    @Override
    public final void cancel() {
        MessageReceiver.LOG.warn("Disposing of message receiver. Won't be processing anymore messages untila resubscription is done.");
        transport.unsubscribe(receiver.subscription);
    }
}
