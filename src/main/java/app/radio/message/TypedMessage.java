/*
 * Wraps a payload object whose constructor-filled bit fields form the message. toBytes returns the
 * payload's data array itself, so later setBits calls on payload show in it.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.BaseMessage;

public abstract class TypedMessage<T extends BaseMessage> implements BinaryMessage {

    /**
     * Subclasses write their fields into this through setBits, using a bit offset and a width.
     */
    public final T payload;

    public TypedMessage(T payload) {
        this.payload = payload;
    }

    @Override
    public byte[] toBytes() {
        return payload.data;
    }

    @Override
    public String toString() {
        return payload.toString();
    }
}
