/*
 * Sends message id 17, with no payload bits written here.
 */
package app.radio.message;

public class NoPayloadMessage extends BaseMessage {

    public NoPayloadMessage() {
        super(17);
    }
}
