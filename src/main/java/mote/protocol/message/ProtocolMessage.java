/*
 * Byte-backed message base whose toBytes returns the inherited data array itself rather than a
 * copy.
 */
package mote.protocol.message;

public abstract class ProtocolMessage extends BitWriter
{

    public ProtocolMessage(int size)
    {
        super(size);
    }

    public ProtocolMessage(byte[] readBytes)
    {
        super(readBytes);
    }

    public byte[] toBytes()
    {
        return data;
    }
}
