/*
 * Logs at debug level the simple class name of each message header it is given, without changing
 * or passing on the header.
 */
package app.node.session;

import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Consumer;

public final class GeneralSubscriber implements Consumer<MessageHeader> {

    public static final GeneralSubscriber INSTANCE = new GeneralSubscriber();

    @Override
    public final void accept(MessageHeader t) {
        MessageReceiver.LOG.debug("General subscription - received {}", t.getClass().getSimpleName());
    }
}
