package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.DigReadings;
import app.dig.message.MessageHeader;
import app.node.session.RequestContext;
import app.radio.message.SampleNowMessage;

import i.a.a.e.d;
import i.a.a.f.b.a;
import i.a.a.f.e.b.z;

public final class SensorScanFunction implements i.a.a.e.e_2 {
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
      // The timeout is multiplied by 1000, so 30 becomes 30000; above 2,147,483 it overflows int,
      // and null throws.
      i.a.a.b.e_2 replies = node.getNodeConnection()
              .sendAndCollect(
                      new SampleNowMessage(),
                      settings,
                      timeoutSeconds.intValue() * 1000
              );
      i.a.a.b.e_2 guardedReplies = new z<>(replies, new ReplyTimeoutHandler(node));
      // Every reply is passed to node.onMessageReceived.
      d onMessage = (d<MessageHeader>) message -> node.onMessageReceived(message);
      d onError = a.d;
      i.a.a.e.a noAction = a.c;
      // The predicate casts each reading to DigReadings and tests isEndOfTransmission.
      i.a.a.b.e_2 readings = guardedReplies
              .i(onMessage, onError, noAction, noAction)
              .d(DigReadings.class)
              .v(reading -> ((DigReadings) reading).isEndOfTransmission());
      return new i.a.a.f.e.b.v<>(readings);
   }
}
