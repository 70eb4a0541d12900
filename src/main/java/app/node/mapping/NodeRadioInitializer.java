/*
 * Sends radio settings to a node in the format its radio mode expects and returns a Completable
 * for the outcome. In V2 mode the whole RadioConfig goes into a RadioSetupMessage; otherwise each
 * setting is packed into the payload of an Eu868DefaultsMessage. The request uses the stored
 * RequestContext, and OkResultMapperThree maps its reply.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioMAC;
import com.brivano.ls.lib.nodes.BaseNode;

import app.node.session.RequestContext;
import app.radio.message.BinaryMessage;
import app.radio.message.Eu868DefaultsMessage;
import app.radio.message.RadioSetupMessage;
import io.reactivex.rxjava3.functions.Function;

public final class NodeRadioInitializer implements Function {
   public final BaseNode node;
   public final RadioConfig radioConfig;
   public final RequestContext settings;

   public NodeRadioInitializer(BaseNode node, RadioConfig radioConfig, RequestContext settings) {
      this.node = node;
      this.radioConfig = radioConfig;
      this.settings = settings;
   }

   @Override
   public final Object apply(Object value) {
      BaseNode node = this.node;
      RadioConfig radioConfig = this.radioConfig;
      RequestContext settings = this.settings;
      Boolean isRadioModeV2 = (Boolean) value;

      BinaryMessage message;
      if (isRadioModeV2) {
         message = new RadioSetupMessage(radioConfig);
      } else {
         // Packs each radio setting into its own field of the message
         Eu868DefaultsMessage defaults = new Eu868DefaultsMessage();
         // message is assigned before the setBits calls, which then fill that same object in
         // place.
         message = defaults;
         // The short cast keeps only the low 16 bits of the tx power.
         defaults.payload.setBits(24, 8, (short) radioConfig.getTxPower());
         // This field is always written as 1, whatever the config holds.
         defaults.payload.setBits(17, 1, (byte) 1);
         // Each boolean setting becomes 1 or 0 before it is written.
         defaults.payload.setBits(18, 1, (byte) (radioConfig.isAdrEnabled() ? 1 : 0));
         defaults.payload.setBits(19, 1, (byte) (radioConfig.isConfirmedMsg() ? 1 : 0));
         RadioMAC.VERSIONS versions = radioConfig.getMacVersion();
         // The MAC version enum goes through RadioMAC.getMacByte instead of being cast directly.
         defaults.payload.setBits(12, 4, RadioMAC.getMacByte(versions));
         defaults.payload.setBits(16, 1, (byte) (radioConfig.isPublicNetwork() ? 1 : 0));
         // The byte cast wraps values above 127, so a spreading factor of 200 becomes -56.
         defaults.payload.setBits(20, 4, (byte) radioConfig.getSpreadFactor());
      }

      return node.getNodeConnection()
              .request(message, settings)
              .flatMapCompletable(new OkResultMapperThree(node));
   }
}
