package app.node.session;

import i.a.a.b.e_2;
import i.a.a.b.i_2;

import java.util.Map;

import n.c.a;

public final class ResponseTransformer implements i_2 {

  public static final ResponseTransformer INSTANCE = new ResponseTransformer();

  /**
   * Each upstream message is mapped through ResponseMapper by a DeferredResponseSupplier.
   */
  @Override
  public final a a(e_2 upstream) {
    Map processors = MessageProcessorRegistry.PROCESSORS;
    DeferredResponseSupplier supplier = new DeferredResponseSupplier(upstream);
    int bufferSize = e_2.b_3;
    return new i.a.a.f.e.b.e_2<>(supplier);
  }


}
