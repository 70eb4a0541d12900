/*
 * Runs when the request stream is subscribed. It adds the message to the owner's pending queue and
 * sends it at once only if the queue was empty; otherwise the message waits behind the entries
 * already queued.
 */
package app.node.session;

import app.radio.message.BinaryMessage;

import io.reactivex.rxjava3.functions.Consumer;

import org.reactivestreams.Subscription;

public final class QueueSubmitter implements Consumer {

  public final MessageReceiver owner;
  public final BinaryMessage pending;

  public QueueSubmitter(MessageReceiver owner, BinaryMessage pending) {
    this.owner = owner;
    this.pending = pending;
  }

  @Override
  public final void accept(Object object) {
    Subscription subscription = (Subscription) object;
    MessageReceiver aTHISOwner = owner;
    BinaryMessage binMsg = pending;

    boolean sendNow;
    // The emptiness check and the add share one lock, so two subscribers can't both see an empty
    // queue and send together.
    synchronized (aTHISOwner.pending) {
      sendNow = aTHISOwner.pending.isEmpty();
      aTHISOwner.pending.add(binMsg);
    }

    if (sendNow) {
      aTHISOwner.send(binMsg);
    }
  }
}
