/*
 * Decides whether a LoRa join must be confirmed: a join message reporting zero activation
 * completes at once, otherwise radio status is read and checked by LoraJoinSessionCheck.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.OutLoraJoinMessage;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

public final class LoraSessionCheck2 implements Function {
    public final BaseNode node;

    public LoraSessionCheck2(BaseNode node) {
        this.node = node;
    }

    @Override
    public final Object apply(Object o) {
        OutLoraJoinMessage loraJoinMessage = (OutLoraJoinMessage) o;
        if(loraJoinMessage.isActivationZero()){
            return Completable.complete();
        }

        // Each failure goes to RetryDelayFunction, and any resubscription requests radio status
        // again.
        return node.getRadioStatus()
                .flatMapCompletable(new LoraJoinSessionCheck(node))
                .retryWhen(RetryDelayFunction.INSTANCE);
    }
}
