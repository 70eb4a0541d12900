/*
 * Submits the cloud v1 login form when the view model's samplingMode is 2. It reads a server id
 * and a password from the two inputs and saves them with the radio settings to shared preferences.
 * It then runs an Rx chain that sends configuration to the nodes and afterwards registers the
 * node. The state lives in the fragment's view model, which also holds the subscription in its
 * disposables, and an error restores the form.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.setupwizard.handlers.CloudInstanceConfiguredAction;
import app.setupwizard.handlers.ErrorPrintConsumer;
import app.setupwizard.handlers.NodeSendConfigFunction;
import app.setupwizard.handlers.RegisterNodeProvider;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.util.StringBuilders;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.fragments.CloudV1LoginFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class CloudV1LoginSubmitClickListener implements View.OnClickListener {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginSubmitClickListener(CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CloudV1LoginFragment fragment = this.fragment;
    // Any other samplingMode makes this click do nothing.
    if (fragment.viewModel.samplingMode == 2) {
      // With the auto-register switch on, the form gives way to the progress section and a 5000 ms
      // countdown starts; with it off, the form stays visible during the request.
      if (fragment.binding.switchOne.isChecked()) {
        fragment.binding.sectionOne.setVisibility(View.GONE);
        fragment.binding.sectionTwo.setVisibility(View.VISIBLE);
        fragment.binding.progressBar.startCountdown(5000L);
        ((SetupWizardActivity) fragment.activity).setProgressVisible(false);
      }
      int serverId = g.a.a.a.a.I(fragment.binding.inputOne) != null
          ? Integer.parseInt(fragment.binding.inputOne.getEditText().getText().toString()) : 0;
      String password = g.a.a.a.a.I(fragment.binding.inputTwo) != null
          ? g.a.a.a.a.I(fragment.binding.inputTwo) : "";
      fragment.viewModel.loginTenantId = serverId;
      SetupWizardViewModel viewModel = fragment.viewModel;
      viewModel.cloudPassword = password;
      viewModel.autoRegister = fragment.binding.switchOne.isChecked();
      fragment.viewModel.isLoggedIn = false;
      SetupWizardViewModel model = fragment.viewModel;
      // The v1 user has an empty name and carries only the password, and the API is built from the
      // tenant id.
      CmtUser user = new CmtUser("", model.cloudPassword);
      int intValue = model.loginTenantId;
      CloudApiV1 api = new CloudApiV1(intValue);
      SharedPreferences.Editor editor = model.prefs.edit();
      Integer storedServerId = model.loginTenantId;
      // Preferences are applied before the chain starts, so they stay stored even if registration
      // fails; the password passes through repository.encrypt and the radio config is stored as
      // Gson JSON.
      editor.putInt("PREF_CLOUD_SERVER_ID", storedServerId == null ? -1 : storedServerId.intValue())
          .putString("PREF_CLOUD_SERVER_PASSWORD", model.repository.encrypt(model.cloudPassword))
          .putString("PREF_RADIO_CONFIG", new Gson().toJson(model.radioConfig)).putBoolean("PREF_IS_RADIO_ACTIVE", true)
          .putBoolean("PREF_CLOUD_IS_V2", false).apply();
      CompositeDisposable disposables = model.disposables;
      Completable configuration = App.createNodeGenerics().flatMapCompletable(new NodeSendConfigFunction(model)).doOnError(model::onCloudConfigError);
      RegisterNodeProvider provider = new RegisterNodeProvider(model, api, user);
      // Registration is deferred until configuration completes, and both steps share one 30 second
      // timeout; the work subscribes on io and results arrive on the main thread.
      disposables.add(configuration.andThen(Completable.defer(provider)).timeout(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .subscribe(new CloudInstanceConfiguredAction(model), throwable -> {
            // Errors, including a timeout, are printed, and the earlier UI swap is reversed.
            ErrorPrintConsumer.INSTANCE.accept(throwable);
            fragment.binding.sectionTwo.setVisibility(View.GONE);
            fragment.binding.sectionOne.setVisibility(View.VISIBLE);
            ((SetupWizardActivity) fragment.activity).setProgressVisible(true);
          }));
    }
  }
}
