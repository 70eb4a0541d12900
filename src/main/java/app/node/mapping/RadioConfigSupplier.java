/*
 * Supplier that applies a RadioConfig to the node only when the config names a region, and
 * otherwise completes without doing anything.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class RadioConfigSupplier implements Supplier {
   public final BaseNode node;
   public final RadioConfig config;

   public RadioConfigSupplier(BaseNode node, RadioConfig config) {
      this.node = node;
      this.config = config;
   }

   @Override
   public final Object get() {
         BaseNode node = this.node;
         RadioConfig config = this.config;
         // Only a null region is skipped; any non-null region calls applyRadioConfig with the
         // whole config.
         return
                 config.getRegion() != null ?
                node.applyRadioConfig(config) :
                Completable.complete();
   }
}
