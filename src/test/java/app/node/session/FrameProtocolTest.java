package app.node.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.dig.message.OutInfoMessage;
import app.node.transport.Transport;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;
import com.brivano.ls.lib.exceptions.LsParsingException;

import java.util.Arrays;

import org.junit.Test;

/** DLE framing of requests and replies, and the V2 header every reply starts with. */
public class FrameProtocolTest {

    public static class Capture implements Transport {
        public byte[] written;

        @Override
        public void write(byte[] data) {
            written = data;
        }

        @Override
        public void setListener(DataListener listener) {
        }

        @Override
        public void unsubscribe(DataListener listener) {
        }

        @Override
        public void setMessageListener(MessageListener listener) {
        }
    }

    @Test
    public void dleInPayloadIsDoubledOnSendAndSingleAfterDecode() throws Exception {
        byte[] payload = {0x01, 0x10, 0x02};
        Capture wire = new Capture();
        new FrameCodec().send(wire, () -> payload);
        assertArrayEquals(new byte[] {0x10, 0x02, 0x01, 0x10, 0x10, 0x02, 0x10, 0x03}, wire.written);
        assertArrayEquals(payload, new FrameCodec().decode(wire.written));
    }

    @Test
    public void frameSplitOverTwoChunksIsJoined() throws Exception {
        byte[] frame = {0x10, 0x02, 0x41, 0x10, 0x10, 0x42, 0x10, 0x03};
        FrameCodec codec = new FrameCodec();
        try {
            codec.decode(Arrays.copyOfRange(frame, 0, 4));
            fail("half a frame was decoded");
        } catch (LsIncompleteMessage expected) {
            // The first half is kept for the next chunk.
        }
        assertArrayEquals(new byte[] {0x41, 0x10, 0x42}, codec.decode(Arrays.copyOfRange(frame, 4, 8)));
    }

    @Test(expected = LsIncompleteMessage.class)
    public void frameWithoutEndIsIncomplete() throws Exception {
        new FrameCodec().decode(new byte[] {0x10, 0x02, 0x41, 0x42});
    }

    @Test
    public void v2HeaderGivesNodeIdProductCodeAndType() {
        // version 4 | node id bits 19-16 (5) | product code 61 | node id bits 15-0 (0xA0F3) |
        // sequence 7 | type 9 (node info): reserved byte, serial 123456, firmware 2.79, build time.
        byte[] reply = {0x45, 0x3D, (byte) 0xA0, (byte) 0xF3, 0x07, 0x09,
                0x00, 0x00, 0x01, (byte) 0xE2, 0x40, 0x02, 0x4F, 0x65, 0x53, (byte) 0xF1, 0x00};
        OutInfoMessage info = (OutInfoMessage) new MessageParser().parse(reply);
        assertEquals(0x5A0F3, info.getNodeId());
        assertEquals(61, info.getPrCode());
        assertEquals(123456, info.getSerialNumber());
        assertEquals(79, info.getFirmwareInfo().minor);
    }

    @Test(expected = LsParsingException.class)
    public void digReadingFrameOfASensorTypeWithoutFrameIsAParsingError() {
        // V2 header of type 68 (DIG reading frame): timestamp, then sensor type 5, Generic Modbus,
        // whose readings come as their own message.
        byte[] reply = {0x45, 0x3D, (byte) 0xA0, (byte) 0xF3, 0x07, 0x44,
                0x65, 0x53, (byte) 0xF1, 0x00, 0x05, 0x00, 0x00, 0x00, 0x00};
        new MessageParser().parse(reply);
    }
}
