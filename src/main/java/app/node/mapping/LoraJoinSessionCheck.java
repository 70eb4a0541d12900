/*
 * Checks a LoraSessionMessage: an activated join completes, otherwise the node is powered off and
 * the chain then fails with LsLoraSessionException.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;
import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.LoraSessionMessage;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

public final class LoraJoinSessionCheck implements Function {
    public final BaseNode node;

    public LoraJoinSessionCheck(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        LoraSessionMessage loraJoinMessage = (LoraSessionMessage) o;
        if (loraJoinMessage.isJoinActivated()) {
            return Completable.complete();
        } else {
            // andThen raises the session error only after powerOff completes; if powerOff itself
            // fails, that error is emitted instead.
            return node.powerOff()
                    .andThen(Completable.error(new LsLoraSessionException("Lora join session not activated")));
        }
    }
}
