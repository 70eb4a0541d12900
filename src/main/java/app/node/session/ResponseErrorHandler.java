package app.node.session;

import io.reactivex.rxjava3.functions.Consumer;

// moves on to the next queued request after an error
public final class ResponseErrorHandler implements Consumer<Throwable> {

    public final MessageReceiver receiver;

    public ResponseErrorHandler(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The error itself is ignored. Advancing the queue keeps one failed request from holding back
     * those queued after it.
     */
    @Override
    public final void accept(Throwable t) {
        receiver.sendNext();
    }
}
