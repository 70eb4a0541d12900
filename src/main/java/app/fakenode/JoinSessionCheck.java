/*
 * Maps a LoRa session message to a Completable. It completes at once if the join is activated;
 * otherwise it powers the node off and then fails with LsLoraSessionException.
 */
package app.fakenode;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import app.dig.message.LoraSessionMessage;

public final class JoinSessionCheck implements io.reactivex.rxjava3.functions.Function {
    public final FakeNode node;

    public JoinSessionCheck(FakeNode node) {
        this.node = node;
    }

    @Override
    public Object apply(Object obj) {
        FakeNode node = this.node;
        LoraSessionMessage message = (LoraSessionMessage)obj;
        return message.isJoinActivated()
            ? io.reactivex.rxjava3.core.Completable.complete()
            : node.powerOff().andThen(io.reactivex.rxjava3.core.Completable.error(new LsLoraSessionException("Lora join session not activated")));
    }
}
