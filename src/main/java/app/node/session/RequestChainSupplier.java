package app.node.session;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;

import i.a.a.b.e_2;
import i.a.a.e.h_2;
import i.a.a.f.b.a;
import i.a.a.f.e.b.m_2;
import i.a.a.f.e.b.n_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RequestChainSupplier implements h_2 {

  public final MessageReceiver owner;
  public final e_2 upstream;
  public final RequestContext session;
  public final long timeoutMillis;

  public RequestChainSupplier(MessageReceiver owner, e_2 upstream, RequestContext session,
      long timeoutMillis) {
    this.owner = owner;
    this.upstream = upstream;
    this.session = session;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final Object get() {
    MessageReceiver aTHISOwner = owner;
    e_2 aTHISUpstream = upstream;
    RequestContext session = this.session;
    long timeoutMillis = this.timeoutMillis;

    Objects.requireNonNull(aTHISOwner);
    // Throws NullPointerException at once if session is null.
    session.getClass();
    NodeIdFilter filter = new NodeIdFilter(session);
    Objects.requireNonNull(aTHISUpstream);
    // The reboot and failure checks come before the type filter, so a health or failure response
    // raises its error even when its type is not in expectedTypes.
    e_2 filtered = (new n_2<>(aTHISUpstream, filter)).n(new RebootCheck(session))
        .n(new FailureResponseCheck(session));
    ResponseTypeFilter typeFilter = new ResponseTypeFilter(session);

    e_2 typeFiltered = new n_2<>(filtered, typeFilter);

    FilterErrorLogger errorHandler = FilterErrorLogger.INSTANCE;
    i.a.a.e.d<Object> emptyConsumer = a.d;
    i.a.a.e.a emptyAction = a.c;
    e_2 withDebugLog =
        typeFiltered.i(emptyConsumer, errorHandler, emptyAction, emptyAction);
    TimeUnit unit = Timeout.UNIT;
    // One timeout error is built per get() call, naming the expected types.
    LsReplyTimeout timeout = new LsReplyTimeout(
        "Node didn't reply with any of " + session.expectedTypes + " before timeout");
    a.i_2 errorSupplier = new a.i_2<>(timeout);
    // timeoutMillis is read in Timeout.UNIT.
    e_2 timeoutObservable =
        withDebugLog.x(timeoutMillis, unit, new m_2<>(errorSupplier), i.a.a.j.a.a_4);

    return timeoutObservable.i(
        new ResponseHandler(aTHISOwner), emptyConsumer, emptyAction, emptyAction)
        .i(emptyConsumer, new ResponseErrorHandler(aTHISOwner), emptyAction, emptyAction);
  }


}
