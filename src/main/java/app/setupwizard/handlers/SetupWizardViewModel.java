/*
 * Holds the setup wizard's state and runs its node and cloud operations as RxJava chains. Each
 * operation gets a node from App.createNodeGenerics(), works on it on the io scheduler, and
 * reports outcomes through LiveData, mostly by posting a RegistrationResult. The small handler
 * classes of this package receive the view model and write back into its fields. Radio settings
 * come from the static RadioRegionsConfigs.regionsMap entry for radioRegion, so radioRegion must
 * be set before the region getters or buildRadioConfig run. Subscriptions are kept in disposables,
 * which disposeIfActive empties and onCleared disposes.
 */
package app.setupwizard.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import radio.coverage.HeaderedDataItem;
import com.brivano.loadsensing.app.App;
import app.model.sensor.ReadingBatch;
import app.nodes.NodeTypeConfig;
import app.core.di.RetryPolicy;
import app.ui.filters.DesCipher;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;
import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsLoraSessionException;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import g.f.b.k.d;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SetupWizardViewModel extends ViewModel {

    /**
     * Formats a time as month name, day and year, then 24-hour time and zone name, in the device's
     * default zone as it stands when the class loads.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(
            "MMMM d, yyyy - HH:mm:ss z").withZone(ZoneId.systemDefault());

    /**
     * Lookups use the error's exact class, so a subclass of LsLoraSessionException does not match
     * and gets the caller's default result instead.
     */
    public static final Map<Class<? extends Exception>,
            RegistrationResult> errorResultMap = new HashMap<Class<? extends Exception>,
            RegistrationResult>() {{
        put(LsLoraSessionException.class, RegistrationResult.FAILURE_NODE_LORA_ACTIVATION);
    }};

    /**
     * Outcomes posted to registrationResult; the handler classes and the error helpers below
     * choose which value to post.
     */
    public enum RegistrationResult {
        SUCCESS_REGISTER_SERVER_ID,
        SUCCESS_REGISTER_RADIO_AUTH,
        SUCCESS_SEND_NODE_CONFIG_RADIO_OFF,
        SUCCESS_SEND_NODE_CONFIG,
        SUCCESS_NODE_LORA_ACTIVATION,
        SUCCESS_WITHOUT_REGISTER_CMT_CLOUD,
        SUCCESS_LOGIN_SERVER_ID,
        SUCCESS_GETTING_NETWORKS,
        SUCCESS_GETTING_TENANT_CODE,

        NO_INTERNET_CONNECTION_SERVER_ID,

        FAILURE_NETWORKS_LIST_EMPTY,
        FAILURE_SEND_CLOUD_CONFIG,
        FAILURE_SEND_EDGE_CONFIG,
        FAILURE_REPLY_TIMEOUT,
        FAILURE_LOGIN_SERVER_ID,
        FAILURE_NODE_WAS_REBOOTED,
        FAILURE_REGISTER_NODE_CLOUD,
        FAILURE_REGISTER_RADIO_AUTH,
        FAILURE_GETTING_NODE_CONFIG,
        FAILURE_SEND_NODE_CONFIG_RADIO_OFF,
        FAILURE_SEND_NODE_SAMPLING_RATE,
        FAILURE_SEND_NODE_SLOT_TIME,
        FAILURE_GETTING_NETWORKS,
        FAILURE_NODE_ALREADY_REGISTERED,
        FAILURE_GETTING_TENANT_CODE,
        FAILURE_NODE_LORA_ACTIVATION,

    }

    public boolean isNodeRegistered;
    public boolean isConfigSending = false;
    public boolean isRadioConfigured;
    public boolean isSetupDone = false;

    /**
     * Shared result channel written by many handlers with postValue, so a later post can replace
     * one that has not yet reached observers.
     */
    public final MutableLiveData<RegistrationResult> registrationResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<List<CmtNetworks.Data>> networksList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> connectionStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressValue = new MutableLiveData<>();
    public final MutableLiveData<NodeConfig<?>> nodeConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<RadioConfig> radioConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<RadioRegionsConfigs.RadioRegion> regionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> retryCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> eulaLiveData = new MutableLiveData<>();

    public RadioConfig nodeRadioConfig;

    public CloudApiV2 cloudApi;
    /**
     * Holds every subscription this class starts; clearing or disposing it cancels them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressLint("StaticFieldLeak")
    public Context context;
    public DesCipher repository;
    public SharedPreferences prefs;

    /**
     * -1 means no rate has been stored yet.
     */
    public int samplingRate = -1;
    /**
     * Copied from App.nodeType once, in the constructor.
     */
    public final NodeType nodeType;

    /**
     * This method and isEtsiConfigurable read the regionsMap entry for the current radioRegion,
     * and updateRegionConfig can change that entry at run time.
     */
    public boolean isAdrConfigurable() {
        RadioRegionsConfigs.RegionConfig regionSettings = RadioRegionsConfigs.regionsMap.get(radioRegion);
        return regionSettings.adrConfiguration.isConfigurable;
    }

    public boolean isEtsiConfigurable() {
        RadioRegionsConfigs.RegionConfig regionSettings = RadioRegionsConfigs.regionsMap.get(radioRegion);
        return regionSettings.etsiConfiguration.isConfigurable;
    }

    public Integer txPower;
    public Boolean etsiEnabled;
    public Boolean adrEnabled;
    public String minSfText;
    public String txPowerText;
    public RadioRegionsConfigs.RadioRegion radioRegion;
    /**
     * -1 until a spreading factor is chosen; setSelectedSf treats 0 or less as no choice.
     */
    public int selectedSf = -1;
    /**
     * -1 until set; NodeSetupFunction handles every value except 0, including -1, as a non-zero
     * mode.
     */
    public int samplingMode = -1;
    public Boolean configChanged = false;
    public Boolean autoRegister = true;

    public String nodeId;
    public Integer slotTime;

    // Cloud v2
    public String cloudEmail;
    public String cloudPassword;
    public String networkId;
    public String networkToken;
    public Location location;
    public String networkName;
    public Long lastSeenTime;
    public boolean isLoggedIn;
    public boolean isEulaAccepted;
    public boolean showNetworksList;
    public Long cloudNetworkId;
    public String tenantCode;
    public Integer loginTenantId;

    public boolean isNetworkTokenRequired;
    public RadioConfig radioConfig;

    public List<HeaderedDataItem> pendingNodes;
    public ZonedDateTime lastTimestamp;

    public d gson;

    public SetupWizardViewModel() {
        nodeType = App.nodeType;
    }

    /**
     * Changing the mode discards the tx power, spreading factor text, ADR and ETSI choices made
     * for the old mode, so they must be entered again before buildRadioConfig.
     */
    public void setSamplingMode(int samplingMode) {
        this.samplingMode = samplingMode;
        configChanged = false;
        txPower = null;
        minSfText = null;
        txPowerText = null;
        adrEnabled = null;
        etsiEnabled = null;
        setLoading(true);
    }

    public void setRadioRegion(RadioRegionsConfigs.RadioRegion radioRegion) {
        this.radioRegion = radioRegion;
        // postValue lets region observers update even when this is called off the main thread; the
        // resets that follow are the same as in setSamplingMode.
        regionLiveData.postValue(radioRegion);
        configChanged = false;
        txPower = null;
        minSfText = null;
        txPowerText = null;
        adrEnabled = null;
        etsiEnabled = null;
        setLoading(true);
    }

    public void registerNodeCloud() {
        // One counter per call, shared by every retry of this chain, so RetryCountConsumer sees
        // the running count of failures.
        AtomicInteger tries = new AtomicInteger(0);

        disposables.add(App.createNodeGenerics()
                .flatMapCompletable(Node::startSampling)
                .doOnError(new RetryCountConsumer(tries))
                .retryWhen(new RetryPolicy(6L, 5000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoraActivationSuccessAction(this), new LoraActivationErrorConsumer(this)));
    }

    @Override
    public void onCleared() {
        // Once disposed, the container disposes at once any subscription added to it later.
        disposables.dispose();
    }

    /**
     * Forgets the LoRa session checks counted so far, before a new wait for the session starts.
     */
    public void clearSessionStatus() {
        // setValue has to be called on the main thread.
        retryCount.setValue(0);
    }

    /**
     * Takes the network size the network-size step stored in the preferences.
     */
    public void applyNetworkSize() {
        // Keeps the current selectedSf when the preference has never been written.
        selectedSf = prefs.getInt("PREF_NETWORK_SIZE", selectedSf);
    }

    public void disposeIfActive() {
        // Unlike dispose, clear leaves the container usable for later subscriptions.
        if (disposables.size() > 0) {
            disposables.clear();
        }
    }

    public @NonNull
    String[] getFreqGroups() {
        return RadioRegionsConfigs.regionsMap.get(radioRegion).freqConfiguration.freqGroups;
    }

    public boolean isAdrDefault() {
        return RadioRegionsConfigs.regionsMap.get(radioRegion).adrConfiguration.defaultValue;
    }

    public int getDefaultSf() {
        return RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.defaultSf;
    }

    public @NonNull
    String getDefaultTxPower() {
        return Integer.toString(RadioRegionsConfigs.getDefaultTxPower(radioRegion));
    }

    public @NonNull
    String getNodeId() {
        // Returns an empty string instead of null.
        return nodeId != null ? nodeId : "";
    }

    public int getMaxSf() {
        return RadioRegionsConfigs.getMaxSf(radioRegion);
    }

    public int getMinSf() {
        return RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.minSf;
    }

    public void loadRadioConfig() {
        disposables.add(App.createNodeGenerics()
                .flatMap(new NodeSetupFunction(this))
                .subscribeOn(Schedulers.io())
                .subscribe(value -> progressValue.postValue((Integer) value), new MinSamplingRateErrorConsumer(this)));
    }

    public void loadNodeGenerics() {
        disposables.add(App.createNodeGenerics()
                .flatMap(NodeGenerics::getNodeConfig)
                .retryWhen(new RetryPolicy(3L, 2000L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NodeConfigConsumer(this), new GetNodeConfigErrorConsumer(this)));
    }

    private void postCloudConfigFailure(@NonNull Throwable error) {
        // Exact-class lookup: LsLoraSessionException maps to FAILURE_NODE_LORA_ACTIVATION, and any
        // other error class maps to FAILURE_SEND_CLOUD_CONFIG.
        registrationResult.postValue(errorResultMap.getOrDefault(
                error.getClass(), RegistrationResult.FAILURE_SEND_CLOUD_CONFIG));
    }

    private void postEdgeConfigFailure(@NonNull Throwable error) {
        timber.log.Timber.e("Error sending embedded config : %s", error.getMessage());
        registrationResult.postValue(errorResultMap.getOrDefault(
                error.getClass(), RegistrationResult.FAILURE_SEND_EDGE_CONFIG));
    }

    public boolean isRadioEnabled() {
        NodeTypeConfig typeConfig = NodeTypeConfig.getForType(nodeType);
        return typeConfig.showsChannels;
    }

    public void saveCloudV2Prefs() {
        // The email, password and network token pass through repository.encrypt before they are
        // stored. radioConfig is stored as Gson JSON, and apply() writes asynchronously.
        prefs.edit()
                .putString("PREF_CLOUD_V2_LOGIN_EMAIL", repository.encrypt(cloudEmail))
                .putString("PREF_CLOUD_V2_LOGIN_PWD", repository.encrypt(cloudPassword))
                .putString("PREF_RADIO_CONFIG", new Gson().toJson(radioConfig))
                .putBoolean("PREF_IS_RADIO_ACTIVE", true)
                .putBoolean("PREF_CLOUD_IS_V2", true)
                .putString("PREF_CLOUD_V2_NETWORK_ID", networkId)
                .putString("PREF_CLOUD_V2_NETWORK_NAME", networkName)
                .putString("PREF_CLOUD_V2_NETWORK_TOKEN", repository.encrypt(networkToken))
                .putBoolean("PREF_CLOUD_V2_IS_EULA_ACCEPTED", isEulaAccepted)
                .apply();
    }

    public void loginCloudV2() {
        // The preferences are saved before the node chain starts, so they stay stored even if the
        // chain later fails.
        saveCloudV2Prefs();
        disposables.add(App.createNodeGenerics()
                .flatMapCompletable(new NodeSamplingFunction(this))
                .timeout(30, TimeUnit.SECONDS)
                .doOnError(this::handleCloudConfigError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CloudV2ConfigSuccessAction(this), ErrorPrintConsumer.INSTANCE));
    }

    private void handleCloudConfigError(Throwable error) {
        registrationResult.postValue(errorResultMap.getOrDefault(
                error.getClass(), RegistrationResult.FAILURE_SEND_CLOUD_CONFIG));
    }

    public void updateRegionConfig(RadioRegionsConfigs.RadioRegion radioRegion, int minSF,
                                   int maxSF, int defaultSf, boolean isAdrEnabled, boolean isEtsiEnabled,
                                   Integer defaultTxPower) {
        // Writes into the static regionsMap entry, so every later region getter and
        // buildRadioConfig for this region see the new values.
        RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.maxSf = maxSF;
        RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.minSf = minSF;
        RadioRegionsConfigs.regionsMap.get(radioRegion).sfConfiguration.defaultSf = defaultSf;
        // One flag sets both whether ADR is configurable and its default; ETSI below works the
        // same way.
        RadioRegionsConfigs.regionsMap.get(radioRegion)
                .adrConfiguration.isConfigurable = isAdrEnabled;
        RadioRegionsConfigs.regionsMap.get(radioRegion).adrConfiguration.defaultValue = isAdrEnabled;
        RadioRegionsConfigs.regionsMap.get(radioRegion)
                .etsiConfiguration.isConfigurable = isEtsiEnabled;
        RadioRegionsConfigs.regionsMap.get(radioRegion).etsiConfiguration.defaultValue = isEtsiEnabled;
        RadioRegionsConfigs.regionsMap.get(radioRegion).defaultTxPower = defaultTxPower;
    }

    public void setLoading(boolean isLoading) {
        loadingState.postValue(isLoading);
    }

    /**
     * Loading is shown only for a positive factor: 7 sets it to true, while 0 or -1 sets it to
     * false.
     */
    public void setSelectedSf(int selectedSf) {
        this.selectedSf = selectedSf;
        setLoading(selectedSf > 0);
    }

    public void buildRadioConfig() {
        RadioConfig.RadioConfigBuilder radioConfigBuilder;
        // A non-null txPower is passed to the builder's constructor; otherwise the builder gets
        // only the region.
        if (txPower != null) {
            radioConfigBuilder = new RadioConfig.RadioConfigBuilder(radioRegion, txPower);
        } else {
            radioConfigBuilder = new RadioConfig.RadioConfigBuilder(radioRegion);
        }
        // ETSI and ADR choices are passed only when the region allows changing them and a choice
        // was made; null leaves the builder's own value.
        if (isEtsiConfigurable() && etsiEnabled != null) {
            radioConfigBuilder.etsiEnabled(etsiEnabled);
        }
        if (isAdrConfigurable() && adrEnabled != null) {
            radioConfigBuilder.adrEnabled(adrEnabled);
        }
        // txPowerText and minSfText must hold decimal integers. Null or other text makes parseInt
        // throw NumberFormatException, which leaves radioConfig unchanged.
        radioConfigBuilder.txPower(Integer.parseInt(txPowerText));
        radioConfigBuilder.spreadingFactor(Integer.parseInt(minSfText));
        this.radioConfig = radioConfigBuilder.build();
        timber.log.Timber.i("RadioConfig created : %s", radioConfig.toString());
    }

    /** Keeps the readings and their time that the take-sample screen handed back. */
    public void handleReading(ReadingBatch readingBatch) {
        // Replaces any earlier readings by keeping the batch's list reference.
        pendingNodes = readingBatch.readings;
        lastTimestamp = readingBatch.timestamp;
    }

    public void onCloudConfigError(@NonNull Throwable throwable) {
        // Uses the exact-class mapping with FAILURE_SEND_CLOUD_CONFIG as the default;
        // onEdgeConfigError does the same but logs first and defaults to FAILURE_SEND_EDGE_CONFIG.
        postCloudConfigFailure(throwable);
    }

    public void onEdgeConfigError(@NonNull Throwable throwable) {
        postEdgeConfigFailure(throwable);
    }
}
