package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.App;
import app.setupwizard.handlers.NodeConfigFunction;
import app.setupwizard.handlers.RadioSetupViewModel;
import app.setupwizard.handlers.RegisterRadioAuthSuccessAction;
import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import java.util.concurrent.TimeUnit;

public final class NetworkIdClickListener implements View.OnClickListener{
    public final NetworkIdFragment fragment;

    public NetworkIdClickListener(NetworkIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.viewModel.radioType == 1)
        {
            fragment.binding.nextButton.setVisibility(View.GONE);
            fragment.binding.progressLayout.setVisibility(View.VISIBLE);
            fragment.binding.loadingView.c(5000);
            ((SetupWizardActivity) fragment.hostActivity).showRetryState();

            fragment.viewModel.buildRadioConfig();
            RadioSetupViewModel viewModel = fragment.viewModel;
            viewModel.preferences.edit().putInt("PREF_EDGE_NETWORK_ID", viewModel.networkId)
                    .putString("PREF_EDGE_NETWORK_PASSWORD", viewModel.cipher.encrypt(viewModel.networkPassword))
                    .putString("PREF_RADIO_CONFIG", new g.f.c.k_2().k(viewModel.radioConfig))
                    .putBoolean("PREF_IS_RADIO_ACTIVE", true)
                    .apply();

            viewModel.disposables.c(App.createNodeGenerics()
                    .g(new NodeConfigFunction(viewModel))
                    .n(20, TimeUnit.SECONDS)
                    .i(i.a.a.a.a.b.a())
                    .m(i.a.a.j.a.b_3)
                    .k(new RegisterRadioAuthSuccessAction(viewModel), throwable -> {
                        viewModel.onEdgeConfigError(throwable);
                    }));
        }
    }
}
