/*
 * Collects recovered timed messages that all belong to one node, under a fixed node id and prCode.
 * addMessage accepts a message only while finished is false and the node id matches. finished is a
 * public field set from outside; once it is true, every further add throws.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * This wrapper class acts as a Message implementation that wraps to several recovered out messages.
 */
public class OutRecoverAllDataMessagesWrapper implements MessageHeader {

    public final long nodeId;

    public final int prCode;

    /**
     * Starts false. Nothing in this class sets it, so closing the wrapper is up to its user.
     */
    public boolean finished;

    /**
     * The reference is final, but the list itself is public and mutable.
     */
    public final List<TimedMessage> messages;

    public OutRecoverAllDataMessagesWrapper(long nodeId, int prCode) {
        messages = new ArrayList<>();
        this.nodeId = nodeId;
        this.prCode = prCode;
    }

    public void addMessage(TimedMessage message) {
        // The node id is checked before the finished flag, so a wrong-node message reports the
        // mismatch even on a finished wrapper. prCode is not checked.
        if (message.getNodeId() != this.nodeId) {
            throw new LsRuntimeException("Recovered message node id mismatch");
        }

        if (this.finished) {
            throw new LsRuntimeException("Can't add new message to an already finished recovery wrapper");
        }

        this.messages.add(message);
    }

    public int getMessageCount() {
        return this.messages.size();
    }

    @Override
    public long getNodeId() {
        return this.nodeId;
    }

    @Override
    public int getPrCode() {
        return this.prCode;
    }

    @Override
    public String toString() {
        return "OutRecoverAllDataMessagesWrapper{" +
                "nodeId=" + nodeId +
                ", prCode=" + prCode +
                ", isFinished=" + finished +
                ", messageArrayList=" + messages +
                '}';
    }
}
