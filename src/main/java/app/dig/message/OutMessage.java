/*
 * Base for messages decoded from a byte array. The byte constructors parse a 48-bit header (a
 * 4-bit version, the upper 4 node-id bits, an 8-bit product code, the lower 16 node-id bits, an
 * 8-bit sequence number and an 8-bit am type). They reject any version other than 4 and any am
 * type outside the accepted list, then hand the same bit stream, positioned just after the header,
 * to the subclass's decodePayload. Read and bounds failures in either phase become
 * LsParsingException.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.ArrayByteInput;
import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.DefaultBitInput;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public abstract class OutMessage implements MessageHeader, Serializable {
    public final byte[] payloadBytes;
    public Integer prCode;
    public Long nodeId;
    public Integer seqNbr;
    public int amType;
    public List<Integer> amTypes;

    /**
     * Builds an unparsed instance with a zeroed 1024-byte buffer; amTypes stays null and nothing
     * is decoded.
     */
    public OutMessage(int amType, int prCode, long nodeId) {
        this.payloadBytes = new byte[1024];
        this.amType = amType;
        this.prCode = prCode;
        this.nodeId = nodeId;
        this.seqNbr = 0;
    }

    public OutMessage(byte[] payloadBytes, int amType) {
        this(payloadBytes, Arrays.asList(amType));
    }

    public OutMessage(byte[] payloadBytes, List<Integer> amTypes) {
        this.amTypes = amTypes;

        this.payloadBytes = payloadBytes;

        ArrayByteInput input = new ArrayByteInput(payloadBytes);
        AbstractBitInput p = new DefaultBitInput<>(input);

        try {
            int msgVersion = p.readInt(true, 4);

            long oNodeId = p.readInt(true, 4);

            prCode = p.readInt(true, 8);

            // The node id is 20 bits, and the early nibble becomes the high part, e.g. nibble 0x3
            // and low word 0x0A10 give 0x30A10.
            oNodeId <<= 16;
            oNodeId |= p.readLong(true, 16);

            nodeId = oNodeId;

            seqNbr = p.readInt(true, 8);

            this.amType = p.readInt(true, 8);

            //validate the basic PR
            if (msgVersion != 4) {
                // The checks run only after the full header has been read, so a short buffer
                // reports a bounds error rather than a version error.
                throw new LsParsingException("Wrong message version, ensure message has header version 4");
            }

            if (!this.amTypes.contains(this.amType)) {
                throw new LsParsingException("AmType mismatch, expected " + this.amTypes + " got " + this.amType);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new LsParsingException("Couldn't decode message header. Message " + p, e);
        } catch (ArrayIndexOutOfBoundsException e1) {
            e1.printStackTrace();
            throw new LsParsingException("Out of bounds error while parsing the header", e1);
        }

        try {
            // This runs inside the superclass constructor, after the header fields such as prCode
            // are set but before subclass field initialisers run; a subclass field with an
            // initialiser would overwrite what decodePayload stored, so the decoded fields are
            // declared without one.
            decodePayload(p);
        } catch (IOException e) {
            throw new LsParsingException("Couldn't decode message payload. Message was" + p, e);
        } catch (ArrayIndexOutOfBoundsException e1) {
            e1.printStackTrace();
            throw new LsParsingException("Out of bounds error while parsing the payload", e1);
        }

    }

    @Override
    public long getNodeId() {
        return nodeId;
    }

    @Override
    public int getPrCode() {
        return prCode;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() +
                "{prCode=" + prCode +
                ", nodeId=" + nodeId +
                ", seqNbr=" + seqNbr +
                ", amType=" + amType;
    }

    public abstract void decodePayload(BitInput input) throws IOException;
}
