package app.node.session;

import i.a.a.b.e_2;
import i.a.a.b.i_2;

import java.util.Objects;

import n.c.a;

/**
 * Hands upstream, session and timeout to a RequestChainSupplier, which builds the filter and
 * timeout chain in get().
 */
public final class RequestPipelineFactory implements i_2 {

  public final MessageReceiver owner;
  public final RequestContext command;
  public final long timeoutMillis;

  public RequestPipelineFactory(MessageReceiver owner, RequestContext session, long timeoutMillis) {
    this.owner = owner;
    this.command = session;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final a a(e_2 upstream) {
    MessageReceiver aTHISOwner = owner;
    RequestContext aTHISCommand = command;
    long aTHISTimeoutMillis = timeoutMillis;

    Objects.requireNonNull(aTHISOwner);
    RequestChainSupplier supplier =
        new RequestChainSupplier(aTHISOwner, upstream, aTHISCommand, aTHISTimeoutMillis);
    int bufferSize = e_2.b_3;
    return new i.a.a.f.e.b.e_2<>(supplier);
  }
}
