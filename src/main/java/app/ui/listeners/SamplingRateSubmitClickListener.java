package app.ui.listeners;

import android.view.View;

import app.setupwizard.handlers.RadioConfigErrorConsumer;
import app.setupwizard.handlers.RadioConfigFunction;
import app.setupwizard.handlers.RadioConfigSetAction;
import app.setupwizard.handlers.RadioOffConfigErrorConsumer;
import app.setupwizard.handlers.RadioOffFunction;
import app.setupwizard.handlers.RadioOffSuccessAction;
import app.setupwizard.handlers.SamplingRateErrorConsumer;
import app.setupwizard.handlers.SamplingRateFunction;
import app.setupwizard.handlers.SamplingRateSetAction;
import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.nodes.Node;

public final class SamplingRateSubmitClickListener implements View.OnClickListener {
  public final SamplingRateFragment fragment;

  public SamplingRateSubmitClickListener(
      SamplingRateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    SamplingRateFragment fragment = this.fragment;
    SetupWizardViewModel viewModel = fragment.viewModel;
    // Any radio type other than 0 sends the radio config to the node first.
    if (viewModel.radioType != 0) {
      viewModel.disposables.c(App.getNode().g(new RadioConfigFunction(viewModel)).m(i.a.a.j.a.b_3).i(i.a.a.a.a.b.a())
          .k(new RadioConfigSetAction(viewModel), new RadioConfigErrorConsumer(viewModel)));
    }
    // With a radio, the rate is saved and then sent to the node; the sampling rate handlers report
    // the outcome.
    if (viewModel.radioType != 0) {
      // The rate is stored before the node request starts, so it stays stored even if the request
      // fails.
      viewModel.preferences.edit().putInt("PREF_SAMPLING_RATE", viewModel.samplingRate).apply();
      viewModel.disposables.c(App.getNode().g(new SamplingRateFunction(viewModel)).m(i.a.a.j.a.b_3).i(i.a.a.a.a.b.a())
          .k(new SamplingRateSetAction(viewModel), new SamplingRateErrorConsumer(viewModel)));
    } else {
      // Radio type 0 saves the rate and marks the radio inactive instead.
      viewModel.preferences.edit().putInt("PREF_SAMPLING_RATE", viewModel.samplingRate).putBoolean("PREF_IS_RADIO_ACTIVE", false).apply();
      // Node::disableRadio and RadioOffFunction are chained here, with their own success and error
      // handlers.
      viewModel.disposables.c(App.getNode().g(Node::disableRadio).c(App.getNode().g(new RadioOffFunction(viewModel))).i(i.a.a.a.a.b.a()).m(i.a.a.j.a.b_3)
          .k(new RadioOffSuccessAction(viewModel), new RadioOffConfigErrorConsumer(viewModel)));
    }
    // For radio type 0 this click does not navigate; only radio setups go to the node configured
    // screen.
    if (fragment.viewModel.radioType != 0) {
      ((SetupWizardActivity) fragment.host)
          .navigateWithTitle(R.string.setup_wizard, R.id.action_samplingRateFragment_to_nodeConfiguredFragment);
    }
  }
}
