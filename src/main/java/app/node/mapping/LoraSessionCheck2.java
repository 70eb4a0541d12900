package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.OutLoraJoinMessage;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

public final class LoraSessionCheck2 implements e_2 {
    public final BaseNode node;

    public LoraSessionCheck2(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        OutLoraJoinMessage loraJoinMessage = (OutLoraJoinMessage) o;
        // A zero activation ends here with d.a. Otherwise the radio status is checked by
        // LoraJoinSessionCheck, with RetryDelayFunction attached.
        if(loraJoinMessage.isActivationZero()){
            return d.a;
        }

        return node.getRadioStatus()
                .g(new LoraJoinSessionCheck(node))
                .j(RetryDelayFunction.INSTANCE);
    }
}
