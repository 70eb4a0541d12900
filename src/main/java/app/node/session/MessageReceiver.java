package app.node.session;

import app.dig.message.MessageHeader;
import app.radio.message.BinaryMessage;
import app.node.transport.Transport.DataListener;
import app.node.transport.Transport;

import com.brivano.ls.lib.exceptions.LsIncompleteMessage;
import com.brivano.ls.lib.exceptions.LsParsingException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.LinkedList;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.rxjava3.core.BackpressureStrategy;

/**
 * Decodes frames from the transport into one shared message stream and sends queued requests one
 * at a time, advancing the queue when a reply or an error arrives.
 */
public class MessageReceiver {

    public static final Logger LOG = LoggerFactory.getLogger(MessageReceiver.class);

    public static MessageReceiver instance;
    public final Transport transport;
    public FrameCodec decoder;

    public MessageProcessorRegistry processors;

    // 'response' variables
    public final Queue<BinaryMessage> pending = new LinkedList<>();
    public Flowable<MessageHeader> responses;

    // other variables
    public DataListener subscription;

    public MessageReceiver(final Transport transport, FrameCodec decoder, MessageProcessorRegistry registry) {
        this.transport = transport;

        this.decoder = FrameCodec.getInstance();

        this.processors = new MessageProcessorRegistry();

        final Flowable<MessageHeader> received = Flowable.create(new SubscribeHandler(this, transport), BackpressureStrategy.BUFFER)
                .publish()
                .autoConnect(0);

            // CacheWriter registers every node that is not yet in the node cache as its messages
            // pass through this stream.
            final Flowable<MessageHeader> messages = received.doOnNext(
                CacheWriter.INSTANCE
            );

            // Shared observable of received messages that requests listen to
            responses = messages
                    .compose(ResponseTransformer.INSTANCE)
                    .publish()
                    .autoConnect(0);

            // This subscription only logs each message and each error.
            responses.subscribe(GeneralSubscriber.INSTANCE, ErrorLogger.INSTANCE, () -> {});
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
            byte[] payload = decoder.decode(input);
            out = decoder.helper.parse(payload);
        } catch (MessageParser.InvalidPacketException | MessageParser.UnknownMessageException e) {
            throw new LsParsingException("Couldn't decode received message");
        }

        LOG.debug("Received message from node {} of type {}", out.getNodeId(), out.getClass().getSimpleName());
        LOG.trace("Content:\n{}", out);

        return out;
    }

    public Single<MessageHeader> request(BinaryMessage msg, RequestContext ctx) {
        // A plain request waits Timeout.SHORT, which is 1000 ms.
        return requestAndWait (msg, ctx, Timeout.SHORT.millis);
    }

    public synchronized Single<MessageHeader> requestAndWait(BinaryMessage msg, RequestContext ctx, long timeout) {
        return requestObservable(msg, ctx, timeout).firstOrError();
    }

    public Flowable<MessageHeader> requestObservable (BinaryMessage msg, RequestContext ctx, long timeout) {
        synchronized (this) {

            /*
             * Submits the request on subscription and removes it from the queue on cancellation
             */
            // The reply is taken from the shared responses stream, the same one every received
            // message passes through.
            Flowable<MessageHeader> submitted = responses.doOnSubscribe(new QueueSubmitter(this, msg));
            RequestPipelineFactory pipeline;
            synchronized (this) {
                pipeline = new RequestPipelineFactory(this, ctx, timeout);
            }
            Flowable<MessageHeader> filtered = submitted.compose(pipeline);
            return filtered.doOnCancel(new QueueRemovalTask(this, msg));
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
            // least 50 ms apart. An interrupt during the sleep means the request was cancelled:
            // the message is not sent and the interrupt status is restored.
            Thread.sleep(50);
            decoder.send(transport, message);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
