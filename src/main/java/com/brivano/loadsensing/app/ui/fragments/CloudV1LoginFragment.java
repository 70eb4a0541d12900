/*
 * A setup-wizard screen where the user enters a cloud server ID and password. onCreateView fills
 * the ID from the view model's lastSeenTime when that is non-zero and the node's radio is a cloud
 * radio, and otherwise from a stored preference. It fills the password by decrypting a stored
 * preference value and sets the switch and field states. A shared text watcher, the switch, an
 * eula live-data observer and the activity's toolbar and buttons are all wired to listener classes
 * that take this fragment. onStart then shows the form section and hides the other one.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import app.core.di.FieldsTextWatcher;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.SensorFormBinding;
import app.ui.listeners.CloudV1LoginAdvancedOptionsClickListener;
import app.ui.listeners.CloudV1LoginNavigateClickListener;
import app.ui.listeners.CloudV1LoginCheckedChangeListener;
import app.ui.listeners.CloudV1LoginSubmitClickListener;
import app.ui.listeners.CloudV1LoginEnableRunnable;
import app.ui.listeners.CloudV1LoginDisableRunnable;
import app.ui.listeners.CloudV1LoginConnectObserver;
import app.ui.filters.DesCipher;
import app.core.listener.ProgressListener;
import app.setupwizard.handlers.SetupWizardViewModel;

public class CloudV1LoginFragment extends CustomSetupWizardFragment {

    public static final int DEFAULT_VALUE = 0;

    public ProgressListener callbacks;
    public SensorFormBinding binding;
    public FragmentActivity activity;
    public Context context;

    /**
     * Holds the stored server ID under PREF_CLOUD_SERVER_ID and the encrypted password under
     * PREF_CLOUD_SERVER_PASSWORD.
     */
    public SharedPreferences preferences;
    public DesCipher passwordDecryptor;

    public ViewModelFactory viewModelFactory;
    public SetupWizardViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept so that onCreateView and onStart can cast it to SetupWizardActivity and reach its
        // toolbar and buttons.
        this.activity = g();
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        this.viewModelFactory = appComponent.viewModelFactory();
        this.preferences = appComponent.preferencesProvider.get();
        this.passwordDecryptor = appComponent.cipherProvider.get();
        this.context = appComponent.contextProvider.get();
        // Taken from the onAttach argument, so a host that does not implement ProgressListener
        // fails here with ClassCastException.
        this.callbacks = (ProgressListener) context;
        this.viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);

        context.getString(R.string.server_credentials);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_v1_login, container, false);
        binding = new SensorFormBinding((LinearLayoutCompat) view, view.findViewById(R.id.cpb_cloud_login), null, view.findViewById(R.id.llc_cloud_login_form),
                view.findViewById(R.id.llc_cloud_login_progress), null, view.findViewById(R.id.sc_auto_register), view.findViewById(R.id.sc_edit_credentials), null,
                view.findViewById(R.id.til_cloud_login_id), view.findViewById(R.id.til_cloud_login_password));

        // A null value is treated as 0, which sends the ID lookup down the preference path.
        Long lastSeenTime = viewModel.lastSeenTime;
        if (lastSeenTime == null) {
            lastSeenTime = 0L;
        }
        final boolean connected = viewModel.nodeRadioConfig.isCloudRadio();
        // This is always the opposite of connected, so the test below reduces to a non-zero
        // lastSeenTime together with a cloud radio.
        final boolean notConnected = !viewModel.nodeRadioConfig.isCloudRadio();

        // Example: with lastSeenTime 1234 and a cloud radio, the field shows "1234". With 1234 and
        // no cloud radio, or with 0, the stored preference is used instead.
        if (lastSeenTime.longValue() != 0L && !notConnected) {
            if (connected) {
                binding.inputOne.getEditText().setText(String.valueOf(lastSeenTime));
            }
        } else {
            // -1 marks that no ID is stored, and the field then keeps its inflated content.
            int cmtId = preferences.getInt("PREF_CLOUD_SERVER_ID", -1);
            if (cmtId != -1)
                binding.inputOne.getEditText().setText(String.valueOf(cmtId));
        }

        // Set password
        String password = preferences.getString("PREF_CLOUD_SERVER_PASSWORD", "");
        // The empty-string default means nothing is stored, so decryption runs only on a saved
        // value.
        if (!password.isEmpty())
            binding.inputTwo.getEditText().setText(passwordDecryptor.decrypt(password));

        // Set sections enabled variable
        boolean sectionsEnabled = (!g.a.a.a.a.E(binding.inputOne) || !g.a.a.a.a.E(binding.inputTwo));

        // Set switch state
        binding.switchTwo.setChecked(sectionsEnabled);
        // Both fields start with the same enabled state as the switch.
        binding.inputOne.setEnabled(sectionsEnabled);
        binding.inputTwo.setEnabled(sectionsEnabled);

        // Loading is set to the inverse of whether the sections are enabled.
        viewModel.setLoading(!sectionsEnabled);

        // One watcher shared by both input fields
        FieldsTextWatcher watcher = new FieldsTextWatcher(binding.inputOne, binding.inputTwo,
                new CloudV1LoginEnableRunnable(this), new CloudV1LoginDisableRunnable(this));
        // A single watcher instance serves both fields; it was built with both inputs and with the
        // enable and disable runnables.
        binding.inputOne.getEditText().addTextChangedListener(watcher);
        binding.inputTwo.getEditText().addTextChangedListener(watcher);

        binding.switchTwo.setOnCheckedChangeListener(new CloudV1LoginCheckedChangeListener(this));

        // Tied to the view lifecycle, so LiveData drops this observer when the view is destroyed.
        viewModel.eulaLiveData.observe(getViewLifecycleOwner(), new CloudV1LoginConnectObserver(this));

        ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle.setText(context.getString(R.string.server_credentials));
        ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new CloudV1LoginAdvancedOptionsClickListener(this));
        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setOnClickListener(new CloudV1LoginNavigateClickListener(this));
        ((SetupWizardActivity) activity).binding.btnTakeSampleOne.setOnClickListener(new CloudV1LoginSubmitClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The progress bar is cancelled before the binding is cleared.
        binding.progressBar.cancelProgress();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((SetupWizardActivity) activity).showContent();
        showLoading();
    }

    /**
     * Despite its name, this shows sectionOne, hides sectionTwo and finishes the progress bar.
     */
    public void showLoading() {
        binding.sectionOne.setVisibility(View.VISIBLE);
        binding.sectionTwo.setVisibility(View.GONE);
        binding.progressBar.finishProgress();
    }
}
