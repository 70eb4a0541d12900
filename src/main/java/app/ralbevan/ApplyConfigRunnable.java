/*
 * Runs once a new radio configuration has reached the node and, when asked to, starts the link
 * check test on it. The link check reads replies until three margins have been gathered. The reply
 * mapper, the result publisher and the error handler share one counter and one margin list. Node
 * work runs on the IO scheduler, and results arrive on the main thread.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApplyConfigRunnable implements Action {

    public final RalbeVanViewModel viewModel;
    public final boolean runTest;

    public ApplyConfigRunnable(final RalbeVanViewModel viewModel, final boolean runTest) {
        this.viewModel = viewModel;
        this.runTest = runTest;
    }

    @Override
    public void run() {
        timber.log.Timber.i("Configuration for SF %s set.", new Object[]{String.valueOf(viewModel.config.getSpreadFactor())});

        // With runTest false, only the log line is written; handleLinkCheckError passes false when
        // it restores the initial spread factor.
        if (runTest) {
            viewModel.spreadFactorProgress.setValue(viewModel.config.getSpreadFactor());
            final AtomicInteger counter = new AtomicInteger(0);
            final List<Integer> responses = new ArrayList<>();
            // A failed read starts again from node creation whenever RetryPredicate accepts the
            // error.
            final Single<List<Integer>> linkCheckReplies = App.createNodeGenerics().flatMap(Node::getNodeSettings)
                    .retry(Long.MAX_VALUE, new RetryPredicate(viewModel, responses))
                    .flatMap(new NodeReplyMapper(counter, responses))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // repeatUntil resubscribes after each success, so each round appends one margin and
            // the third ends the stream.
            viewModel.disposables.add(linkCheckReplies.toFlowable().repeatUntil(() -> responses.size() >= 3)
                    .subscribe(new ResultPublisher(viewModel, responses, counter),
                            given0 -> viewModel.onLinkCheckError(responses, counter, given0),
                            () -> {}));
        }
    }
}
