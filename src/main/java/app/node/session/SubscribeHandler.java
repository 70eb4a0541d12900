/*
 * Source of the incoming message Flowable. On each subscription it installs a
 * BinaryMessageListener on the transport and also stores that listener in the receiver's
 * subscription field, so decoded frames reach this subscriber's emitter.
 */
package app.node.session;

import app.node.transport.Transport;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeHandler implements FlowableOnSubscribe {

  public final MessageReceiver owner;
  public final Transport emitter;

  public SubscribeHandler(MessageReceiver owner, Transport emitter){
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void subscribe(FlowableEmitter s) {
    MessageReceiver clientMessageReceiver = owner;
    Transport finalConnection = emitter;

    Objects.requireNonNull(clientMessageReceiver);
    MessageReceiver.LOG.debug("Created a new observable thread - {}", Thread.currentThread().getName());

    finalConnection.setListener(clientMessageReceiver.subscription = new BinaryMessageListener(
        clientMessageReceiver, s));
    ReceiverCanceller canceller = new ReceiverCanceller(clientMessageReceiver, finalConnection);
    // Cancelling the subscription runs ReceiverCanceller with the same receiver and transport.
    s.setCancellable(canceller);
  }
}
