/*
 * Requests an immediate sample from a node and returns a Single of the last DigReadings reply.
 * Replies come from requestObservable with the given timeout, fall back to ReplyTimeoutHandler on
 * error, are each handed to node.handleReply, and stop at the first complete reading.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.DigReadings;
import app.dig.message.MessageHeader;
import app.node.session.RequestContext;
import app.radio.message.SampleNowMessage;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

public final class SensorScanFunction implements Function {
   public final BaseNode node;
   public final RequestContext settings;

   public SensorScanFunction(BaseNode node, RequestContext settings) {
      this.node = node;
      this.settings = settings;
   }

   @Override
   public final Object apply(Object value) {
      BaseNode node = this.node;
      RequestContext settings = this.settings;
      Integer timeoutSeconds = (Integer) value;
      // The Integer is in seconds and is converted to milliseconds, so 30 becomes 30000.
      Flowable replies = node.getNodeConnection()
              .requestObservable(
                      new SampleNowMessage(),
                      settings,
                      timeoutSeconds.intValue() * 1000
              );
      // onErrorResumeNext hands any request error to ReplyTimeoutHandler, whose returned stream
      // replaces the failed one.
      Flowable guardedReplies = replies.onErrorResumeNext(new ReplyTimeoutHandler(node));
      Consumer onMessage = (Consumer<MessageHeader>) message -> node.handleReply(message);
      // takeUntil still emits the complete reading before it stops, so that reading is the last
      // item.
      Flowable readings = guardedReplies
              .doOnNext(onMessage)
              .cast(DigReadings.class)
              .takeUntil((Predicate) reading -> ((DigReadings) reading).isComplete());
      // If the stream ends with no item, lastOrError signals NoSuchElementException.
      return readings.lastOrError();
   }
}
