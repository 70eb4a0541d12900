package app.downloaddata;

import p.a.a;

public final class ThrowableLogger implements
    i.a.a.e.d {

  /**
   * Shared stateless instance; accept casts its argument to Throwable before forwarding it.
   */
  public static final ThrowableLogger INSTANCE = new ThrowableLogger();

  public ThrowableLogger() {
  }

  @Override // i.a.a.e.d
  public final void accept(Object obj) {
    Throwable throwable = (Throwable) obj;
    a.d.d(throwable);
  }
}
