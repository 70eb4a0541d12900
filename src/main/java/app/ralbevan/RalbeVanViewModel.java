package app.ralbevan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Environment;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.opencsv.CSVWriter;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;
import com.brivano.ls.lib.api.common.DataServerApiInterface;
import com.brivano.ls.lib.api.embedded.EmbeddedApi;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsApiInvalidCredentialsException;
import com.brivano.ls.lib.exceptions.LsApiNotFoundException;
import com.brivano.ls.lib.exceptions.LsLoraSessionException;
import com.brivano.ls.lib.exceptions.LsReplyTimeout;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.Node;

import app.model.sensor.CoverageLevel;
import app.model.sensor.ChannelGroup;
import app.model.sensor.ChannelSettings;
import app.model.sensor.SensorDetails;
import app.ui.filters.SingleEvent;
import app.export.historic.ReportBase;
import app.node.session.Timeout;
import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The view model for the radio coverage feature.
 */
public class RalbeVanViewModel extends ViewModel {

    /**
     * Map associating errors with retrieved exceptions.
     */
    public static final Map<Class<? extends Exception>, ErrorCode> errorCodes = new HashMap<Class<? extends Exception>, ErrorCode>() {{
        // Lookups use the exact thrown class, so a subclass of one of these exceptions falls back
        // to the caller's default code.
        put(LsLoraSessionException.class, ErrorCode.NODE_LORA_ACTIVATION_ERROR);
        put(LsApiInvalidCredentialsException.class, ErrorCode.LOGIN_ERROR);
        put(LsApiNotFoundException.class, ErrorCode.WRONG_ID_ERROR);
        put(SocketTimeoutException.class, ErrorCode.GATEWAY_OFFLINE_ERROR);
    }};

    /**
     * Unsubscribes from events when the view model is cleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by RalbeVanViewModelProvider. saveCsvReport needs it for the permission request and
     * the app name folder.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;

    /**
     * Event to notify the UI about the {@link SensorDetails}.
     */
    public final MutableLiveData<SingleEvent<SensorDetails>> coverageResult = new MutableLiveData<>();

    /**
     * Event to notify the UI about the {@link LinkQualityReport}.
     */
    public final MutableLiveData<LinkQualityReport> linkCheckResult = new MutableLiveData<>();

    /**
     * Event to notify the UI about the spread factor progress.
     */
    public final MutableLiveData<Integer> spreadFactorProgress = new MutableLiveData<>();

    /**
     * Written only through setBusy.
     */
    public final MutableLiveData<Boolean> testRunning = new MutableLiveData<>();

    /**
     * Event to notify the UI about the status message.
     */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();

    /**
     * Event to notify the UI about the error.
     */
    public final MutableLiveData<SingleEvent<ErrorCode>> errorEvent = new MutableLiveData<>();

    /**
     * Event to notify the UI about the last location.
     */
    public final MutableLiveData<SingleEvent<Location>> lastLocation = new MutableLiveData<>();

    /**
     * Event to notify the UI about the link details.
     */
    public boolean showLinkDetails;

    /**
     * Event to keep track of the test state.
     */
    public final MutableLiveData<Boolean> isTestFinishedLive = new MutableLiveData<>();

    /**
     * Must be set before startLinkCheck, ApplyConfigRunnable, LinkQualityConsumer or the link
     * check error path run, since they read and write it directly.
     */
    public RadioConfig config;
    public String cloudUserName;
    public long nodeAddress;
    /**
     * Both result builders read its name, so it must be set before any result is built.
     */
    public RadioRegionsConfigs.RadioRegion region;

    public int channel;
    public int radioType;
    public int retryDelay;

    public String cloudCredential;
    public String testName;
    public boolean isRetryEnabled;
    public final MutableLiveData<Boolean> isTestStarted = new MutableLiveData<>();
    public boolean isPerforming;
    public boolean isCloudV2;
    public boolean isLinkChecking;
    public Mode mode;
    public int linkQuality;
    /**
     * Spread factor the node had before the link check; restored when the link check fails.
     */
    public int initialSpreadFactor;

    /**
     * Event to send the performing screen back to the test form. Nothing posts it yet.
     */
    public final MutableLiveData<SingleEvent<Boolean>> navigateToTest = new MutableLiveData<>();

    /**
     * Reports configuration error.
     * @param throwable The error.
     */
    private void reportConfigError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.GET_CONFIG_ERROR)));
    }

    /**
     * Handles configuration error.
     * @param throwable The error.
     */
    public void onConfigError(final Throwable throwable) {
        reportConfigError(throwable);
    }

    /**
     * Handles online error.
     * @param throwable The error.
     */
    public void onOnlineError(final Throwable throwable) {
        reportOnlineError(throwable);
    }

    /**
     * Reports online error.
     * @param throwable The error.
     */
    private void reportOnlineError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.PERFORM_ONLINE_TEST_ERROR)));
    }

    /**
     * Reports link check error.
     * @param throwable The error.
     */
    private void handleLinkCheckError(final List responses, final AtomicInteger totalResponses, final Throwable throwable) {
        timber.log.Timber.e(throwable);
        // A reply timeout ends the run, and the replies gathered so far become the link quality
        // report. Any other error reapplies the config with runTest false, so no new test starts,
        // and then raises an error event.
        if (throwable instanceof LsReplyTimeout) {
            linkCheckResult.setValue(new LinkQualityReport(region, App.deviceId, channel, responses, totalResponses.get(), 3, CoverageEstimate.SpreadFactor.fromValue(config.getSpreadFactor())));
        } else {
            startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(initialSpreadFactor), isRetryEnabled, retryDelay, false);
            errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.PERFORM_LINK_CHECK_TEST_ERROR)));
        }
    }

    /**
     * Error callback for the link check stream started in ApplyConfigRunnable.
     */
    public void onLinkCheckError(final List responses, final AtomicInteger totalResponses, final Throwable throwable) {
        handleLinkCheckError(responses, totalResponses, throwable);
    }

    /**
     * Reports link check error.
     * @param throwable The error.
     */
    private void reportLinkCheckError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.PERFORM_LINK_CHECK_TEST_ERROR)));
    }

    /**
     * It reports the offline error.
     * @param throwable The error.
     */
    public void onOfflineError(final Throwable throwable) {
        reportOfflineError(throwable);
    }

    /**
     * It reports the offline error.
     * @param throwable The error.
     */
    private void reportOfflineError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.PERFORM_OFFLINE_TEST_ERROR)));
    }

    /**
     * It reports the online error.
     * @param throwable The error.
     */
    private void reportOnlineTestError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.PERFORM_ONLINE_TEST_ERROR)));
    }

    public void onLoraError(final Throwable throwable) {
        reportLoraError(throwable);
    }

    /**
     * It reports the lora error.
     * @param throwable The error.
     */
    private void reportLoraError(final Throwable throwable) {
        // Marks the test as not finished before the error event goes out.
        isTestFinishedLive.setValue(Boolean.FALSE);
        errorEvent.setValue(new SingleEvent<>(errorCodes.getOrDefault(throwable.getClass(), ErrorCode.NODE_LORA_ACTIVATION_ERROR)));
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }

    /**
     * Builds the link check result.
     * @param responses The link check levels.
     * @param successRate The quality of the link.
     * @return The link check details.
     */
    public ChannelGroup buildLinkCheckResult(final List<ChannelSettings> responses, final LinkQualityReport.LinkQuality successRate) {
        @DrawableRes int iconRes;
        @StringRes int descriptionRes;
        // Branches on ordinal, so reordering or inserting LinkQuality constants changes which icon
        // and text each level gets. Ordinals above 4 throw. Fair and poor share the moderate icon.
        switch (successRate.ordinal()) {
            case 0:
                iconRes = R.drawable.ic_good_coverage;
                descriptionRes = R.string.coverage_test_description_good;
                break;
            case 1:
                iconRes = R.drawable.ic_moderate_coverage;
                descriptionRes = R.string.coverage_test_description_fair;
                break;
            case 2:
                iconRes = R.drawable.ic_moderate_coverage;
                descriptionRes = R.string.coverage_test_description_poor;
                break;
            case 3:
                iconRes = R.drawable.ic_bad_coverage;
                descriptionRes = R.string.coverage_test_description_bad;
                break;
            case 4:
                iconRes = R.drawable.ic_no_coverage;
                descriptionRes = R.string.coverage_test_description_no_signal;
                break;
            default:
                timber.log.Timber.e("Unknown link check test quality received %s", new Object[]{successRate});
                throw new LsRuntimeException("Don't know how to handle quality " + successRate);
        }
        // App.deviceId must be set here; a null value throws when unboxed.
        return new ChannelGroup(iconRes, successRate.label, descriptionRes, responses, testName, region.getName(), Long.toString(App.deviceId.longValue()));
    }

    /**
     * Builds the coverage result.
     * @param coverageLevels The coverage levels data.
     * @param quality The quality of the coverage.
     * @return The coverage result.
     */
    public SensorDetails buildCoverageResult(final List<CoverageLevel> coverageLevels, final CoverageEstimate.CoverageQuality quality) {
        @DrawableRes int iconRes;
        @StringRes int descriptionRes;
        // Same ordinal mapping as buildLinkCheckResult, here for CoverageQuality. Reordering its
        // constants shifts the icons, and ordinals above 4 throw.
        switch (quality.ordinal()) {
            case 0:
                iconRes = R.drawable.ic_good_coverage;
                descriptionRes = R.string.coverage_test_description_good;
                break;
            case 1:
                iconRes = R.drawable.ic_moderate_coverage;
                descriptionRes = R.string.coverage_test_description_fair;
                break;
            case 2:
                iconRes = R.drawable.ic_moderate_coverage;
                descriptionRes = R.string.coverage_test_description_poor;
                break;
            case 3:
                iconRes = R.drawable.ic_bad_coverage;
                descriptionRes = R.string.coverage_test_description_bad;
                break;
            case 4:
                iconRes = R.drawable.ic_no_coverage;
                descriptionRes = R.string.coverage_test_description_no_signal;
                break;
            default:
                timber.log.Timber.e("Unknown coverage test quality received %s", new Object[]{quality});
                throw new LsRuntimeException("Don't know how to handle quality " + quality);
        }
        return new SensorDetails(iconRes, quality.label, descriptionRes, coverageLevels, testName, region.getName(), Long.toString(App.deviceId.longValue()));
    }

    /**
     * Returns the location, if any, otherwise a not defined one.
     * @return The location.
     */
    public Location getLocation() {
        // When no location event exists, or the event holds none, this returns a new Location
        // with no fix data. The event is read, not consumed: each request and report reads it again.
        return Optional.ofNullable(lastLocation.getValue()).map(event -> event.value).orElse(new Location(""));
    }

    /**
     * Fetches the coverage results.
     * @param apiInterface The API interface.
     * @param nodeId The node ID.
     * @param location The current location.
     */
    public final void fetchCoverageResults(final DataServerApiInterface apiInterface, final long nodeId, final Location location) {
        final CmtUser user = new CmtUser("", cloudCredential);
        // Any API that is not CloudApiV1 is cast to EmbeddedApi, so any other type throws
        // ClassCastException.
        final boolean isCloudV1 = apiInterface instanceof CloudApiV1;

        io.reactivex.rxjava3.core.Completable loginCall;
        if (isCloudV1) {
            loginCall = ((CloudApiV1) apiInterface).login(user);
        } else {
            loginCall = ((EmbeddedApi) apiInterface).login();
        }

        final Timeout fetchResultsTimeout = Timeout.COVERAGE_FETCH_RESULTS;
        // The node timestamp request runs only after login and feeds CoverageRequestMapper. Errors
        // fall back to PERFORM_ONLINE_TEST_ERROR when their class isn't mapped.
        disposables.add(loginCall
                        .andThen(App.createNodeGenerics()
                                .flatMap(Node::getTimestamp)
                                .delay(fetchResultsTimeout.millis, TimeUnit.MILLISECONDS)
                                .flatMap(new CoverageResultsFetcher(this, apiInterface, location, nodeId, isCloudV1)))
                        .doOnSuccess(new LocationPublisher(this, apiInterface, location))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CoverageTestResultHandler(this, isCloudV1), given -> reportOnlineTestError((Throwable) given)));
    }

    /**
     * Builds the coverage items.
     * @param region The radio region.
     * @param spreadFactorCounts The spread factor counts.
     * @return The coverage items.
     */
    public final List<CoverageLevel> buildCoverageItems(final RadioRegionsConfigs.RadioRegion region, final EnumMap<CoverageEstimate.SpreadFactor, Integer> spreadFactorCounts, final boolean online) {
        // EnumMap iterates in key declaration order, so items come out ordered by spread factor.
        // An empty map gives an empty list.
        ArrayList<CoverageLevel> list = new ArrayList<>();
        spreadFactorCounts.forEach(new CoverageRowCollector(region, online, list));
        return list;
    }

    /**
     * Sets the running state for the ongoing tests.
     * @param busy True if it's busy running the test, false otherwise.
     */
    public void setBusy(final boolean busy) {
        testRunning.setValue(busy);
    }

    /**
     * Sets the location.
     * @param location The last location.
     */
    public void setLocation(final Location location) {
        this.lastLocation.setValue(new SingleEvent<>(location));
    }

    /**
     * Starts the link check.
     * @param spreadFactor The spread factor.
     * @param retry True if retry is enabled, false otherwise.
     * @param delay The retry delay.
     * @param runTest Flag to run the link check.
     */
    public void startLinkCheck(final CoverageEstimate.SpreadFactor spreadFactor, final boolean retry, final int delay, final boolean runTest) {
        // These values are written to the shared config before the node call, so
        // ApplyConfigRunnable logs and reports the new spread factor.
        config.setSpreadFactor(spreadFactor.value);
        config.setRetryEnabled(retry);
        config.setRetryDelay(delay);
        disposables.add(App.createNodeGenerics()
                .flatMapCompletable(new NodeGenericsMapper(this))
                .delay(8000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApplyConfigRunnable(this, runTest), given -> reportLinkCheckError(given)));
    }

    /**
     * Saves a CSV report with the specified {@link ReportBase}.
     * @param report Data for the CSV report.
     */
    public void saveCsvReport(final ReportBase report) {
        // Asks for the storage write permission on every call. If it is denied, only a log line is
        // produced and nothing is written.
        Dexter.withContext(context).withPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(final PermissionGrantedResponse response) {
                final File downloadFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                final File csvFolder = new File(
                        downloadFolder,
                        "/" + context.getString(R.string.app_name)
                );
                // If the folder can't be created, opening the writer throws an IOException, which
                // is caught below.
                if (!csvFolder.isDirectory()) {
                    csvFolder.mkdir();
                }

                final String path = csvFolder.getAbsolutePath()
                        + "/" + report.fileName();
                final File reportFile = new File(path);
                // Checked before opening, because the append-mode writer creates the file. For
                // example, the first report writes a header row plus one data row, and later ones
                // append one row each.
                final boolean exists = reportFile.exists();

                // Opens in append mode with comma separators, double quotes for both quoting and
                // escaping, and newline line ends. Every field is quoted.
                try (final CSVWriter csvWriter = new CSVWriter(new FileWriter(path, true), ',', '"', '"', "\n")) {
                    if (!exists) {
                        csvWriter.writeNext(report.headers(), true);
                    }
                    csvWriter.writeNext(report.rows(), true);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(final PermissionDeniedResponse response) {
                timber.log.Timber.e("Permission denied!", new Object[0]);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
                // Continues the request without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Radio coverage test mode.
     */
    public enum Mode {
        OFFLINE,
        LINK_CHECK,
        ONLINE_EDGE,
        ONLINE_CLOUD_V1,
        ONLINE_CLOUD_V2
    }

    /**
     * Error codes.
     */
    public enum ErrorCode {
        /**
         * LOGIN_ERROR, WRONG_ID_ERROR and GATEWAY_OFFLINE_ERROR come only from the errorCodes
         * lookup. The rest also serve as per-test defaults.
         */
        NODE_LORA_ACTIVATION_ERROR,
        PERFORM_ONLINE_TEST_ERROR,
        PERFORM_OFFLINE_TEST_ERROR,
        PERFORM_LINK_CHECK_TEST_ERROR,
        GET_CONFIG_ERROR,
        LOGIN_ERROR,
        WRONG_ID_ERROR,
        GATEWAY_OFFLINE_ERROR
    }
}
