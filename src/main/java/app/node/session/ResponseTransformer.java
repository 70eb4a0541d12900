/*
 * Transformer that applies ResponseMapper to a stream. It defers the flatMap until subscription,
 * so each subscriber builds its own chain over the same upstream.
 */
package app.node.session;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import java.util.Map;

import org.reactivestreams.Publisher;

public final class ResponseTransformer implements FlowableTransformer {

  public static final ResponseTransformer INSTANCE = new ResponseTransformer();

  @Override
  public final Publisher apply(Flowable upstream) {
    Map processors = MessageProcessorRegistry.PROCESSORS;
    DeferredResponseSupplier supplier = new DeferredResponseSupplier(upstream);
    int bufferSize = Flowable.bufferSize();
    return Flowable.defer(supplier);
  }


}
