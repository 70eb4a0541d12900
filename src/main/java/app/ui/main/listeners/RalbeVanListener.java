/*
 * Menu click handler that requests the node's radio configuration on the io scheduler and writes
 * the result to radioConfigState with setValue. setValue needs the main thread, which is why
 * delivery is moved there with observeOn.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RalbeVanListener implements View.OnClickListener {

    public final NodeMenuList m;

    public RalbeVanListener(NodeMenuList m) {
        this.m = m;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel viewModel = m.activity.viewModel;
        // Tied to the view model's disposables; the configuration goes to radioConfigState and
        // failures go to ErrorGettingRadioConfigConsumer.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMap(Node::getRadioConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.radioConfigState::setValue, new ErrorGettingRadioConfigConsumer(viewModel)));
    }
}
