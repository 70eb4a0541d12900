package app.node.session;

import app.dig.message.MessageHeader;

import i.a.a.e.d;

/**
 * Logs the class name of every message on the shared responses stream and has no other effect.
 */
public final class GeneralSubscriber implements d<MessageHeader> {

    public static final GeneralSubscriber INSTANCE = new GeneralSubscriber();

    @Override
    public final void accept(MessageHeader t) {
        MessageReceiver.LOG.d("General subscription - received {}", t.getClass().getSimpleName());
    }
}
