package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import i.a.a.e.h_2;

public final class ConnectionStateGetter implements h_2 {
    public final BaseNode node;

    public ConnectionStateGetter(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object get() {
        // The status reply is mapped through ConstantResultMapper; false is passed to
        // getNodeStatus.
        return node.getNodeStatus(false)
                .g(ConstantResultMapper.INSTANCE);
    }
}
