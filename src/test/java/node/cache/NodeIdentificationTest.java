/*
 * Identifies a node by joining the library's NodeCache to a NodeStandIn through a NodePipe,
 * without any Android screen or USB device. identify installs a MessageReceiver over the pipe in
 * the static slot, then blocks on the cache's node observable. The tests check the type, id,
 * firmware and a config round trip, or the exception thrown for a silent node or an unknown
 * product code. The receiver and the cache are process-wide statics, so close clears both after
 * every test, and the next test builds them anew.
 */
package node.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dig.message.OutReadingVWMessage;
import app.node.session.FrameCodec;
import app.node.session.FrameProtocolTest;
import app.node.session.MessageParser;
import app.node.session.MessageReceiver;
import app.radio.message.SampleNowMessage;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VWNode;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Test;

/** Identifying the connected node, as BraviNexViewModel.identifyNode joins the library. */
public class NodeIdentificationTest {

    NodePipe pipe;

    /**
     * Blocks the test thread until the library has identified the node or failed; the pipe is kept
     * so close can shut it.
     */
    NodeGenerics<?> identify(NodeStandIn node) {
        pipe = new NodePipe(node);
        // Must be set before NodeCache is asked, so the node object it builds talks over this pipe
        // rather than a receiver left by another test.
        MessageReceiver.instance = new MessageReceiver(pipe, null, null);
        return NodeCache.getInstance().createNodeObservable().blockingGet();
    }

    @After
    public void close() {
        if (pipe != null) {
            pipe.close();
        }
        MessageReceiver.instance = null;
        NodeCache.instance = null;
    }

    @Test
    public void identifiesVibratingWireNode() {
        NodeStandIn node = new NodeStandIn(NodeStandIn.Model.LS_G6_VW, 41234, 41234, 20);
        NodeGenerics<?> identified = identify(node);
        assertEquals(NodeType.LS_G6_VW, identified.getNodeType());
        assertEquals(Long.valueOf(41234), identified.getNodeId());
        // Firmware is fetched over the same pipe after identification, so this also checks a
        // second exchange on the open session.
        assertEquals(node.fwMinor, ((BaseNode<?>) identified).fetchFirmwareVersion().blockingGet().minor);
    }

    @Test
    public void identifiesDigitalNode() {
        NodeGenerics<?> identified = identify(new NodeStandIn(NodeStandIn.Model.LS_G6_DIG, 70001, 9, 20));
        assertEquals(NodeType.LS_G6_DIG, identified.getNodeType());
        assertEquals(Long.valueOf(70001), identified.getNodeId());
    }

    @Test
    public void vibratingWireConfigReadsBackAsWritten() {
        NodeStandIn node = new NodeStandIn(NodeStandIn.Model.LS_G6_VW, 41234, 41234, 20);
        VWNode vw = (VWNode) identify(node);
        SensorConfigVW config = vw.getSensorConfig().blockingGet();
        // Keeps the VW config as read and changes only the threshold, so the read-back checks that
        // the threshold survived the write.
        vw.applySensorConfig(new SensorConfigVW(config.getVwConfig(), 12.5f)).blockingAwait();
        assertEquals(Float.valueOf(12.5f), vw.getSensorConfig().blockingGet().getMagnitudeThreshold());
    }

    @Test
    public void sampleReplyIsParsedIntoItsReadingClass() throws Exception {
        NodeStandIn node = new NodeStandIn(NodeStandIn.Model.LS_G6_VW, 41234, 41234, 20);
        FrameProtocolTest.Capture wire = new FrameProtocolTest.Capture();
        new FrameCodec().send(wire, new SampleNowMessage());
        node.receive(wire.written);
        Thread.sleep(100);
        byte[] frame = node.poll();
        Object reading = new MessageParser().parse(new FrameCodec().decode(frame));
        assertTrue(String.valueOf(reading), reading instanceof OutReadingVWMessage);
    }

    @Test
    public void silentNodeEndsInReplyTimeout() {
        try {
            // With no node at the far end, nothing ever answers; only a RuntimeException whose
            // cause is LsReplyTimeout passes this test.
            identify(null);
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof LsReplyTimeout);
            return;
        }
        throw new AssertionError("a node that never answers was identified");
    }

    @Test
    public void unknownProductCodeEndsInUnknownNode() {
        NodeStandIn node = new NodeStandIn(NodeStandIn.Model.LS_G6_VW, 41234, 41234, 20);
        // Overrides the reported product code after construction, so the identify reply carries 99
        // and must end in LsUnknownNode with that code.
        node.prCode = 99;
        try {
            identify(node);
        } catch (LsUnknownNode e) {
            assertEquals(99, e.productCode);
            return;
        }
        throw new AssertionError("a node with an unknown product code was identified");
    }
}
