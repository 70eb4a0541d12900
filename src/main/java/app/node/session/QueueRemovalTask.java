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
    synchronized (msgReceiver.pending) {
      msgReceiver.pending.remove(submitted);
    }
  }
}
