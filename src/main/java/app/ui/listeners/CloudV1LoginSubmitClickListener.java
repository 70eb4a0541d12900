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

import java.util.concurrent.TimeUnit;

public final class CloudV1LoginSubmitClickListener implements View.OnClickListener {
  public final CloudV1LoginFragment fragment;

  public CloudV1LoginSubmitClickListener(CloudV1LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CloudV1LoginFragment fragment = this.fragment;
    // Only radio type 2 submits; for any other type the click does nothing.
    if (fragment.viewModel.radioType == 2) {
      // With auto-register checked, the form is swapped for a progress view and wizard navigation
      // is locked while the request runs.
      if (fragment.binding.autoRegisterCheckBox.isChecked()) {
        fragment.binding.contentLayout.setVisibility(8);
        fragment.binding.progressLayout.setVisibility(0);
        fragment.binding.progressView.start(5000L);
        ((SetupWizardActivity) fragment.host).disableNavigation();
      }
      // A null textOf result gives 0; otherwise the raw field text is parsed, and non-numeric text
      // throws NumberFormatException.
      int serverId = StringBuilders.textOf(fragment.binding.serverIdInput) != null
          ? Integer.parseInt(fragment.binding.serverIdInput.getEditText().getText().toString()) : 0;
      // A null password becomes an empty string.
      String password = StringBuilders.textOf(fragment.binding.passwordInput) != null
          ? StringBuilders.textOf(fragment.binding.passwordInput) : "";
      fragment.viewModel.serverId = serverId;
      SetupWizardViewModel viewModel = fragment.viewModel;
      viewModel.password = password;
      viewModel.autoRegister = fragment.binding.autoRegisterCheckBox.isChecked();
      // The login state is reset only after the new credentials are stored and before the request
      // is built.
      fragment.viewModel.resetLoginState();
      SetupWizardViewModel model = fragment.viewModel;
      // The v1 login passes an empty user name, so only the password identifies the user.
      CmtUser user = new CmtUser("", model.password);
      int intValue = model.serverId;
      CloudApiV1 api = new CloudApiV1(intValue);
      // Settings are saved before the request starts, so they stay stored even if the login fails.
      SharedPreferences.Editor editor = model.preferences.edit();
      Integer storedServerId = model.serverId;
      // The stored values mark the radio active and the cloud as v1, not v2; the password is
      // stored only in encrypted form.
      editor.putInt("PREF_CLOUD_SERVER_ID", storedServerId == null ? -1 : storedServerId.intValue())
          .putString("PREF_CLOUD_SERVER_PASSWORD", model.encryptor.encrypt(model.password))
          .putString("PREF_RADIO_CONFIG", new g.f.c.k_2().k(model.radioConfig)).putBoolean("PREF_IS_RADIO_ACTIVE", true)
          .putBoolean("PREF_CLOUD_IS_V2", false).apply();
      i.a.a.c.a disposables = model.disposables;
      // The node config step is paired with RegisterNodeProvider, which gets the api and user
      // built above.
      i.a.a.b.b configuration = App.getNode().g(new NodeSendConfigFunction(model)).g(node -> model.sendConfig(node));
      RegisterNodeProvider provider = new RegisterNodeProvider(model, api, user);
      // CloudInstanceConfiguredAction handles success and ErrorPrintConsumer handles errors.
      disposables.c(configuration.c(new i.a.a.f.e.a.b(provider)).n(30L, TimeUnit.SECONDS).i(i.a.a.a.a.b.a()).m(i.a.a.j.a.b_3)
          .k(new CloudInstanceConfiguredAction(model), ErrorPrintConsumer.INSTANCE));
    }
  }
}
