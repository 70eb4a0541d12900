package app.node.session;

import app.core.transport.Connection;

import i.a.a.b.f_2;
import i.a.a.b.g_2;
import i.a.a.f.a.a;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeHandler implements g_2 {

  public final MessageReceiver owner;
  public final Connection emitter;

  public SubscribeHandler(MessageReceiver owner, Connection emitter){
    this.owner = owner;
    this.emitter = emitter;
  }

  @Override
  public final void a(f_2 s) {
    MessageReceiver clientMessageReceiver = owner;
    Connection finalConnection = emitter;

    Objects.requireNonNull(clientMessageReceiver);
    MessageReceiver.LOG.d("Created a new observable thread - {}", Thread.currentThread().getName());

    // Incoming data is routed through a BinaryMessageListener bound to s. That listener is also
    // kept in subscription on the receiver.
    finalConnection.setListener(clientMessageReceiver.subscription = new BinaryMessageListener(
        clientMessageReceiver, s));
    ReceiverCanceller canceller = new ReceiverCanceller(clientMessageReceiver, finalConnection);
    i.a.a.f.e.b.d.a baseEmitter = (i.a.a.f.e.b.d.a) s;
    a disposable = new a(canceller);
    // Attach the canceller to the emitter, disposing it at once if the emitter is already disposed
    AtomicReference serial = baseEmitter.c_3;
    i.a.a.c.b current;
    // Retry until the slot is swapped with no other thread changing it between get and
    // compareAndSet.
    do {
      current = (i.a.a.c.b) serial.get();
      if (current == i.a.a.f.a.b.DISPOSED) {
        disposable.i();
        return;
      }
    } while (!serial.compareAndSet(current, disposable));
    // The value displaced from the slot is passed to i() only after the swap succeeds.
    if (current != null) {
      current.i();
    }
  }
}
