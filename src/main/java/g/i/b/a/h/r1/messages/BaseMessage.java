/*
 * Common base for the protocol messages below; it passes its constructor argument unchanged to
 * ProtocolMessage.
 */
package g.i.b.a.h.r1.messages;

import app.radio.message.BinaryMessage;

import mote.protocol.message.ProtocolMessage;

public abstract class BaseMessage extends ProtocolMessage implements BinaryMessage {

    public BaseMessage(int type) {
        super(type);
    }
}
