/*
 * Stateless Consumer, shared through INSTANCE, that casts its argument to Throwable and logs it
 * with Timber at error level; an argument of any other type fails the cast.
 */
package app.downloaddata;

import timber.log.Timber;

public final class ThrowableLogger implements
    io.reactivex.rxjava3.functions.Consumer {

  public static final ThrowableLogger INSTANCE = new ThrowableLogger();

  public ThrowableLogger() {
  }

  @Override // i.a.a.e.d
  public final void accept(Object obj) {
    Throwable throwable = (Throwable) obj;
    Timber.e(throwable);
  }
}
