/*
 * Shows the cloud v2 login step of the setup wizard. onAttach pulls preferences, a cipher, the app
 * context and the shared SetupWizardViewModel from the application's AppComponent. onCreateView
 * then fills the email and password fields from encrypted preferences and sets the switches and
 * EULA checkbox from them. It also hands each input, switch and wizard button to a listener class
 * that receives this fragment. b0 shows the activity content and the login form, and Q tears the
 * view down and clears binding.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import app.core.di.FieldsTextWatcher;
import app.core.di.ViewModelFactory;
import app.ui.binding.SensorSettingsBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.listener.ProgressListener;
import app.ui.filters.DesCipher;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.listeners.CloudV2LoginCheckedChangeListener;
import app.ui.listeners.CloudV2LoginClickListener;
import app.ui.listeners.CloudV2LoginNavigateListener;
import app.ui.listeners.CloudV2LoginObserver;
import app.ui.listeners.CloudV2LoginRadioCheckedListener;
import app.ui.listeners.CloudV2LoginSubmitClickListener;
import app.ui.listeners.CloudLoginCheckedListener;
import app.ui.listeners.CloudLoginRefreshRunnable;
import app.ui.listeners.CloudLoginRefreshTask;

import app.util.NumberFormatter;

/**
 * Shows the cloud v2 login form.
 */
public class CloudV2LoginFragment extends CustomSetupWizardFragment
{
    public static final int DEFAULT_INDEX = 0;

    public SensorSettingsBinding binding;

    public FragmentActivity activity;

    public ProgressListener callback;

    public ViewModelFactory viewModelFactory;

    public SetupWizardViewModel viewModel;

    public SharedPreferences preferences;

    public DesCipher cipher;

    public Context appContext;

    /**
     * Runs before onCreateView, which relies on preferences, cipher and viewModel being set here.
     * The host context must implement ProgressListener or the cast throws ClassCastException, and
     * the application must be an App whose appComponent is an AppComponent.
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

        // ViewModelProvider returns any instance its owner already holds for this class, so this
        // view model is shared with other code that asks the same owner for SetupWizardViewModel.
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);

        context.getString(R.string.server_credentials);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_v2_login, container, false);
        // The three null arguments leave those binding slots empty; every other slot is a view
        // looked up by id in the inflated layout.
        binding = new SensorSettingsBinding((LinearLayoutCompat) view, view.findViewById(R.id.cb_eula), view.findViewById(R.id.cpb_cloud_login),
                view.findViewById(R.id.llc_cloud_login_form), view.findViewById(R.id.llc_cloud_login_options), null, null, view.findViewById(R.id.llc_cloud_login_progress),
                view.findViewById(R.id.sc_edit_credentials), view.findViewById(R.id.sc_auto_register), null,
                view.findViewById(R.id.til_cloud_login_id), view.findViewById(R.id.til_cloud_login_password));

        // The stored email is decrypted only when the key exists and its value is non-empty, so a
        // missing or empty entry leaves the field as inflated.
        String email = "";
        if (preferences.contains("PREF_CLOUD_V2_LOGIN_EMAIL")) {
            email = preferences.getString("PREF_CLOUD_V2_LOGIN_EMAIL", "");
            if (!email.isEmpty()) {
                email = cipher.decrypt(email);
            }
        }
        if (!email.equals("")) {
            getTextOne().setText(email);
        }

        // The password has no contains check: a missing key falls back to the empty default, which
        // is then skipped in the same way.
        String pwd = preferences.getString("PREF_CLOUD_V2_LOGIN_PWD", "");
        if (!pwd.isEmpty()) {
            getTextTwo().setText(cipher.decrypt(pwd));
        }

        // The credential fields stay enabled while either of them is empty
        boolean enableCredentials = getTextOne().getText().toString().isEmpty()
                || getTextTwo().getText().toString().isEmpty();

        // Without a stored EULA value, the checkbox keeps its state from the layout.
        if (preferences.contains("PREF_CLOUD_V2_IS_EULA_ACCEPTED")) {
            binding.checkBox.setChecked(
                    preferences.getBoolean("PREF_CLOUD_V2_IS_EULA_ACCEPTED", false));
        }
        // Switch one and both inputs follow enableCredentials, so a restored complete pair starts
        // locked while a half-filled pair stays editable.
        binding.switchOne.setChecked(enableCredentials);
        binding.inputOne.setEnabled(enableCredentials);
        binding.inputTwo.setEnabled(enableCredentials);
        // The argument is true only when the credentials are locked and the EULA is checked. For
        // example, both fields restored and the EULA accepted gives !(false || false) = true,
        // while an unchecked EULA gives false.
        viewModel.setLoading(!(enableCredentials || !binding.checkBox.isChecked()));

        // When this check on appContext fails, auto registration is forced off both in the switch
        // and in viewModel.autoRegister. The switch is also disabled, so the user cannot turn it
        // back on.
        if (!g.g.b.v.a.I(appContext)) {
            binding.switchTwo.setChecked(false);
            binding.switchTwo.setEnabled(false);
            viewModel.autoRegister = Boolean.FALSE;
        }

        // Each change to eulaLiveData reaches CloudV2LoginObserver, which holds this fragment.
        viewModel.eulaLiveData.observe(A(), new CloudV2LoginObserver(this));

        ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle
                .setText(appContext.getString(R.string.cmt_credentials_v2));

        // Watch both credential fields
        FieldsTextWatcher fieldsTextWatcher = new FieldsTextWatcher(
                binding.inputOne,binding.inputTwo,
                new CloudLoginRefreshTask(this),
                new CloudLoginRefreshRunnable(this));
        // One watcher instance is shared by both fields, so editing either one runs it with both
        // input layouts.
        getTextOne().addTextChangedListener(fieldsTextWatcher);
        getTextTwo().addTextChangedListener(fieldsTextWatcher);

        binding.switchOne.setOnCheckedChangeListener(new CloudV2LoginCheckedChangeListener(this));

        // LinkMovementMethod lets links inside the checkbox text receive taps.
        binding.checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        binding.checkBox.setOnCheckedChangeListener(new CloudLoginCheckedListener(this));

        ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new CloudV2LoginNavigateListener(this));

        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setOnClickListener(new CloudV2LoginClickListener(this));

        ((SetupWizardActivity) activity).binding.btnTakeSampleOne.setOnClickListener(new CloudV2LoginSubmitClickListener(this));

        binding.switchTwo.setOnCheckedChangeListener(new CloudV2LoginRadioCheckedListener(this));

        return binding.rootLayout;
    }

    /**
     * The progress bar is cancelled before binding is cleared because it is reached through
     * binding. After this, getTextOne, getTextTwo and showLoginForm would throw
     * NullPointerException.
     */
    @Override
    public void Q() {
        binding.progressBar.cancelProgress();

        binding = null;
        super.Q();
    }

    private EditText getTextOne() {
        return binding.inputOne.getEditText();
    }

    private EditText getTextTwo() {
        return binding.inputTwo.getEditText();
    }

    /**
     * Each time this runs, the activity content is shown and the form is reset to its visible,
     * non-progress state.
     */
    @Override
    public void b0() {
        super.b0();
        ((SetupWizardActivity) activity).showContent();
        showLoginForm();
    }

    /**
     * Shows sections one and two, hides section three and finishes the progress bar. It reads
     * binding, so it must not run after Q.
     */
    public void showLoginForm(){
        binding.sectionTwo.setVisibility(View.VISIBLE);
        binding.sectionOne.setVisibility(View.VISIBLE);
        binding.sectionThree.setVisibility(View.GONE);
        binding.progressBar.finishProgress();

    }
}
