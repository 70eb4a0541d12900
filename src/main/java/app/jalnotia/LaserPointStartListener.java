/*
 * Start handler on the JalnoTiaFragment screen. It sets pointingEnabled to FALSE before sending
 * the request, then casts the node to Laser and applies the selected mode through
 * JalnoTiaModeFunction on the io scheduler. Results come back on the main thread, where
 * JalnoTiaCompleteAction or JalnoTiaErrorConsumer posts to errorResult. A node that is not a Laser
 * fails the cast, and that error reaches JalnoTiaErrorConsumer.
 */
package app.jalnotia;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;
import com.brivano.ls.lib.nodes.laser.Laser;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class LaserPointStartListener implements View.OnClickListener {

    public final JalnoTiaFragment f;

    public LaserPointStartListener(JalnoTiaFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        JalnoTiaViewModel viewModel = f.viewModel;
        viewModel.pointingEnabled.setValue(Boolean.FALSE);
        viewModel.disposables.add(
                App.createNodeGenerics().cast(Laser.class)
                        .flatMapCompletable(new JalnoTiaModeFunction(viewModel))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new JalnoTiaCompleteAction(viewModel),
                                new JalnoTiaErrorConsumer(viewModel)));
    }
}
