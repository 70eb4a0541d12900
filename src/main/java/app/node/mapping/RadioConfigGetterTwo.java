/*
 * Returns the node's applyRadioConfig call only when the stored config has a region; with a null
 * region it returns an immediately completed Completable and the node is not touched.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.nodes.BaseNode;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Completable;

public final class RadioConfigGetterTwo implements Supplier {
    public final BaseNode node;
    public final RadioConfig radioConfig;

    public RadioConfigGetterTwo(BaseNode node, RadioConfig radioConfig) {
        this.node = node;
        this.radioConfig = radioConfig;
    }

    @Override
    public final Object get() {
        return radioConfig.getRegion() != null
                ? node.applyRadioConfig(radioConfig) : Completable.complete();
    }
}
