package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.LoraSessionMessage;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

public final class LoraJoinSessionCheck implements e_2 {
    public final BaseNode node;

    public LoraJoinSessionCheck(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        LoraSessionMessage loraJoinMessage = (LoraSessionMessage) o;
        // An active join session passes with d.a. Otherwise powerOff is requested, with
        // LsLoraSessionException chained after it.
        if (loraJoinMessage.isJoinActivated()) {
            return d.a;
        } else {
            return node.powerOff()
                    .c(new i.a.a.f.e.a.e_2(new LsLoraSessionException("Lora join session not activated")));
        }
    }
}
