/*
 * Builds the type-20 node-id message: the fixed 32-bit token, a reserved zero byte split into 2
 * and 6 bits, then the node id as unsigned 32 bits. That is nine bytes after the type code.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.firmware.upload.FirmwareVersion;

import java.io.IOException;

public class SetNodeIdV2Message extends BaseMessage {

  /**
   * Same value as ChannelGroupMessage.token.
   */
  public static final long token = Long.parseLong("3127186170");

  public final long nodeId;

  public static final FirmwareVersion defaultTag = new FirmwareVersion(2, 56, null);


  public SetNodeIdV2Message(long nodeId) {
    super(20);
    this.nodeId = nodeId;
    try {
      writer.writeLong(true, 32, token);
      writer.writeByte(true, 2, (byte) 0); // reserved: 2
      writer.writeByte(true, 6, (byte) 0); // reserved: 6
      // The node id must fit in unsigned 32 bits, 0 to 4294967295.
      writer.writeLong(true, 32, nodeId);

    } catch (IOException e) {
      throw new LsRuntimeException("Error while creating message");
    }
  }

  @Override
  public String toString() {
    return "InSetNodeIdV2Message{" +
        "nodeId=" + nodeId +
        '}';
  }
}
