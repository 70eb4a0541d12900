/*
 * Submit handler for the node Id form. It marks the view model busy and starts the change as an
 * RxJava chain held in the view model's disposables. It then swaps in the progress fragment at
 * once, without waiting for the result.
 */
package app.ui.changenodeid;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.changenodeid.ChangeNodeIdFragment;
import com.brivano.loadsensing.app.ui.screens.changenodeid.ChangeNodeIdPerformingFragment;

/**
 * Listener for submit button - starts node Id change.
 */
public final class ChangeNodeIdSubmitListener implements View.OnClickListener {

    public final ChangeNodeIdFragment fragment;

    public ChangeNodeIdSubmitListener(final ChangeNodeIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {

        final ChangeNodeIdViewModel viewModel = fragment.viewModel;
        final int newNodeId = fragment.newNodeId;
        viewModel.inProgress = true;
        // The chain creates the node and requests the change through NodeIdSetter. subscribeOn
        // runs the work on the io scheduler, and observeOn delivers NodeIdChangeRunnable or
        // ChangeNodeIdErrorHandler on the main thread, where LiveData setValue must run.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMapCompletable(new NodeIdSetter(newNodeId))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new NodeIdChangeRunnable(viewModel, newNodeId),
                        new ChangeNodeIdErrorHandler(viewModel))
        );

        fragment.fragmentNavigator.replaceFragmentForward(new ChangeNodeIdPerformingFragment(), R.id.fcv_change_node_id);
    }
}
