package app.node.session;

import app.radio.message.BinaryMessage;

import io.reactivex.rxjava3.functions.Action;

public final class QueueRemovalTask implements Action {

  public final MessageReceiver owner;
  public final BinaryMessage pending;

  public QueueRemovalTask(MessageReceiver owner, BinaryMessage pending){
    this.owner = owner;
    this.pending = pending;
  }

  @Override
  public final void run()  {
    MessageReceiver msgReceiver = owner;
    BinaryMessage submitted = pending;
    // Removal takes the same lock QueueSubmitter holds while checking and adding, so its empty
    // check stays consistent.
    BinaryMessage next = null;
    synchronized (msgReceiver.pending) {
      // A request cancelled at the head of the queue was the one in flight: the line moves on as
      // in sendNext, so the request behind it is sent rather than left waiting.
      if (msgReceiver.pending.peek() == submitted) {
        msgReceiver.pending.remove();
        next = msgReceiver.pending.peek();
      } else {
        msgReceiver.pending.remove(submitted);
      }
    }
    if (next != null) {
      msgReceiver.send(next);
    }
  }
}
