package app.node.session;

import i.a.a.b.e_2;
import i.a.a.e.h_2;

public final class DeferredResponseSupplier implements h_2 {

  public final e_2 source;

  public DeferredResponseSupplier(e_2 source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // Applies ResponseMapper to source again on every get() call.
    return this.source.l(ResponseMapper.INSTANCE);
  }

}
