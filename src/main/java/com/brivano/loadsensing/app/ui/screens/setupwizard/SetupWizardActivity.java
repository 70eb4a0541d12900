/*
 * Drives a multi-step node setup wizard. A NavController in nav_host_fragment swaps the wizard
 * screens, while screens opened through AppNavigator send their results back to onActivityResult.
 * That method picks the next destination from the request code, the result code and flags held in
 * SetupWizardViewModel. onCreate binds the layout, observes the registration result and retry
 * count, creates one shared GenericDialog and starts a background read of the node's last-seen
 * value. onResume adds a connected-node lookup when App.deviceId is set. The show methods switch
 * which buttons and toolbar are visible and fill the shared dialog, and hardware back does
 * nothing.
 */
package com.brivano.loadsensing.app.ui.screens.setupwizard;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.setupwizard.handlers.*;
import app.ui.binding.ToolbarSetupBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import app.core.listener.ProgressListener;
import app.model.sensor.ReadingBatch;
import app.ui.widgets.GenericDialog;
import com.brivano.ls.lib.nodes.Node;

public class SetupWizardActivity extends AppCompatActivity implements ProgressListener {
    public final static int INITIAL_STATE = 0;

    public ToolbarSetupBinding binding;
    public GenericDialog dialog;

    /**
     * This becomes true in showMessageAndNavigate, and no method here sets it back to false. After
     * that, a cancelled 102 result skips its first and -2 branches and falls through to the final
     * RESULT_CANCELED branch.
     */
    public boolean messageShown = false;

    public Context appContext;
    public Context activityContext;
    public AppNavigator navigator;

    public NavHostFragment navHostFragment;
    public NavController navController;
    public SetupWizardViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    @Override
    public void f(int progress) {
        navController.navigate(progress);
    }

    @Override
    public void e(int max) {
        navController.navigate(max);
    }

    public void setProgressVisible(boolean visible) {
        binding.llcBtnsNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNetworkStatusVisible(boolean visible) {
        binding.mboundView1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void l() {
        binding.btnTakeSampleOne.setEnabled(false);
        navigator.finishWithCode(RESULT_CANCELED);
    }

    public void navigateToNext() {
        // The tenant id, cloud password, sampling mode and location are read from the view model
        // at call time. The location comes from the 100 result.
        navigator.openRalbeVanTest(viewModel.loginTenantId, viewModel.cloudPassword, viewModel.samplingMode, viewModel.location);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    public final void showLoadingState() {
        // eulaLiveData is set and active work is disposed before the normal controls are shown
        // again.
        viewModel.eulaLiveData.setValue(true);
        viewModel.disposeIfActive();
        showContent();
    }

    public void showContent() {
        setProgressVisible(true);
        binding.btnTakeSampleOne.setVisibility(View.VISIBLE);
        binding.btnCancelSetupWizard.setVisibility(View.VISIBLE);
        // The listener is set again on every call because showRetryState replaces it with
        // ResetWizardClickListener.
        binding.btnCancelSetupWizard.setOnClickListener(new WizardStepClickListener(this));
        binding.mtoolbar.getRoot().setVisibility(View.VISIBLE);
        binding.mcloseToolbar.getRoot().setVisibility(View.GONE);
    }

    public void showRetryState() {
        binding.btnCancelSetupWizard.setVisibility(View.GONE);
        binding.btnTakeSampleOne.setVisibility(View.GONE);
        binding.mtoolbar.getRoot().setVisibility(View.GONE);
        binding.mcloseToolbar.getRoot().setVisibility(View.VISIBLE);
        binding.mcloseToolbar.mainLayout.setOnClickListener(new SetupWizardStartListener(this));
        // The cancel button is hidden but gets ResetWizardClickListener anyway. A later call that
        // only makes it visible, as in the 102 branch, keeps this listener.
        binding.btnCancelSetupWizard.setOnClickListener(new ResetWizardClickListener(this));
    }

    public final void showSpinner() {
        // The 102 handler hides take-sample-again first; this method shows it again in the
        // branches that call it.
        binding.btnCancelSetupWizard.setVisibility(View.GONE);
        binding.btnTakeSampleAgain.setVisibility(View.VISIBLE);
        viewModel.setLoading(true);
    }

    public void showMessageAndNavigate(int titleId, int destId) {

        // The nav destination is changed first, then the close toolbar title is set and the
        // configured button bar replaces the navigation bar.
        navController.navigate(destId);
        binding.mcloseToolbar.titleText.setText(titleId);
        binding.llcBtnsNavigation.setVisibility(View.GONE);
        binding.llcBtnsConfigured.setVisibility(View.VISIBLE);
        messageShown = true;
    }

    /**
     * Unlike the other dialog methods, this one leaves the cancelable settings unchanged. Because
     * the dialog is shared, it keeps whatever an earlier call set.
     */
    public final void showErrorDialog(int messageId, int descriptionId) {
        dialog.binding.tvTitle.setText(messageId);
        dialog.binding.tvDescription.setText(descriptionId);
        dialog.setNegativeButtonVisible(false);
        dialog.setPositiveButton(R.string.ok, new DismissWarningDialogClickListener(this));
        dialog.show();
    }

    public final void showRetryDialog(int title, int description) {

        // Retry goes to CloudLoginListener, and the negative button continues without registering
        // through SetupWizardNextClickListener.
        showTwoButtonDialog(title,
                description,
                R.string.retry,
                new CloudLoginListener(this),
                R.string.continue_without_register,
                new SetupWizardNextClickListener(this));
    }

    public final void showTwoButtonDialog(int messageId, int descriptionId,
                                          int positiveButtonMessageId, View.OnClickListener positiveButtonListener,
                                          int negativeButtonMesageId, View.OnClickListener negativeButtonListener) {
        dialog.binding.tvTitle.setText(messageId);
        dialog.binding.tvDescription.setText(descriptionId);
        // The dialog cannot be dismissed by back or an outside tap, so the user has to pick one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setNegativeButtonVisible(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.binding.btnPositive.setText(positiveButtonMessageId);
        dialog.binding.btnPositive.setOnClickListener(positiveButtonListener);

        dialog.binding.btnNegative.setText(negativeButtonMesageId);
        dialog.binding.btnNegative.setOnClickListener(negativeButtonListener);
        dialog.show();
    }

    public final void showSingleActionDialog(int messageId, int descriptionId, int buttonMessageId, View.OnClickListener listener) {
        dialog.binding.tvTitle.setText(messageId);
        dialog.binding.tvDescription.setText(descriptionId);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Only the positive button stays visible, and the dialog cannot be dismissed without
        // pressing it.
        dialog.setNegativeButtonVisible(false);

        dialog.binding.btnPositive.setText(buttonMessageId);
        dialog.binding.btnPositive.setOnClickListener(listener);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The transition direction is chosen from the result first: a cancel slides back, anything
        // else slides forward. Branches that open another screen set their own transition again
        // afterwards.
        if (resultCode == RESULT_CANCELED) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        } else
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        switch (requestCode) {
            case SensorSettingsActivity.REQUEST_CODE:
                // On success the node generics are reloaded, take-sample opens, and the nav graph
                // moves to the radio type screen underneath it.
                if (resultCode == RESULT_OK) {
                    viewModel.loadNodeGenerics();
                    navigator.openTakeSample(true, false);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    navController.navigate(R.id.action_recommendationAddLocationFragment_to_radioTypeFragment);
                } else if (resultCode == RESULT_CANCELED) {
                    // When g.g.b.v.a.I(appContext) is false the wizard finishes. When it is true,
                    // only a pending config send clears the loading and connection flags and opens
                    // get-location; with isConfigSending false nothing happens.
                    if (!g.g.b.v.a.I(appContext)) finish();
                    else if (viewModel.isConfigSending) {
                        viewModel.loadingState.setValue(false);
                        viewModel.connectionStatus.setValue(false);
                        navigator.openGetLocation();
                    }
                } else if (resultCode == -4) {
                    binding.btnTakeSampleOne.setEnabled(false);
                    navigator.finishWithCode(RESULT_CANCELED);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    Bundle extras = null;
                    // On RESULT_OK with no data or no extras nothing happens, and the stored
                    // location stays as it was.
                    if (data != null) {
                        extras = data.getExtras();
                    }
                    if (extras != null) {
                        // The location is stored before branching, so navigateToNext later passes
                        // it on.
                        viewModel.location = (Location) extras.getParcelable("KEY_PHONE_LOCATION");
                        // With radio enabled, sensor settings opens next and its result comes back
                        // through the REQUEST_CODE case. Otherwise the flow goes straight to
                        // take-sample.
                        if (viewModel.isRadioEnabled()) {
                            navigator.openSensorSettings(true);
                        } else {
                            navigator.openTakeSample(true, false);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            navController.navigate(R.id.action_recommendationAddLocationFragment_to_radioTypeFragment);
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    navController.navigate(R.id.recommendationAddLocationFragment);
                }
                break;
            case 101:
                if (resultCode == RESULT_CANCELED) {
                    // A cancel returns to the screen that matches the mode. Sampling mode 1 goes
                    // to the network id screen. Otherwise, when a token is required, a logged-in
                    // user goes to the token screen, then the networks list if showNetworksList is
                    // set, else the v2 login; when no token is required it goes to the v1 login.
                    // Example: mode 0, token required, not logged in, showNetworksList true leads
                    // to the networks list.
                    if (viewModel.samplingMode == 1) {
                        navController.navigate(R.id.networkIdFragment);
                    } else {
                        if (viewModel.isNetworkTokenRequired) {
                            if (viewModel.isLoggedIn) {
                                navController.navigate(R.id.cloudV2NetworkTokenFragment);
                            } else if (viewModel.showNetworksList) {
                                navController.navigate(R.id.cloudV2NetworksListFragment);
                            } else {
                                navController.navigate(R.id.cloudV2LoginFragment);
                            }
                        } else {
                            navController.navigate(R.id.cloudV1LoginFragment);
                        }

                    }
                    // The normal controls come back, and both the loading and connection flags are
                    // set to true.
                    showContent();
                    viewModel.loadingState.setValue(true);
                    viewModel.connectionStatus.setValue(true);
                } else if (resultCode == RESULT_OK) {
                    navController.navigate(R.id.networkSizeFragment);
                }
                break;
            case 102:
                // Take-sample-again is hidden for every 102 result; showSpinner shows it again
                // where it is called.
                binding.btnTakeSampleAgain.setVisibility(View.GONE);

                if (resultCode == RESULT_CANCELED && !messageShown) {
                    // Once setup is done, a cancel stays on the current screen with the spinner
                    // and take-sample-again enabled.
                    if (viewModel.isSetupDone) {
                        showSpinner();
                        binding.btnTakeSampleAgain.setEnabled(true);

                    } else {
                        binding.btnCancelSetupWizard.setVisibility(View.VISIBLE);
                        // The fallbacks are checked in order: radio enabled, then
                        // g.g.b.v.a.I(appContext) false, then a pending config send, then a plain
                        // return to the add-location recommendation.
                        if (viewModel.isRadioEnabled()) {
                            navigator.openSensorSettings(true);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            navController.navigate(R.id.recommendationAddLocationFragment);

                        } else if (!g.g.b.v.a.I(appContext)) {
                            finish();
                        } else if (viewModel.isConfigSending) {
                            navigator.openGetLocation();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            navController.navigate(R.id.recommendationAddLocationFragment);
                        } else {
                            navController.navigate(R.id.recommendationAddLocationFragment);
                        }

                    }
                } else if (resultCode == RESULT_OK) {
                    // A RESULT_OK here must carry data with KEY_READING, because data is
                    // dereferenced without a null check.
                    viewModel.isSetupDone = true;
                    showSpinner();
                    viewModel.handleReading((ReadingBatch) data.getSerializableExtra("KEY_READING"));
                    binding.btnTakeSampleAgain.setEnabled(true);
                    // isRadioConfigured decides between the configured screen and the reading
                    // screen.
                    if (viewModel.isRadioConfigured)
                        navController.navigate(R.id.nodeConfiguredFragment);
                    else
                        navController.navigate(R.id.nodeReadingFragment);
                } else if (resultCode == -2 && !messageShown) {
                    // Returns to radio type and clears isSetupDone, so the next cancel takes the
                    // not-done path.
                    navController.navigate(R.id.radioTypeFragment);
                    viewModel.isSetupDone = false;
                } else if (resultCode == RESULT_CANCELED) {
                    // This branch is reached by a cancel only when messageShown is true.
                    if (viewModel.isRadioConfigured)
                        navController.navigate(R.id.nodeConfiguredFragment);
                    else
                        navController.navigate(R.id.recommendationAddLocationFragment);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCH_MODAL lets touches outside this window reach windows behind it.
        // WATCH_OUTSIDE_TOUCH makes the window receive ACTION_OUTSIDE events for those touches.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        binding = androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setup_wizard, null, false);
        setContentView(binding.getRoot());

        final AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        appContext = appComponent.contextProvider.get();
        viewModelFactory = appComponent.viewModelFactory();
        viewModel = new ViewModelProvider(this, (ViewModelProvider.Factory) viewModelFactory).get(SetupWizardViewModel.class);

        // Both observers follow this activity's lifecycle and stop when it is destroyed.
        viewModel.registrationResult.observe(this, new SetupWizardStateObserver(this));
        viewModel.retryCount.observe(this, new SetupWizardIntegerObserver(this));
        binding.setViewModel(viewModel);
        binding.r(this);

        activityContext = this;
        // This one dialog is reused by every show dialog method, so each call overwrites the texts
        // and listeners left by the previous one.
        dialog = new GenericDialog(this);
        binding.btnTakeSampleAgain.setOnClickListener(new ActivateClickListener(this));
        binding.btnClose.setOnClickListener(new SetupWizardBackListener(this));

        viewModel.loadNodeGenerics();
        // The last-seen value is read on the IO scheduler and handed to RadioAuthLongConsumer on
        // the main thread. The disposable belongs to the view model's disposables.
        viewModel.disposables.add(App.createNodeGenerics().flatMap(Node::getLastSeen)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RadioAuthLongConsumer(viewModel), ErrorPrintConsumer.INSTANCE));

        this.navigator = new AppNavigator(this);
        navHostFragment = (NavHostFragment) getSupportFragmentManager().G(R.id.nav_host_fragment);
        // navController must be set before any navigate call, including the one in
        // showMessageAndNavigate just below.
        navController = navHostFragment.getNavController();

        // When opened with KEY_IS_FROM_SET_LAST_CONFIG, the node is marked registered and the
        // wizard jumps to the configured screen with messageShown set.
        if (getIntent().getBooleanExtra("KEY_IS_FROM_SET_LAST_CONFIG", false)) {
            viewModel.isNodeRegistered = true;
            showMessageAndNavigate(R.string.set_last_config_title, R.id.nodeConfiguredFragment);
        }

        viewModel.setLoading(true);

        // When g.g.b.v.a.I(appContext) is false, the wizard immediately opens sensor settings
        // (radio enabled) or take-sample.
        if (!g.g.b.v.a.I(appContext)) {
            if (viewModel.isRadioEnabled()) {
                navigator.openSensorSettings(true);
            } else {
                navigator.openTakeSample(true, false);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }


        }

    }

    @Override
    public void onBackPressed() {
        // Hardware back is ignored during the setup wizard
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super so its window does not outlive the activity.
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a device id adds another subscription to the same composite.
        // subscribeOn still moves the upstream work to IO even though it comes after observeOn,
        // and NetworkIdConsumer receives results on the main thread.
        if (App.deviceId != null) {
            viewModel.disposables.add(App.createNodeGenerics()
                    .flatMap(ConnectedNodeFunction.INSTANCE)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(new NetworkIdConsumer(viewModel), ErrorPrintConsumer.INSTANCE));
        }

    }
}
