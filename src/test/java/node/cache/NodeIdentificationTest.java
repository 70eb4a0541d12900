package node.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.node.session.MessageReceiver;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Test;

/** Identifying the connected node, as BraviNexViewModel.identifyNode joins the library. */
public class NodeIdentificationTest {

    NodePipe pipe;

    NodeGenerics<?> identify(NodeStandIn node) {
        pipe = new NodePipe(node);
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
        assertEquals(node.fwMinor, ((BaseNode<?>) identified).fetchFirmwareVersion().blockingGet().minor);
    }

    @Test
    public void identifiesDigitalNode() {
        NodeGenerics<?> identified = identify(new NodeStandIn(NodeStandIn.Model.LS_G6_DIG, 70001, 9, 20));
        assertEquals(NodeType.LS_G6_DIG, identified.getNodeType());
        assertEquals(Long.valueOf(70001), identified.getNodeId());
    }

    @Test
    public void silentNodeEndsInReplyTimeout() {
        try {
            identify(null);
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof LsReplyTimeout);
            return;
        }
        throw new AssertionError("a node that never answers was identified");
    }

    @Test(expected = LsUnknownNode.class)
    public void unknownProductCodeIsRejected() {
        NodeType.fromModelCode(99);
    }
}
