package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import f.n.b.e_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;
import f.q.y;

import app.ui.binding.SettingsFormBinding2;
import app.core.listener.ProgressListener;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import app.ui.listeners.NetworkIdCheckedListener;
import app.ui.listeners.NetworkIdClickListener;
import app.ui.listeners.NetworkIdNavigateListener;
import app.ui.listeners.NetworkIdObserver;
import app.ui.listeners.NetworkIdTextWatcher;
import app.ui.listeners.NetworkIdToggleListener;
import app.ui.listeners.NetworkIdValidationWatcher;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.filters.DesCipher;

import java.util.Objects;

public class NetworkIdFragment extends CustomSetupWizardFragment {
    /**
     * Compared against lastSeenTime in O; a lastSeenTime of 0, including a null one replaced by 0,
     * selects the stored preference over lastSeenTime.
     */
    public static final int DEFAULT_VALUE = 0;

    public SettingsFormBinding2 binding;

    public ViewModelFactory viewModelFactory;
    public DesCipher cipher;
    /**
     * Holds the context supplied by AppComponent, not the one passed to I; O uses this field for
     * the toolbar title string.
     */
    public Context context;
    public SharedPreferences preferences;

    public SetupWizardViewModel viewModel;

    public e_2 hostActivity;

    public ProgressListener callback;

    @Override
    public void I(Context context) {
        super.I(context);
        hostActivity = g();

        AppComponent appComponent = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        cipher = appComponent.cipherProvider.get();
        preferences = appComponent.preferencesProvider.get();
        this.context = appComponent.contextProvider.get();

        // Uses the context passed in, not the field, so the host this fragment attaches to must
        // implement ProgressListener or the cast throws ClassCastException.
        callback = (ProgressListener) context;

        // Reuse the activity-scoped view model, creating it on first access
        viewModel = new ViewModelProvider(g(), (ViewModelProvider.Factory) viewModelFactory).get(SetupWizardViewModel.class);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_network_id, container,
                false);

        // id follows each lookup in turn so the exception at the end names the first view that was
        // missing, e.g. R.id.tie_network_psw if only the password field is absent.
        int id = R.id.cpb_network_id;
        CustomProgressBar progressBar = (CustomProgressBar) root.findViewById(R.id.cpb_network_id);
        if (progressBar != null) {
            id = R.id.llc_network_id_data;
            LinearLayoutCompat dataLayout = (LinearLayoutCompat) root.findViewById(R.id.llc_network_id_data);
            if (dataLayout != null) {
                id = R.id.llc_network_id_loading;
                LinearLayoutCompat loadingLayout = (LinearLayoutCompat) root.findViewById(R.id.llc_network_id_loading);
                if (loadingLayout != null) {
                    id = R.id.llc_network_id_switch;
                    LinearLayoutCompat switchLayout = (LinearLayoutCompat) root.findViewById(R.id.llc_network_id_switch);
                    if (switchLayout != null) {
                        id = R.id.sc_network_credentials;
                        SwitchCompat credentialsSwitch = (SwitchCompat) root.findViewById(R.id.sc_network_credentials);
                        if (credentialsSwitch != null) {
                            id = R.id.tie_network_id;
                            TextInputEditText networkIdText = (TextInputEditText) root.findViewById(R.id.tie_network_id);
                            if (networkIdText != null) {
                                id = R.id.tie_network_psw;
                                TextInputEditText networkPasswordText = (TextInputEditText) root.findViewById(R.id.tie_network_psw);
                                if (networkPasswordText != null) {
                                    id = R.id.til_network_id;
                                    TextInputLayout networkIdLayout = (TextInputLayout) root.findViewById(R.id.til_network_id);
                                    if (networkIdLayout != null) {
                                        id = R.id.til_network_psw;
                                        TextInputLayout networkPasswordLayout = (TextInputLayout) root.findViewById(R.id.til_network_psw);
                                        if (networkPasswordLayout != null) {
                                            binding = new SettingsFormBinding2((LinearLayoutCompat) root, progressBar, dataLayout,
                                                    loadingLayout, switchLayout, credentialsSwitch, networkIdText,
                                                    networkPasswordText, networkIdLayout, networkPasswordLayout);

                                            //Set texts
                                            ((SetupWizardActivity) hostActivity).binding.mtoolbar.tvToolbarCloseButtonTitle
                                                    .setText(context.getString(R.string.network_credentials));

                                            //Button Listeners
                                            ((SetupWizardActivity) hostActivity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new NetworkIdNavigateListener(this));
                                            ((SetupWizardActivity) hostActivity).binding.btnTakeSampleOne.setOnClickListener(new NetworkIdClickListener(this));
                                            // Two watchers are added: one on editText and one on
                                            // the EditText inside textLayout, which can return
                                            // null if the layout holds no EditText.
                                            binding.editText.addTextChangedListener(new NetworkIdValidationWatcher(this));
                                            binding.textLayout.getEditText().addTextChangedListener(new NetworkIdTextWatcher(this));

                                            // A null lastSeenTime is treated as 0 so the
                                            // comparison below unboxes safely instead of throwing
                                            // NullPointerException.
                                            Long lastSeenTime = viewModel.lastSeenTime;
                                            if (lastSeenTime == null)
                                                lastSeenTime = 0L;

                                            boolean isSynced = viewModel.nodeRadioConfig.isCloudRadio();
                                            boolean isNotSynced = !viewModel.nodeRadioConfig.isCloudRadio();

                                            // If lastSeenTime is 0 or the radio is a cloud radio,
                                            // the ID comes from preferences; otherwise
                                            // lastSeenTime itself is shown, so with lastSeenTime
                                            // 42 and a non-cloud radio the field reads "42". The
                                            // else branch runs only when isSynced is false, so
                                            // isNotSynced is always true there.
                                            if (lastSeenTime == DEFAULT_VALUE || isSynced) {
                                                //Restore any previously logged
                                                int networkId = preferences.getInt("PREF_EDGE_NETWORK_ID", -1);

                                                // -1 is the default returned when
                                                // PREF_EDGE_NETWORK_ID was never stored, and in that
                                                // case the field keeps whatever the layout defines.
                                                if (networkId != -1) {
                                                    binding.textInputLayout.getEditText().setText(String.valueOf(networkId));
                                                }
                                            } else if (isNotSynced) {
                                                binding.textInputLayout.getEditText().setText(String.valueOf(lastSeenTime));
                                            }
                                            // The password is stored encrypted; an empty default
                                            // means nothing was saved, and decrypt is only called
                                            // on a non-empty value.
                                            String password = preferences.getString("PREF_EDGE_NETWORK_PASSWORD", "");

                                            if (!password.isEmpty()) {
                                                binding.textLayout.getEditText().setText(cipher.decrypt(password));
                                            }

                                            // state is false only when g.a.a.a.a.E returns true
                                            // for both text layouts; if either call returns false,
                                            // the switch starts checked and both fields are
                                            // enabled.
                                            boolean state = (!g.a.a.a.a.E(binding.textInputLayout) || !g.a.a.a.a.E(binding.textLayout));

                                            //Initial state of button
                                            binding.switchError.setChecked(state);
                                            // Both input layouts follow the switch's initial
                                            // state, and setLoading receives the inverse, so an
                                            // unchecked switch starts with loading set to true.
                                            binding.textInputLayout.setEnabled(state);
                                            binding.textLayout.setEnabled(state);
                                            viewModel.setLoading(!state);

                                            // Tapping switchFrame and changing switchError have
                                            // separate listeners, so both paths exist for changing
                                            // the credentials toggle.
                                            binding.switchFrame.setOnClickListener(new NetworkIdToggleListener(this));
                                            binding.switchError.setOnCheckedChangeListener(new NetworkIdCheckedListener(this));
                                            viewModel.eulaLiveData.observe(A(), new NetworkIdObserver(this));

                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void Q() {
        // The progress bar is cancelled before binding is cleared because it is reached through
        // the binding; after this point showLoading and updateValidity would throw
        // NullPointerException.
        binding.progressBar.cancelProgress();
        binding = null;
        C = true;
    }

    @Override
    public void b0() {
        C = true;
        ((SetupWizardActivity) hostActivity).showContent();
        // showLoading runs after the activity shows its content, and it needs the binding still
        // set.
        showLoading();
    }

    public void showLoading() {
        // rfFrame is made visible and rfmFrame hidden before finishProgress completes the progress
        // bar.
        binding.rfFrame.setVisibility(View.VISIBLE);
        binding.rfmFrame.setVisibility(View.GONE);
        binding.progressBar.finishProgress();
    }

    /**
     * Static so listeners holding this fragment can call it; it passes true to setLoading only
     * when editText has no error and both textView and editText hold non-empty text, so a single
     * error or one empty field passes false.
     */
    public static void updateValidity(NetworkIdFragment fragment) {
        fragment.viewModel.setLoading(fragment.binding.editText.getError() == null && fragment.binding.textView.getText() != null
                && !fragment.binding.textView.getText().toString().isEmpty()
                && fragment.binding.editText.getText() != null && !fragment.binding.editText.getText().toString().isEmpty());
    }
}
