/*
 * Transformer that wraps an incoming message Flowable in the response chain for one RequestContext
 * and timeout. Flowable.defer waits until subscription to build that chain through
 * RequestChainSupplier. Each subscriber therefore gets its own filters and its own timeout clock.
 */
package app.node.session;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import java.util.Objects;

import org.reactivestreams.Publisher;

public final class RequestPipelineFactory implements FlowableTransformer {

  public final MessageReceiver owner;
  public final RequestContext command;
  public final long timeoutMillis;

  public RequestPipelineFactory(MessageReceiver owner, RequestContext session, long timeoutMillis) {
    this.owner = owner;
    this.command = session;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final Publisher apply(Flowable upstream) {
    MessageReceiver aTHISOwner = owner;
    RequestContext aTHISCommand = command;
    long aTHISTimeoutMillis = timeoutMillis;

    Objects.requireNonNull(aTHISOwner);
    RequestChainSupplier supplier =
        new RequestChainSupplier(aTHISOwner, upstream, aTHISCommand, aTHISTimeoutMillis);
    int bufferSize = Flowable.bufferSize();
    return Flowable.defer(supplier);
  }
}
