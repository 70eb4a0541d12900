/*
 * Restores the last saved node configuration from the view model's SharedPreferences into
 * SetLastConfigViewModel, shows it as a read-only summary, and lets the user pick a sampling rate
 * before applying it. onCreate must run before onCreateView: it fills the view model fields,
 * builds the dialogs and starts two node queries, and onCreateView then reads those fields to
 * choose which sections to show and whether the configuration is complete. The configValid flag
 * and the apply button's enabled state come from the same null checks on the view model. One
 * GenericDialog instance is shared by every dialog helper method, so each call overwrites the
 * previous title, text and buttons.
 */
package com.brivano.loadsensing.app.ui.screens.setlastconfig;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.ConfigFormBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ValueEntry;
import app.ui.adapter.JsonInterfaceAdapter;
import app.ui.adapter.OptionButtonAdapter;
import com.brivano.loadsensing.app.ui.fragments.SamplingRateFragment;
import app.ui.base.BaseFragment;
import app.ui.widgets.GenericDialog;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.NodeType;
import g.i.a.a.j0.e.setlastconfig.*;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class SetLastConfigFragment extends BaseFragment {


    /**
     * Taken from the activity's ViewModelStore, so its fields and disposables are shared with
     * other users of that store and outlive this fragment's view.
     */
    public SetLastConfigViewModel viewModel;

    public ConfigFormBinding binding;


    public ViewModelFactory viewModelFactory;
    public FragmentActivity activity;
    public OptionButtonAdapter samplingRateAdapter;
    public AppNavigator configHelper;
    public ProgressDialog progressDialog;
    public GenericDialog dialogHelper;

    /**
     * Set only when the sensor section is made visible; never reset to false here.
     */
    public boolean sensorConfigShown;
    /**
     * Reset to true at the start of each onCreateView, then cleared by any missing saved value;
     * when false an OK dialog that is given finish=true is shown.
     */
    public boolean configValid;

    /**
     * Static, so the same list and its entries are shared by every instance of this fragment and
     * by the adapter built in onCreateView.
     */
    public static final List<ValueEntry> samplingRates = SamplingRateFragment.getSamplingRates();


    /**
     * Prompts onNext Node query
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = g();
        // Resolves dependencies from the app component
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        appComponent.contextProvider.get();

        // Gets or creates the view model in the activity's store
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetLastConfigViewModel.class);
        configHelper = new AppNavigator(g(), g().q());

        progressDialog = new ProgressDialog(j());
        progressDialog.setTitle(y(R.string.pg_sending_config_title));
        progressDialog.setMessage(y(R.string.pg_sending_config_message));
        // Not cancelable, so the back key cannot dismiss it; it is built once here and reused.
        progressDialog.setCancelable(false);
        // The single dialog instance reused by showTwoButtonDialog and createOkDialog.
        dialogHelper = new GenericDialog(j());

        // Observed with the fragment as lifecycle owner, so results arrive only while the fragment
        // is at least started.
        viewModel.resultState.observe(this, new ResultStateObserver(this));

        // The node's shortest reporting period for the saved network size is posted to
        // selectedIndex: a saved period below it is cleared and shorter periods are disabled.
        viewModel.selectedIndex.observe(this, new ConfigValueObserver(this));

        // Restores the last configuration from preferences
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The SensorConfig JSON is read through JsonInterfaceAdapter, while RadioConfig below uses
        // a plain Gson instance with default reflection.
        gsonBuilder.registerTypeAdapter(SensorConfig.class, new JsonInterfaceAdapter<>());
        Gson gson = gsonBuilder.create();
        SharedPreferences preferences = viewModel.preferences;
        // With no preferences every field keeps whatever value the shared view model already
        // holds; otherwise each field is overwritten only when its key exists.
        if (preferences != null) {
            if (preferences.contains("PREF_SENSOR_CONFIG")) {
                viewModel.sensorConfig = gson.fromJson(preferences.getString("PREF_SENSOR_CONFIG", ""), SensorConfig.class);
            }
            if (preferences.contains("PREF_NODE_TYPE_PR_CODE")) {
                // The model code is saved as a string and parsed to an int before lookup.
                viewModel.nodeType = NodeType.fromModelCode(Integer.parseInt(preferences.getString("PREF_NODE_TYPE_PR_CODE", "")));
            }
            if (preferences.contains("PREF_IS_RADIO_ACTIVE")) {
                viewModel.useCloud = preferences.getBoolean("PREF_IS_RADIO_ACTIVE", false);
            }
            if (preferences.contains("PREF_RADIO_CONFIG")) {
                viewModel.radioConfig = new Gson().fromJson(preferences.getString("PREF_RADIO_CONFIG", ""), RadioConfig.class);
            }
            if (preferences.contains("PREF_NETWORK_SIZE")) {
                viewModel.frequencyIndex = preferences.getInt("PREF_NETWORK_SIZE", 0);
            }
            if (preferences.contains("PREF_EDGE_NETWORK_ID")) {
                viewModel.altChannelId = preferences.getInt("PREF_EDGE_NETWORK_ID", 0);
            }
            if (preferences.contains("PREF_EDGE_NETWORK_PASSWORD")) {
                // Password-like values are stored encrypted and go through repository.decrypt;
                // numeric IDs and names are stored in plain form.
                viewModel.password = viewModel.repository.decrypt(preferences.getString("PREF_EDGE_NETWORK_PASSWORD", ""));
            }
            if (preferences.contains("PREF_CLOUD_SERVER_ID")) {
                viewModel.apiVersion = preferences.getInt("PREF_CLOUD_SERVER_ID", 0);
            }
            if (preferences.contains("PREF_CLOUD_SERVER_PASSWORD")) {
                viewModel.username = viewModel.repository.decrypt(preferences.getString("PREF_CLOUD_SERVER_PASSWORD", ""));
            }
            if (preferences.contains("PREF_SAMPLING_RATE")) {
                viewModel.channelId = preferences.getInt("PREF_SAMPLING_RATE", 0);
            }
            // The assignment inside the condition sets autoRetry only when the key exists; the
            // cloud V2 keys are then read only if the stored value is true, otherwise autoRetry
            // keeps its previous value and the V2 fields stay untouched.
            if (preferences.contains("PREF_CLOUD_IS_V2")
                    && (viewModel.autoRetry = preferences.getBoolean("PREF_CLOUD_IS_V2", true))) {
                if (preferences.contains("PREF_CLOUD_V2_LOGIN_EMAIL")) {
                    viewModel.cloudUsername = viewModel.repository.decrypt(preferences.getString("PREF_CLOUD_V2_LOGIN_EMAIL", ""));
                }
                if (preferences.contains("PREF_CLOUD_V2_LOGIN_PWD")) {
                    viewModel.cloudPassword = viewModel.repository.decrypt(preferences.getString("PREF_CLOUD_V2_LOGIN_PWD", ""));
                }
                if (preferences.contains("PREF_CLOUD_V2_NETWORK_ID")) {
                    viewModel.nodeName = preferences.getString("PREF_CLOUD_V2_NETWORK_ID", "");
                }
                if (preferences.contains("PREF_CLOUD_V2_NETWORK_TOKEN")) {
                    viewModel.mode = viewModel.repository.decrypt(preferences.getString("PREF_CLOUD_V2_NETWORK_TOKEN", ""));
                }
                if (preferences.contains("PREF_CLOUD_V2_NETWORK_NAME")) {
                    viewModel.nodeLabel = preferences.getString("PREF_CLOUD_V2_NETWORK_NAME", "");
                }
            }
        }

        // Starts the node queries
        if (ObjectUtils.anyNull(viewModel.radioConfig, viewModel.channelId)) {
            viewModel.resultState.setValue(SetLastConfigViewModel.SendResult.ERROR_INVALID_CONFIG);
        } else {
            // Work runs on the io scheduler and results are delivered on the main thread, which
            // lets setValue be used; errors are only logged, leaving selectedIndex unchanged.
            viewModel.disposables.add(App.createNodeGenerics().flatMap(new QueryNodesFunction(viewModel))
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(value -> viewModel.selectedIndex.setValue((Integer) value), LogErrorConsumer.INSTANCE));
        }
        // Runs whether or not the configuration was valid; the subscription is owned by the view
        // model's disposables like the one above.
        viewModel.disposables.add(App.createNodeGenerics().flatMap(EnableFlagFunction.INSTANCE)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new TimestampConsumer(viewModel), LogThrowableConsumer.INSTANCE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = (ConfigFormBinding) ViewDataBinding.h(inflater, R.layout.fragment_set_last_config, container, false, null);
        binding.backButton.titleText.setText(R.string.set_last_config_title);
        binding.backButton.mainLayout.setOnClickListener(new CloseClickListener(this));

        configValid = true;
        // Setups Views
        final SensorConfig sensorConfig = viewModel.sensorConfig;
        final NodeType nodeType = viewModel.nodeType;

        boolean showSensorConfig = false;
        // Only these two node types need a saved sensor configuration. Example: a saved
        // LS_G6_LASER_TIL90 with no sensorConfig marks the config invalid, while one whose type
        // differs from App.nodeType stays valid but keeps the sensor section hidden.
        if (nodeType == NodeType.LS_G6_LASER_TIL90 || nodeType == NodeType.LSG7ACL_BILH_VIB) {
            if (sensorConfig != null) {
                showSensorConfig = App.nodeType == nodeType;
            } else {
                configValid = false;
            }
        }
        if (showSensorConfig) {
            sensorConfigShown = true;
            binding.sensorSection.setVisibility(View.VISIBLE);
            binding.sensorSettingsView.setText(viewModel.sensorConfig.getSensorType());
        }


        final RadioConfig radioConfig = viewModel.radioConfig;
        // Both the radio on/off flag and the radio config must be saved, otherwise the whole
        // configuration is invalid.
        if (viewModel.useCloud != null &&
                radioConfig != null) {
            Boolean useCloud = viewModel.useCloud;

            if (!useCloud) {
                binding.radioTypeView.setText(R.string.radio_off);
                binding.edgeSection.setVisibility(View.GONE);
                binding.cloudSection.setVisibility(View.GONE);
                binding.radioCommonSection.setVisibility(View.GONE);
            } else {
                // In cloud V2 mode the network name and token rows appear and the two cloud
                // credential rows are retitled as login email and password.
                if (viewModel.autoRetry) {
                    binding.cmtCloudNetworkView.setVisibility(View.VISIBLE);
                    binding.cmtCloudNetworkView.setText(viewModel.nodeLabel);
                    binding.cloudTokenView.setVisibility(View.VISIBLE);
                    binding.cloudTokenView.setPassword(viewModel.mode);

                    binding.cloudIdView.setTitle(R.string.slc_cmt_cloud_login_email);
                    binding.cloudView.setTitle(R.string.slc_cmt_cloud_login_password);

                }
                binding.radioTypeView.setText(radioConfig.isCloudRadio() ?
                        R.string.cmt_cloud_radio :
                        R.string.cmt_edge_radio);


                binding.regionView.setText(radioConfig.getRegion().getName());

                // Builds the radio summary. Example: SF 7, ADR off, a region whose ETSI setting is
                // configurable with ETSI on, and TxPower 14 gives "SF: 7, ADR: Off, ETSI: On,
                // TxPwr: 14"; with ADR on the TxPwr part is left out.
                StringBuilder sb = new StringBuilder();
                sb.append("SF: ");
                sb.append(radioConfig.getSpreadFactor());
                sb.append(", ADR: ").append(radioConfig.isAdrEnabled() ? "On" : "Off");
                boolean isEtsiConfigurable = RadioRegionsConfigs.regionsMap.get(radioConfig.getRegion()).etsiConfiguration.isConfigurable;
                if (isEtsiConfigurable) {
                    sb.append(", ETSI: ").append(radioConfig.isEtsiEnabled() ? "On" : "Off");
                }
                if (!radioConfig.isAdrEnabled()) {
                    sb.append(", TxPwr: ").append(radioConfig.getTxPower());
                }

                if (radioConfig.getFrequencyGroup() != null) {
                    // ArrayUtils.get returns the "" default when the index is outside the region's
                    // group array, so an unknown group adds no Group line.
                    String groupName = org.apache.commons.lang3.ArrayUtils.get(
                            RadioRegionsConfigs.regionsMap.get(radioConfig.getRegion()).freqConfiguration.freqGroups,
                            radioConfig.getFrequencyGroup(),
                            "");
                    if (!groupName.equals("")) {
                        sb.append("\nGroup: ").append(groupName);
                    }
                }

                binding.advancedRadioView.setText(sb.toString());

                // Holds the value restored from PREF_NETWORK_SIZE; a missing value marks the
                // config invalid but leaves the other sections shown.
                Integer channel = viewModel.frequencyIndex;
                if (channel != null) {
                    binding.networkSizeView.setText(channel.toString());
                } else {
                    configValid = false;
                }
                // Sets or hides appropriate cloudVisibility
                binding.edgeSection.setVisibility(radioConfig.isCloudRadio() ? View.GONE : View.VISIBLE);
                binding.cloudSection.setVisibility(radioConfig.isCloudRadio() ? View.VISIBLE : View.GONE);
                if (radioConfig.isCloudRadio()) {
                    // V2 mode needs all five cloud values; a V2 config with any of them null falls
                    // through to the last branch because the second branch requires autoRetry to
                    // be false.
                    if (viewModel.autoRetry && ObjectUtils.allNotNull(
                            viewModel.cloudUsername,
                            viewModel.cloudPassword,
                            viewModel.mode,
                            viewModel.nodeLabel,
                            viewModel.nodeName
                    )) {

                        binding.cloudIdView.setText(viewModel.cloudUsername);
                        binding.cloudView.setPassword(viewModel.cloudPassword);
                    } else if (!viewModel.autoRetry && ObjectUtils.allNotNull(
                            viewModel.apiVersion,
                            viewModel.username)) {
                        binding.cloudIdView.setText(viewModel.apiVersion.toString());
                        binding.cloudView.setPassword(viewModel.username);
                    } else {
                        configValid = false;
                    }
                } else {
                    // An edge radio needs both the saved edge network ID and its decrypted
                    // password.
                    if (ObjectUtils.allNotNull(
                            viewModel.altChannelId,
                            viewModel.password)) {

                        binding.edgeIdView.setText(viewModel.altChannelId.toString());
                        binding.edgeView.setPassword(viewModel.password);
                    } else {
                        configValid = false;
                    }
                }
            }
        } else {
            configValid = false;
        }

        // Applies adapters
        samplingRateAdapter = new OptionButtonAdapter(g(), samplingRates,
                R.layout.item_sampling_rate,
                new RadioChannelListener(this));
        binding.samplingRateList.setAdapter(samplingRateAdapter);

        // Defines RecyclerView layout manager
        binding.samplingRateList.setLayoutManager(new LinearLayoutManager(j()));
        // Select samplingRate if set
        if (viewModel.channelId != null) {
            // Restores the saved sampling rate as the selected row; an ID with no matching entry
            // selects nothing.
            selectSamplingRate(viewModel.channelId);
        }


        // Listen for confirm button clicks and enable it depending on whether radio config has any null values
        binding.applyButton.setOnClickListener(new ShowProgressClickListener(this));
        binding.cancelButton.setOnClickListener(new FinishActivityClickListener(this));


        // Called after all views are filled so the button state reflects the restored values.
        updateConfirmButton();

        binding.r(this);


        if (!configValid) {
            // Passes finish=true to the OK listener, unlike showOkDialog, which passes false.
            createOkDialog(R.string.invalid_configuration, R.string.slc_invalid_config_description, true).show();
        }
        return binding.f_4;
    }


    /**
     * Reuses the shared dialog, so only the last configuration applied before show() is seen. The
     * positive button is hidden when positiveTitle is null; the negative button needs both a title
     * and a listener, or it is hidden.
     */
    public final GenericDialog showTwoButtonDialog(int title, int message, Integer positiveTitle, View.OnClickListener positiveClick, Integer negativeTitle, View.OnClickListener negativeClick) {

        dialogHelper.binding.tvTitle.setText(title);
        dialogHelper.binding.tvDescription.setText(message);
        if (positiveTitle != null) {
            dialogHelper.setPositiveButton(positiveTitle, new DismissThenCallClickListener(this, positiveClick));
        } else {
            dialogHelper.setPositiveButtonVisible(false);
        }
        if (negativeTitle != null && negativeClick != null) {
            dialogHelper.setNegativeButton(negativeTitle, new DismissThenForwardClickListener(this, negativeClick));
        } else {
            dialogHelper.setNegativeButtonVisible(false);
        }
        return dialogHelper;
    }

    /**
     * Hides the negative button and wires OK with the finish flag; the dialog is returned unshown
     * so the caller decides when to show it.
     */
    public final GenericDialog createOkDialog(int title, int message, boolean finish) {
        dialogHelper.binding.tvTitle.setText(title);
        dialogHelper.binding.tvDescription.setText(message);
        dialogHelper.setNegativeButtonVisible(false);
        dialogHelper.setPositiveButton(R.string.ok, new DismissAndFinishClickListener(this, finish));
        return dialogHelper;
    }

    public final void showOkDialog(int title, int message) {
        createOkDialog(title, message, false).show();

    }


    /**
     * Applies the same null checks as onCreateView, minus the sensor check. Example: radio off
     * with a saved sampling rate enables the button; radio on with an edge radio also needs
     * radioConfig, channelId, frequencyIndex, altChannelId and password. A null on/off flag always
     * leaves it disabled.
     */
    public final void updateConfirmButton() {
        SetLastConfigViewModel model = viewModel;
        Boolean radioActive = model.useCloud;
        boolean enabled = false;
        if (radioActive != null) {
            if (radioActive) {
                if (ObjectUtils.allNotNull(model.radioConfig, model.channelId, model.frequencyIndex)) {
                    enabled = !model.radioConfig.isCloudRadio()
                            ? ObjectUtils.allNotNull(model.altChannelId, model.password)
                            : model.autoRetry
                            ? ObjectUtils.allNotNull(model.cloudUsername, model.cloudPassword, model.nodeName, model.nodeLabel, model.mode)
                            : ObjectUtils.allNotNull(model.apiVersion, model.username);
                }
            } else {
                enabled = ObjectUtils.allNotNull(model.channelId);
            }
        }
        binding.applyButton.setEnabled(enabled);

    }


    /**
     * Selects the sampling rate matching the given id
     */
    public final void selectSamplingRate(Integer id) {
        // Only the first entry whose ID matches is passed to SelectedProfileConsumer; with no
        // match nothing happens.
        samplingRates.stream()
                .filter(new MatchesIdPredicate(id))
                .findFirst()
                .ifPresent(new SelectedProfileConsumer(this));
    }


}
