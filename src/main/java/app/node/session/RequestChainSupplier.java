/*
 * On subscription, assembles the response chain for one request over the shared message stream.
 * Messages are filtered by node id, checked for reboot and failure codes, narrowed to the expected
 * types, and bounded by a timeout. Items and errors are then reported to the owning
 * MessageReceiver through ResponseHandler and ResponseErrorHandler.
 */
package app.node.session;

import com.brivano.ls.lib.exceptions.LsReplyTimeout;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RequestChainSupplier implements Supplier {

  public final MessageReceiver owner;
  public final Flowable upstream;
  public final RequestContext session;
  public final long timeoutMillis;

  public RequestChainSupplier(MessageReceiver owner, Flowable upstream, RequestContext session,
      long timeoutMillis) {
    this.owner = owner;
    this.upstream = upstream;
    this.session = session;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final Object get() {
    MessageReceiver aTHISOwner = owner;
    Flowable aTHISUpstream = upstream;
    RequestContext session = this.session;
    long timeoutMillis = this.timeoutMillis;

    Objects.requireNonNull(aTHISOwner);
    session.getClass();
    NodeIdFilter filter = new NodeIdFilter(session);
    Objects.requireNonNull(aTHISUpstream);
    // The reboot and failure checks run before the type filter, so a failing reply ends the
    // request even when its type isn't one of the expected ones.
    Flowable filtered = (aTHISUpstream.filter(filter)).map(new RebootCheck(session))
        .map(new FailureResponseCheck(session));
    ResponseTypeFilter typeFilter = new ResponseTypeFilter(session);

    Flowable typeFiltered = filtered.filter(typeFilter);

    FilterErrorLogger errorHandler = FilterErrorLogger.INSTANCE;
    Flowable withDebugLog =
        typeFiltered.doOnError(errorHandler);
    TimeUnit unit = Timeout.UNIT;
    LsReplyTimeout timeout = new LsReplyTimeout(
        "Node didn't reply with any of " + session.types + " before timeout");
    Flowable errorSupplier = Flowable.error(timeout);
    // The timeout runs on the computation scheduler and restarts with each item. If nothing passes
    // the type filter within timeoutMillis, the stream switches to the LsReplyTimeout error.
    Flowable timeoutObservable =
        withDebugLog.timeout(timeoutMillis, unit, Schedulers.computation(), errorSupplier);

    return timeoutObservable.doOnNext(
        new ResponseHandler(aTHISOwner))
        .doOnError(new ResponseErrorHandler(aTHISOwner));
  }


}
