/*
 * Submits the sampling rate step. With a nonzero samplingMode it saves the rate and starts two
 * separate Rx chains, one applying RegisterNodeFunction to each node and one setting the sample
 * rate, then navigates to the node-configured screen. With samplingMode 0 it saves the rate with
 * the radio marked inactive, then disables the radio and sets the rate in one chain. The view
 * model's disposables hold each chain.
 */
package app.ui.listeners;

import android.view.View;

import app.setupwizard.handlers.RegisterNodeFunction;
import app.setupwizard.handlers.RadioOffConfigErrorConsumer;
import app.setupwizard.handlers.RadioOffSuccessAction;
import app.setupwizard.handlers.SamplingRateFailureHandler;
import app.setupwizard.handlers.SamplingRateLogger;
import app.setupwizard.handlers.SendSlotTimeErrorConsumer;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.setupwizard.handlers.SlotTimeSetAction;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
    // This chain and the next are subscribed separately, so neither waits for the other and each
    // reports success or failure through its own handlers.
    if (viewModel.samplingMode != 0) {
      viewModel.disposables.add(App.createNodeGenerics().flatMapCompletable(new RegisterNodeFunction(viewModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SlotTimeSetAction(viewModel), new SendSlotTimeErrorConsumer(viewModel)));
    }
    if (viewModel.samplingMode != 0) {
      // The rate is written to preferences before the node request, so it stays stored even if
      // setSampleRate fails.
      viewModel.prefs.edit().putInt("PREF_SAMPLING_RATE", viewModel.samplingRate).apply();
      viewModel.disposables.add(App.createNodeGenerics().flatMapCompletable(node -> node.setSampleRate(viewModel.samplingRate)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SamplingRateLogger(viewModel), new SamplingRateFailureHandler(viewModel)));
    } else {
      // No navigation follows in this branch, because the final check also requires a nonzero
      // samplingMode.
      viewModel.prefs.edit().putInt("PREF_SAMPLING_RATE", viewModel.samplingRate).putBoolean("PREF_IS_RADIO_ACTIVE", false).apply();
      // Node::disableRadio is chained with setSampleRate here, with their own success and error
      // handlers.
      viewModel.disposables.add(App.createNodeGenerics().flatMapCompletable(Node::disableRadio).andThen(App.createNodeGenerics().flatMapCompletable(node -> node.setSampleRate(viewModel.samplingRate))).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .subscribe(new RadioOffSuccessAction(viewModel), new RadioOffConfigErrorConsumer(viewModel)));
    }
    // Navigation happens right after subscribing and does not wait for either chain to finish.
    if (fragment.viewModel.samplingMode != 0) {
      ((SetupWizardActivity) fragment.hostActivity)
          .showMessageAndNavigate(R.string.setup_wizard, R.id.action_samplingRateFragment_to_nodeConfiguredFragment);
    }
  }
}
