/*
 * Checks the two filters that decide whether a reply belongs to a waiting request. NodeIdFilter
 * compares the reply's node id with the one given to RequestContext and lets any reply through
 * when that id is null. ResponseTypeFilter lets a reply through only when its class is listed in
 * the context's types. Reply and OtherReply are bare headers that differ only in class.
 */
package app.node.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dig.message.MessageHeader;

import org.junit.Test;

/** The filters that match a node's reply to the request waiting for it. */
public class RequestMatchingTest {

    /**
     * Smallest MessageHeader the filters can be given: only the node id varies, and the product
     * code is fixed at 0.
     */
    static class Reply implements MessageHeader {
        final long nodeId;

        Reply(long nodeId) {
            this.nodeId = nodeId;
        }

        @Override
        public int getPrCode() {
            return 0;
        }

        @Override
        public long getNodeId() {
            return nodeId;
        }
    }

    /**
     * Same data as Reply in a subclass, so a type check that also accepted subclasses would let it
     * through.
     */
    static class OtherReply extends Reply {
        OtherReply(long nodeId) {
            super(nodeId);
        }
    }

    @Test
    public void replyMustComeFromTheRequestedNodeUnlessNoneIsNamed() {
        // 70000 is above 16 bits, so matching it checks that the whole long id is compared and not
        // just its low bits.
        NodeIdFilter filter = new NodeIdFilter(new RequestContext(70000L));
        assertTrue(filter.test(new Reply(70000L)));
        assertFalse(filter.test(new Reply(70001L)));
        // A null node id in the context means no node was named, so a reply from any node, here 5,
        // passes.
        assertTrue(new NodeIdFilter(new RequestContext(null)).test(new Reply(5L)));
    }

    @Test
    public void replyMustBeOfAnExpectedClassExactly() {
        RequestContext context = new RequestContext(null);
        // The listed types are read when test is called, so they can be filled in after the
        // context is made.
        context.types.add(Reply.class);
        ResponseTypeFilter filter = new ResponseTypeFilter(context);
        assertTrue(filter.test(new Reply(1L)));
        assertFalse(filter.test(new OtherReply(1L)));
    }
}
