package app.ui.screens.takesample.listeners;

import i.a.a.e.d;

import p.a.a;

public final class NoLastReadingConsumer implements d {
  public static final NoLastReadingConsumer INSTANCE = new NoLastReadingConsumer();

  /**
   * The consumer is stateless, so one shared instance serves all uses. The throwable must be
   * non-null.
   */
  @Override
  public final void accept(Object value) {
    Throwable ex = (Throwable) value;
    a.d.o("Node has no last reading available : %s", ex.getMessage());
  }
}
