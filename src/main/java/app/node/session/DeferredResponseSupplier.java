/*
 * At subscription time, builds a Flowable that runs each upstream message through ResponseMapper,
 * which may swap it for a registered processor's result.
 */
package app.node.session;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Supplier;

public final class DeferredResponseSupplier implements Supplier {

  public final Flowable source;

  public DeferredResponseSupplier(Flowable source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    return this.source.flatMap(ResponseMapper.INSTANCE);
  }

}
