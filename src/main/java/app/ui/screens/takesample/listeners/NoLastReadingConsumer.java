/*
 * Error callback for a reactive chain that only logs the failure's message as a warning. It holds
 * no state, so one shared INSTANCE serves every caller.
 */
package app.ui.screens.takesample.listeners;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class NoLastReadingConsumer implements Consumer {
  public static final NoLastReadingConsumer INSTANCE = new NoLastReadingConsumer();

  @Override
  public final void accept(Object value) {
    Throwable ex = (Throwable) value;
    Timber.w("Node has no last reading available : %s", ex.getMessage());
  }
}
