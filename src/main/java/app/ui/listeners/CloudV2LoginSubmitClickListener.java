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

public final class CloudV2LoginSubmitClickListener implements View.OnClickListener {
  public final CloudV2LoginFragment fragment;

  public CloudV2LoginSubmitClickListener(
      CloudV2LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CloudV2LoginFragment fragment = this.fragment;
    // Unlike v1, the login state is reset before the fields are read.
    fragment.viewModel.resetLoginState();
    // Null field text becomes an empty string for both user name and password.
    String username = StringBuilders.textOf(fragment.binding.userInput) != null
        ? StringBuilders.textOf(fragment.binding.userInput) : "";
    String password = StringBuilders.textOf(fragment.binding.passwordInput) != null
        ? StringBuilders.textOf(fragment.binding.passwordInput) : "";
    SetupWizardViewModel viewModel = fragment.viewModel;
    viewModel.username = username;
    viewModel.password = password;
    viewModel.autoRegister = fragment.binding.autoRegisterCheckBox.isChecked();
    // With auto-register checked, login runs here behind a progress view with navigation locked;
    // without it, the network token screen takes over.
    if (fragment.binding.autoRegisterCheckBox.isChecked()) {
      fragment.binding.contentLayout.setVisibility(8);
      fragment.binding.buttonsLayout.setVisibility(8);
      fragment.binding.progressLayout.setVisibility(0);
      fragment.binding.progressView.start(5000L);
      ((SetupWizardActivity) fragment.host).disableNavigation();
      SetupWizardViewModel model = fragment.viewModel;
      CmtUser user = new CmtUser(model.username, model.password);
      // A new CloudApiV2 is created for every attempt.
      model.cloudApiV2 = new CloudApiV2();
      i.a.a.c.a disposables = model.disposables;
      CloudLoginSupplier supplier = new CloudLoginSupplier(model, user);
      // LoginServerIdSuccessAction handles success and ErrorPrintConsumer handles errors.
      disposables.c(new i.a.a.f.e.a.b(supplier).i(i.a.a.a.a.b.a()).m(i.a.a.j.a.b_3)
          .k(new LoginServerIdSuccessAction(model), ErrorPrintConsumer.INSTANCE));
    } else {
      fragment.navigator.navigateForward(R.id.action_cloudV2LoginFragment_to_cloudV2NetworkTokenFragment);
    }
  }
}
