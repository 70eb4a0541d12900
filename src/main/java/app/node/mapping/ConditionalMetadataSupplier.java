package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import i.a.a.f.e.a.d;

public final class ConditionalMetadataSupplier implements i.a.a.e.h_2 {
    public final BaseNode node;
    public final boolean uploadConfigurationEnabled;

    public ConditionalMetadataSupplier(BaseNode node, boolean uploadConfigurationEnabled) {
        this.node = node;
        this.uploadConfigurationEnabled = uploadConfigurationEnabled;
    }

    @Override
    public final Object get() {
        BaseNode node = this.node;
        boolean enabled = this.uploadConfigurationEnabled;
        // powerOff is called only when the flag is true, and only at get() time, never at
        // construction.
        return enabled
                ? node.powerOff() : d.a;
    }
}
