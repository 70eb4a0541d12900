/*
 * On a click with samplingMode 1, shows the progress frame, saves the edge radio settings to
 * preferences and starts an Rx chain that sends node configuration. Success and error are both
 * reported back to the view model on the main thread. Any other mode leaves the click without
 * effect.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.App;
import app.setupwizard.handlers.NodeConfigFunction;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.setupwizard.handlers.RegisterRadioAuthSuccessAction;
import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class NetworkIdClickListener implements View.OnClickListener{
    public final NetworkIdFragment fragment;

    public NetworkIdClickListener(NetworkIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.viewModel.samplingMode == 1)
        {
            fragment.binding.rfFrame.setVisibility(View.GONE);
            fragment.binding.rfmFrame.setVisibility(View.VISIBLE);
            fragment.binding.progressBar.startCountdown(5000);
            ((SetupWizardActivity) fragment.hostActivity).showRetryState();

            fragment.viewModel.buildRadioConfig();
            SetupWizardViewModel viewModel = fragment.viewModel;
            // The network ID preference takes slotTime and the password preference takes the
            // encrypted nodeId. apply writes these asynchronously, without blocking the click.
            viewModel.prefs.edit().putInt("PREF_EDGE_NETWORK_ID", viewModel.slotTime)
                    .putString("PREF_EDGE_NETWORK_PASSWORD", viewModel.repository.encrypt(viewModel.nodeId))
                    .putString("PREF_RADIO_CONFIG", new Gson().toJson(viewModel.radioConfig))
                    .putBoolean("PREF_IS_RADIO_ACTIVE", true)
                    .apply();

            // If the chain does not finish within 20 seconds, timeout signals an error to
            // onEdgeConfigError. subscribeOn runs the work on the io scheduler, while observeOn
            // delivers both outcomes on the main thread.
            viewModel.disposables.add(App.createNodeGenerics()
                    .flatMapCompletable(new NodeConfigFunction(viewModel))
                    .timeout(20, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RegisterRadioAuthSuccessAction(viewModel), throwable -> {
                        viewModel.onEdgeConfigError(throwable);
                    }));
        }
    }
}
