/*
 * Shows the cloud v2 network token step of the setup wizard and switches between a token entry
 * form and a waiting screen. Dependencies and the shared SetupWizardViewModel are resolved in
 * onAttach, as in the login step. onCreateView marks the view model as logged in, restores the
 * decrypted token, and keeps viewModel.setLoading tied to whether the token field has text. It
 * also wires the fragment's own toolbar and the activity's buttons to listener classes that
 * receive this fragment. onViewCreated then routes registrationResult updates to
 * CloudV2TokenStateListener.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import app.core.di.ViewModelFactory;
import app.ui.binding.LoadingBinding;
import app.ui.binding.ToolbarCloseButtonBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.listener.ProgressListener;
import app.ui.filters.DesCipher;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.listeners.CloudV2TokenStateListener;
import app.ui.listeners.CloudV2TokenClickListener;
import app.ui.listeners.CloudV2TokenClickListener2;
import app.ui.listeners.CloudV2TokenRetryListener;
import app.ui.listeners.CloudV2TokenNextListener;

public class CloudV2NetworkTokenFragment extends CustomSetupWizardFragment {

    public LoadingBinding binding;

    public FragmentActivity activity;

    public ProgressListener callback;

    public ViewModelFactory viewModelFactory;

    public SetupWizardViewModel viewModel;

    public SharedPreferences preferences;

    public DesCipher cipher;

    public Context appContext;

    /**
     * The host context must implement ProgressListener. onCreateView and the text watcher rely on
     * viewModel, preferences and cipher being set here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = g();
        App app = (App) activity.getApplication();
        AppComponent appComponent = (AppComponent) app.appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        preferences = appComponent.preferencesProvider.get();
        cipher = appComponent.cipherProvider.get();
        appContext = appComponent.contextProvider.get();
        callback = (ProgressListener) context;

        viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_v2_network_token, container, false);
        binding = new LoadingBinding((LinearLayoutCompat) view, view.findViewById(R.id.cpb_network_token), view.findViewById(R.id.ll_network_token_form),
                view.findViewById(R.id.llc_network_token_form), view.findViewById(R.id.llc_network_token_waiting),
                ToolbarCloseButtonBinding.bind(view.findViewById(R.id.tb_network_token)), view.findViewById(R.id.til_network_token), view.findViewById(R.id.tv_network_token_status));

        // On every edit, the watcher passes true while the token field is non-empty and false once
        // it is cleared.
        binding.inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setLoading(!binding.inputLayout.getEditText().getText().toString().isEmpty());
            }
        });

        // Set each time the view is created, before the token is restored.
        viewModel.isLoggedIn = true;

        // The stored token is decrypted only when it is present and non-empty; otherwise an empty
        // string is written to the field.
        String token = "";
        if (preferences.contains("PREF_CLOUD_V2_NETWORK_TOKEN")) {
            token = preferences.getString("PREF_CLOUD_V2_NETWORK_TOKEN", "");
            if (!token.isEmpty()) {
                token = cipher.decrypt(token);
            }
        }

        // The watcher is already attached, so this setText also runs it with the restored value.
        binding.inputLayout.getEditText().setText(token);

        ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle
                .setText(appContext.getString(R.string.cmt_network_token));
        activity.q();

        // The fragment's own toolbar button and the activity's toolbar button get different
        // listeners.
        binding.toolbar.llcToolbarButton.setOnClickListener(new CloudV2TokenClickListener2(this));

        ((SetupWizardActivity) activity).binding.btnTakeSampleOne.setOnClickListener(new CloudV2TokenRetryListener(this));
        ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new CloudV2TokenNextListener(this));
        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setOnClickListener(new CloudV2TokenClickListener(this));
        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setText(appContext.getString(R.string.cancel));
        // Applies the same non-empty rule once the buttons are wired; for example, a restored
        // token gives setLoading(true).
        viewModel.setLoading(!binding.inputLayout.getEditText().getText().toString().isEmpty());

        return binding.root;
    }

    /**
     * binding.progressBar must be reached before binding is cleared. Afterwards, showWaitingScreen
     * and showTokenForm would throw NullPointerException.
     */
    @Override
    public void Q() {

        binding.progressBar.finishProgress();
        binding = null;
        super.Q();
    }

    /**
     * Registration results from the shared view model are handed to CloudV2TokenStateListener
     * together with this fragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel.registrationResult.observe(A(), new CloudV2TokenStateListener(this));
    }

    /**
     * Any active work held by the view model is disposed first. Then the activity's network status
     * and progress are shown, and only the right panel stays visible.
     */
    public void showWaitingScreen() {
        viewModel.disposeIfActive();

        ((SetupWizardActivity) activity).setNetworkStatusVisible(true);
        ((SetupWizardActivity) activity).setProgressVisible(true);

        binding.rightPanel.setVisibility(View.VISIBLE);
        binding.leftPanel.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        binding.progressBar.finishProgress();

    }

    /**
     * Reverses showWaitingScreen: the activity indicators are hidden, the container and left panel
     * are shown, and the finished progress bar restarts with a countdown of 30 * 1000 = 30000.
     */
    public final void showTokenForm() {
        binding.progressBar.finishProgress();

        ((SetupWizardActivity) activity).setNetworkStatusVisible(false);
        ((SetupWizardActivity) activity).setProgressVisible(false);

        binding.container.setVisibility(View.VISIBLE);
        binding.rightPanel.setVisibility(View.GONE);
        binding.leftPanel.setVisibility(View.VISIBLE);

        binding.progressBar.startCountdown(30 * 1000);
    }
}
