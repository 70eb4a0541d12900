package app.node.session;

import app.dig.message.MessageHeader;
import app.radio.message.BinaryMessage;
import app.node.transport.Subscription;
import app.node.transport.Transport;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;
import com.brivano.ls.lib.exceptions.LsParsingException;

import i.a.a.b.e_2;
import i.a.a.b.j_2;
import i.a.a.e.f_2;
import i.a.a.f.e.b.i_2;

import java.util.LinkedList;
import java.util.Queue;

import n.d.b;
import n.d.c;

/**
 * Decodes frames from the transport into one shared message stream and sends queued requests one
 * at a time, advancing the queue when a reply or an error arrives.
 */
public class MessageReceiver {

    public static final b LOG = c.b(MessageReceiver.class);

    public static MessageReceiver instance;
    public final Transport transport;
    public FrameCodec decoder;

    public MessageProcessorRegistry processors;

    // 'response' variables
    public final Queue<BinaryMessage> pending = new LinkedList<>();
    public e_2<MessageHeader> responses;

    // other variables
    public Subscription subscription;

    public MessageReceiver(final Transport transport, FrameCodec decoder, MessageProcessorRegistry registry) {
        this.transport = transport;

        this.decoder = FrameCodec.getInstance();

        this.processors = new MessageProcessorRegistry();

        final e_2<MessageHeader> received = new i.a.a.f.e.b.d<>(new SubscribeHandler(this, transport), i.a.a.b.a.BUFFER)
                .p()
                .z(0);

            // CacheWriter registers every node that is not yet in the node cache as its messages
            // pass through this stream.
            final e_2<MessageHeader> messages = received.i(
                CacheWriter.INSTANCE,
                i.a.a.f.b.a.d,
                i.a.a.f.b.a.c,
                i.a.a.f.b.a.c
            );

            // Shared observable of received messages that requests listen to
            responses = messages
                    .f(ResponseTransformer.INSTANCE)
                    .p()
                    .z(0);

            // This subscription only logs each message and each error.
            responses.r(GeneralSubscriber.INSTANCE, ErrorLogger.INSTANCE, i.a.a.f.b.a.c);
    }

    /**
     * The head of pending is the request already sent and awaiting a reply. It is dropped, and the
     * new head is sent but stays queued until its own reply arrives. When the queue is empty,
     * nothing is sent.
     */
    public final void sendNext() {

        BinaryMessage msg = null;
        // Remove and peek happen under one lock so no other queue user interleaves. The send runs
        // after the lock is released so the 50 ms delay does not block the queue.
        synchronized (pending) {
            if (!pending.isEmpty()) {
                pending.remove();       // remove last message already replied by node
                msg = pending.peek();   // obtain new message, if available
            }
        }

        if (msg != null) {
            send(msg);
        }
    }

    /**
     * Only the parser's two exceptions become LsParsingException. Failures from extractPayload
     * propagate as they are.
     */
    public final MessageHeader decode(byte[] input) throws LsIncompleteMessage {
        MessageHeader out;
        try {
            byte[] payload = decoder.extractPayload(input);
            out = decoder.parser.parse(payload);
        } catch (MessageParser.InvalidPacketException | MessageParser.UnknownMessageException e) {
            throw new LsParsingException("Couldn't decode received message");
        }

        LOG.b("Received message from node {} of type {}", out.getNodeId(), out.getClass().getSimpleName());
        LOG.p("Content:\n{}", out);

        return out;
    }

    public j_2<MessageHeader> request(BinaryMessage msg, RequestContext ctx) {
        // A plain request waits Timeout.SHORT, which is 1000 ms.
        return requestAndWait (msg, ctx, Timeout.SHORT.millis);
    }

    public synchronized j_2<MessageHeader> requestAndWait(BinaryMessage msg, RequestContext ctx, long timeout) {
        return requestObservable(msg, ctx, timeout).k();
    }

    public e_2<MessageHeader> requestObservable (BinaryMessage msg, RequestContext ctx, long timeout) {
        synchronized (this) {

            /*
             * Submits the request on subscription and removes it from the queue on cancellation
             */
            f_2 noRequest = i.a.a.f.b.a.f;
            i.a.a.e.a noAction = i.a.a.f.b.a.c;
            // The reply is taken from the shared responses stream, the same one every received
            // message passes through.
            e_2<MessageHeader> submitted = new i_2<>(responses, new QueueSubmitter(this, msg), noRequest, noAction);
            RequestPipelineFactory pipeline;
            synchronized (this) {
                pipeline = new RequestPipelineFactory(this, ctx, timeout);
            }
            e_2<MessageHeader> filtered = submitted.f(pipeline);
            return new i_2<>(filtered, i.a.a.f.b.a.d, noRequest, new QueueRemovalTask(this, msg));
        }
    }

    /**
     * Sends {@code message} through the transport after a short delay
     *
     * @param message the message to send
     */
    public final synchronized void send(BinaryMessage message) {
        try {
            // This runs while holding the receiver's monitor, so concurrent sends are spaced at
            // least 50 ms apart. If the thread is interrupted during the sleep, the message is not
            // sent.
            Thread.sleep(50);
            decoder.send(transport, message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
