/*
 * Submits the cloud v2 login form. It stores the email, the password and the auto-register switch
 * state in the view model. With the switch on it starts an Rx login chain; with the switch off it
 * passes the callback the action id for the network token screen. The login subscribes on io, its
 * result lands on the main thread, and the view model's disposables hold the subscription.
 */
package app.ui.listeners;

import android.view.View;

import app.setupwizard.handlers.CloudLoginSupplier;
import app.setupwizard.handlers.ErrorPrintConsumer;
import app.setupwizard.handlers.LoginServerIdSuccessAction;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.util.StringBuilders;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class CloudV2LoginSubmitClickListener implements View.OnClickListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginSubmitClickListener(
      CloudV2LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CloudV2LoginFragment fragment = this.fragment;
    // The logged-in flag is reset before either branch runs.
    fragment.viewModel.isLoggedIn = false;
    String username = g.a.a.a.a.I(fragment.binding.inputOne) != null
        ? g.a.a.a.a.I(fragment.binding.inputOne) : "";
    String password = g.a.a.a.a.I(fragment.binding.inputTwo) != null
        ? g.a.a.a.a.I(fragment.binding.inputTwo) : "";
    SetupWizardViewModel viewModel = fragment.viewModel;
    viewModel.cloudEmail = username;
    viewModel.cloudPassword = password;
    viewModel.autoRegister = fragment.binding.switchTwo.isChecked();
    if (fragment.binding.switchTwo.isChecked()) {
      fragment.binding.sectionOne.setVisibility(View.GONE);
      fragment.binding.sectionTwo.setVisibility(View.GONE);
      // Only the third section stays visible while the login runs, with a 5000 ms countdown and
      // the activity's progress hidden.
      fragment.binding.sectionThree.setVisibility(View.VISIBLE);
      fragment.binding.progressBar.startCountdown(5000L);
      ((SetupWizardActivity) fragment.activity).setProgressVisible(false);
      SetupWizardViewModel model = fragment.viewModel;
      CmtUser user = new CmtUser(model.cloudEmail, model.cloudPassword);
      // A new CloudApiV2 replaces the view model's API before login; the supplier is deferred, so
      // it runs only when the chain is subscribed.
      model.cloudApi = new CloudApiV2();
      CompositeDisposable disposables = model.disposables;
      CloudLoginSupplier supplier = new CloudLoginSupplier(model, user);
      disposables.add(Completable.defer(supplier).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .subscribe(new LoginServerIdSuccessAction(model), ErrorPrintConsumer.INSTANCE));
    } else {
      fragment.callback.f(R.id.action_cloudV2LoginFragment_to_cloudV2NetworkTokenFragment);
    }
  }
}
