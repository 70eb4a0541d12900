/*
 * Sends a default radio setup to a node, choosing the message type from the Boolean it receives,
 * and maps the reply through OkResultMapperFive into a Completable.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.node.session.RequestContext;
import app.radio.message.BinaryMessage;
import app.radio.message.Eu868DefaultsMessage;
import app.radio.message.RadioSetupMessage;
import io.reactivex.rxjava3.functions.Function;

public final class RadioModeInitializer implements Function {
   public final BaseNode node;
   public final RequestContext settings;

   public RadioModeInitializer(BaseNode node, RequestContext settings) {
      this.node = node;
      this.settings = settings;
   }

   @Override
   public final Object apply(Object value) {
      BaseNode node = this.node;
      RequestContext settings = this.settings;
      // A null Boolean fails when it is unboxed below.
      Boolean shouldInitialize = (Boolean) value;

      BinaryMessage message;
      // true selects a RadioSetupMessage and false an Eu868DefaultsMessage, both built with
      // no-argument constructors, unlike NodeRadioInitializer, which fills them from a
      // RadioConfig.
      if (shouldInitialize.booleanValue()) {
         message = new RadioSetupMessage();
      } else {
         message = new Eu868DefaultsMessage();
      }

      return node
              .getNodeConnection()
              .request(message, settings)
              .flatMapCompletable(new OkResultMapperFive(node));
   }
}
