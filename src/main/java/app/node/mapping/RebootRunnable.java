package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.node.session.Timeout;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

public final class RebootRunnable implements Action {
    public final BaseNode node;

    public RebootRunnable(BaseNode node) {
        this.node = node;
    }

    @Override
    public final void run() {
        // IgnoreResultMapper drops the status value before the timeout step and RebootResultMapper,
        // so only completion reaches run().
        Completable reboot = node.getNodeStatus(false)
                .retry()
                .flatMapCompletable(IgnoreResultMapper.INSTANCE)
                .timeout(Timeout.REBOOT.millis, Timeout.UNIT)
                .doOnComplete(new RebootResultMapper(node));
        // Block until the reboot sequence has finished
        reboot.blockingAwait();
    }
}
