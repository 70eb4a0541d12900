/*
 * Shows a radio coverage test or link check while it runs, then its result, and starts the request
 * that fits the view model's mode. onAttach binds the activity-scoped RalbeVanViewModel and
 * helpers. onCreateView wires the controls and the tip list, then calls updateStatus, which picks
 * the panel to show and launches one request. Results come back through LiveData observers
 * registered in onActivityCreated, each built with this fragment. showResult renders a result
 * group, getResultItems builds the per-band list and setupBandsList builds the placeholder band
 * list. The binding, the view model and the per-band maps are the shared state, and onAttach must
 * run before onCreateView.
 */
package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RalbeVanTestPerformingBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.model.sensor.ChannelGroup;
import app.model.sensor.ChannelSettings;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.adapter.CoverageTipAdapter;
import app.ui.adapter.LinkCheckAdapter;
import app.ui.base.BaseFragment;
import app.ralbevan.CopyTokenClickListener;
import app.ralbevan.CoverageQualityObserver;
import app.ralbevan.CoverageRequestFunction;
import app.ralbevan.CoverageResultCollector;
import app.ralbevan.CoverageResultHandler;
import app.ralbevan.CoverageTestResultObserver;
import app.ralbevan.ExpandCollapseClickListener;
import app.ralbevan.LinkQualityConsumer;
import app.ralbevan.LinkStateObserver;
import app.ralbevan.NavigateToNewTestClickListener;
import app.ralbevan.NavigateToTestObserver;
import app.ralbevan.PartialResultsToggleListener;
import app.ralbevan.PerformingFinishListener;
import app.ralbevan.QualityToResultFunction;
import app.ralbevan.RalbeVanViewModel;
import app.ralbevan.RestartTestClickListener;
import app.ralbevan.ResultCollector;
import app.ralbevan.RetryTestClickListener;
import app.ralbevan.SpreadFactorObserver;
import app.ralbevan.TipList;
import app.ralbevan.ToggleDetailsClickListener;
import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;
import com.brivano.ls.lib.api.embedded.EmbeddedApi;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * This fragment is displayed when the radio coverage test is being performed, the user
 * can then cancel, finish or start a new coverage test.
 */
public class RalbeVanTestPerformingFragment extends BaseFragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Obtained in onAttach with the activity as ViewModelProvider owner, so it is shared at
     * activity scope and outlives this fragment's views.
     */
    public RalbeVanViewModel viewModel;
    public AppNavigator navigationHelper;
    public ClipboardManager clipboardManager;

    public ViewModelFactory viewModelFactory;
    public FragmentActivity activity;
    public LinkCheckAdapter adapter;

    /**
     * Copies of the view model's isPerforming and isLinkChecking flags, taken in onCreateView;
     * they are unboxed there and in updateStatus, so both view model flags must be non-null by
     * then.
     */
    public Boolean isPacketTest;
    public Boolean isLinkCheck;

    /**
     * Per-band link check results: null until updateStatus enters the link check branch, recreated
     * empty each time it does, and filled lazily by initBandResult.
     */
    public EnumMap<CoverageEstimate.SpreadFactor, LinkQualityReport> resultsByBand;
    /**
     * Every band mapped to null by setupBandsList, used only to feed the placeholder rows in band
     * order.
     */
    public EnumMap<CoverageEstimate.SpreadFactor, LinkQualityReport> emptyBandResults;
    public LinkQualityReport.LinkQuality signalState = LinkQualityReport.LinkQuality.NO_SIGNAL;
    //toDo: ================= link check ends here ======================

    public RalbeVanTestPerformingBinding binding;

    /**
     * Set to 7 when a link check starts; channelIndex holds getMaxSf for the configured region and
     * startTime holds the start in whole seconds.
     */
    public int spreadFactor;
    public int channelIndex;
    public long startTime;
    public boolean isTestStarted;
    public boolean isStopped;

    /**
     * Config values saved when a link check starts and copied into the view model: the spread
     * factor, the ADR flag (held in initialBandwidth) and the tx power (held in
     * initialCodingRate).
     */
    public int initialSpreadFactor;
    public int initialCodingRate;
    public boolean initialBandwidth;

    /* ******************************************************************************* */
    /* LIFECYCLE ********************************************************************** */
    /* ******************************************************************************* */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observers use the view lifecycle owner, so they detach when the view is destroyed
        // and a rebuilt view registers fresh ones without stacking duplicates.
        viewModel.coverageResult.observe(getViewLifecycleOwner(), new CoverageTestResultObserver(this));
        viewModel.navigateToTest.observe(getViewLifecycleOwner(), new NavigateToTestObserver(this));
        //toDo: ================= link check ================
        viewModel.spreadFactorProgress.observe(getViewLifecycleOwner(), new SpreadFactorObserver(this));
        viewModel.linkCheckResult.observe(getViewLifecycleOwner(), new CoverageQualityObserver(this));
        viewModel.isTestFinishedLive.observe(getViewLifecycleOwner(), new LinkStateObserver(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        // The application's appComponent is cast to AppComponent to reach the factory that builds
        // the view model.
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = component.viewModelFactory();
        // Scoping to the activity, not the fragment, keeps the test state alive while this
        // fragment's view is torn down and rebuilt; onAttach runs before onCreateView, so
        // viewModel is ready there.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(RalbeVanViewModel.class);
        navigationHelper = new AppNavigator(activity, activity.getSupportFragmentManager());
        clipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Copied before updateStatus runs, so the layout choices below match the view model state
        // at creation time.
        isPacketTest = viewModel.isPerforming;
        isLinkCheck = viewModel.isLinkChecking;
        binding = RalbeVanTestPerformingBinding.inflate(inflater, container, false);
        binding.toolbar.mainLayout.setOnClickListener(new NavigateToNewTestClickListener(this));
        binding.toolbar.titleText.setText(R.string.radio_coverage_test);

        // The details toggle is shown only when no packet test is running.
        if (!isPacketTest) {
            //toDo: ================= link check ================
            binding.btnRalbeVanTestDetails.setVisibility(View.VISIBLE);
            binding.btnRalbeVanTestDetails.setOnClickListener(new ToggleDetailsClickListener(this));
        }

        binding.ivRalbeVanTestTips.setOnClickListener(new ExpandCollapseClickListener(this));
        binding.btnRalbeVanPartialResults.setOnClickListener(new PartialResultsToggleListener(this));
        binding.btnRalbeVanNext.setOnClickListener(new PerformingFinishListener(this));
        binding.llcToken.setOnClickListener(new CopyTokenClickListener(this));
        binding.btnRalbeVanTestCancel.setOnClickListener(new RestartTestClickListener(this));
        binding.btnRalbeVanTestFinish.setOnClickListener(new RetryTestClickListener(this));

        //usually a coverage test
        binding.tvRalbeVanTestResultTitle.setText(isPacketTest
                ? R.string.test_packages_sent : R.string.test_results);

        //connection tips
        binding.cvRalbeVanTestTipsBlock.setVisibility(View.VISIBLE);
        // The tip list is built from this fragment and backs the tip recycler below.
        TipList tips = new TipList(this);

        // Recycler view for connection tips
        binding.rvRalbeVanTestTips.setLayoutManager(new LinearLayoutManager(activity));
        CoverageTipAdapter adapter = new CoverageTipAdapter(activity, tips);
        binding.rvRalbeVanTestTips.setAdapter(adapter);
        binding.rvRalbeVanTestTips.setHasFixedSize(true);
        binding.rvRalbeVanTestTips.setItemViewCacheSize(50);
        // Runs last because it dereferences binding, which is only assigned above.
        updateStatus();
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Clears the container that updateStatus adds the node, link and cloud subscriptions to,
        // because the view model outlives this view.
        viewModel.disposables.clear();
        binding.cpbRalbeVanTestProgress.cancelProgress();
        // LiveData replays its last value to new observers, so resetting these means the next
        // view's SpreadFactorObserver and CoverageQualityObserver get null instead of the previous
        // test's progress and result.
        viewModel.spreadFactorProgress.setValue(null);
        viewModel.linkCheckResult.setValue(null);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /* ******************************************************************************* */
    /* CLASS METHODS ****************************************************************** */
    /* ******************************************************************************* */

    public final void updateStatus() {
        // Used in flatMap to turn the NodeGenerics from App.createNodeGenerics() into a
        // Single<Long>; both the packet test path and the cloud user path use it.
        Function<NodeGenerics<?>, Single<Long>> oFindNode = Node::getTimestamp;


        // Only radio type 1 or a stopped test reaches the results path. Any other radio type shows
        // the session activation panel with a 45 s (45000 ms) progress and hides the result cards.
        if (viewModel.radioType != 1 && !isStopped) {
            // Wait before requesting results
            binding.toolbar.titleText.setText("");
            binding.llcLoraSessionActivation.setVisibility(View.VISIBLE);
            binding.cpbNodeRegister.startCountdown(45000L);
            binding.nsvRalbeVanCards.setVisibility(View.GONE);
            binding.cvRalbeVanTestInfo.setVisibility(View.GONE);
        } else {
            // Show some feedback UI
            binding.cvRalbeVanTestInfo.setVisibility(View.VISIBLE);
            binding.nsvRalbeVanCards.setVisibility(View.VISIBLE);
            binding.llcLoraSessionActivation.setVisibility(View.GONE);
            binding.toolbar.titleText.setText(R.string.radio_coverage_test);

            //toDo: ================ link check ================
            if (isLinkCheck) {
                binding.toolbar.icon.setVisibility(View.GONE);
                binding.llPartialResults.setVisibility(View.VISIBLE);
                // Link check progress runs for 230 seconds.
                binding.cpbRalbeVanTestProgress.startCountdown(230000L);
                binding.tvPerformingCoverageTestTitle.setText(getString(R.string.performing_link_check_test));
            } else {
                binding.btnRalbeVanTestFinish.setVisibility(View.GONE);
                binding.btnRalbeVanTestCancel.setVisibility(View.GONE);
                binding.toolbar.icon.setVisibility(View.VISIBLE);
                binding.llPartialResults.setVisibility(View.GONE);
                // Coverage tests get a 70 s (70000 ms) countdown and no finish or cancel buttons.
                binding.cpbRalbeVanTestProgress.startCountdown(70000L);
                binding.tvPerformingCoverageTestTitle.setText(getString(R.string.performing_coverage_test));
            }
            binding.llcRalbeVanTestProgress.setVisibility(View.VISIBLE);
            binding.llcRalbeVanTestResult.setVisibility(View.GONE);

            // At most one request starts per call: a packet test first, otherwise a link check,
            // otherwise a coverage request chosen by mode.
            if (viewModel.isPerforming) {
                // The node lookup runs on the io scheduler, and the resulting Long reaches
                // LinkQualityConsumer on the main thread; failures go to onOfflineError, and
                // adding the disposable lets onDestroyView clear it.
                viewModel.disposables.add(App.createNodeGenerics()
                        .flatMap(oFindNode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LinkQualityConsumer(viewModel),
                                error -> viewModel.onOfflineError(error)));

            } else if (viewModel.isLinkChecking) { //toDo: ================= link check ================
                // A fresh map on each call, so results from an earlier link check are dropped.
                resultsByBand = new EnumMap<>(CoverageEstimate.SpreadFactor.class);
                binding.cvLinkCheckTestPartialResults.setVisibility(View.VISIBLE);
                setupBandsList();
                // Binding test result and buttons for link check.
                initialSpreadFactor = viewModel.config.getSpreadFactor();
                // The ADR flag is stored in initialBandwidth and in viewModel.isRetryEnabled, and
                // the tx power in initialCodingRate and in viewModel.retryDelay.
                initialBandwidth =viewModel.config.isAdrEnabled();
                initialCodingRate =viewModel.config.getTxPower();
                viewModel.initialSpreadFactor = initialSpreadFactor;
                viewModel.isRetryEnabled = initialBandwidth;
                viewModel.retryDelay = initialCodingRate;

                // Link check starts test from spreading factor 7
                spreadFactor = 7;
                RadioRegionsConfigs.RadioRegion region = viewModel.config.getRegion();
                // We know the maximum number of band test from region specific class
                channelIndex = RadioRegionsConfigs.getMaxSf(region);
                // Whole seconds: getTime() is in milliseconds and integer division drops the
                // remainder, so 90500 ms becomes 90.
                startTime = new Date().getTime() / 1000;
                // The test starts at SpreadFactor.fromValue(7) with the region's default tx power,
                // not the config tx power saved above.
                viewModel.startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(spreadFactor), false,
                RadioRegionsConfigs.getDefaultTxPower(viewModel.config.getRegion()), true);
                // The label shows the config spread factor, not the 7 the test starts with; with a
                // config value of 10 it shows 10.
                binding.tvCurrentSpreadFactor.setText(getString(R.string.spread_factor_testing,
                        viewModel.config.getSpreadFactor()));
            } else {
                // Dispatches on the mode's ordinal: 2, 3 and 4 start a request, while 0, 1 or
                // anything above 4 only logs an error, and the countdown then runs with no request
                // fetching results.
                int ordinal = viewModel.mode.ordinal();
                switch (ordinal) {
                    case 2: //EMBEDDED COVERAGE TEST
                        // The channel serves as the node ID for the embedded API, which
                        // authenticates with cloudCredential.
                        int nodeID = viewModel.channel;
                        String token = viewModel.cloudCredential;
                        EmbeddedApi api1 = new EmbeddedApi(nodeID, token);
                        viewModel.fetchCoverageResults(api1, viewModel.nodeAddress, viewModel.getLocation());
                        break;

                    case 3: //CLOUD API V1 COVERAGE TEST
                        int node = viewModel.channel;
                        // The same channel value is both the API's constructor argument and the
                        // node passed to fetchCoverageResults.
                        CloudApiV1 apiV1 = new CloudApiV1(node);
                        viewModel.fetchCoverageResults(apiV1, node, viewModel.getLocation());
                        break;

                    case 4: //CLOUD USER COVERAGE TEST
                        CmtUser cmtUser1 = new CmtUser(viewModel.cloudUserName, viewModel.cloudCredential);
                        CloudApiV2 api2 = new CloudApiV2();
                        // The node lookup is subscribed only after login completes. The 10 s
                        // timeout covers only the timestamp lookup, not the login or the request
                        // mapped by CoverageRequestFunction, and a timeout error reaches
                        // onOnlineError like any other failure.
                        viewModel.disposables.add(api2.login(cmtUser1)
                                .andThen(App.createNodeGenerics()
                                        .flatMap(oFindNode)
                                        .timeout(10000, TimeUnit.MILLISECONDS)
                                        .flatMap(new CoverageRequestFunction(viewModel, api2)))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CoverageResultHandler(viewModel),
                                        error -> viewModel.onOnlineError(error)));

                        break;

                    default:
                        Timber.e("Option is not an online type.");
                        break;
                }
            }
        }
    }


    //toDo: ================= link check ===============
    private void initBandResult(CoverageEstimate.SpreadFactor band) {
        // computeIfAbsent leaves a band that already has a report untouched and builds one with
        // QualityToResultFunction only for a missing or null-valued band; resultsByBand must
        // already exist, which only the link check branch of updateStatus ensures.
        LinkQualityReport qualityReport = resultsByBand.computeIfAbsent(band,
                new QualityToResultFunction(band));
    }

    /**
     * Switches from the progress panel to the result panel. The countdown is finished, finish and
     * cancel are hidden, and only the next button stays, labelled close unless link details are
     * shown. group.groupId is passed to getDrawable as a drawable resource ID, and group.channels
     * fill the details list.
     */
    public final void showResult(ChannelGroup group) {

        binding.toolbar.icon.setVisibility(View.VISIBLE);
        binding.cvLinkCheckTestPartialResults.setVisibility(View.GONE);
        if (!viewModel.showLinkDetails) {
            binding.btnRalbeVanNext.setText(R.string.close);
        }
        binding.cpbRalbeVanTestProgress.finishProgress();

        //toDo: ================= link check ===============
        binding.llcRalbeVanTestProgress.setVisibility(View.GONE);
        binding.llcRalbeVanTestResult.setVisibility(View.VISIBLE);
            binding.btnRalbeVanTestFinish.setVisibility(View.GONE);
            binding.btnRalbeVanTestCancel.setVisibility(View.GONE);
            binding.btnRalbeVanNext.setVisibility(View.VISIBLE);

        binding.toolbar.icon.setImageResource(R.drawable.ic_back_arrow);
        binding.ivRalbeVanTestResultIcon.setImageDrawable(activity.getDrawable(group.groupId));
        binding.ivRalbeVanTestResultIcon.setPadding(0, 0, 0, 0);
        binding.tvRalbeVanTestResult.setVisibility(View.VISIBLE);
        binding.tvRalbeVanTestResult.setText(group.title);
        binding.tvRalbeVanTestResultDescription.setText(group.count);
        binding.tvRalbeVanTestResultNodeId.setText(group.footer);
        binding.tvRalbeVanTestResultCurrentSettings.setText(group.summary);



        /* Show available settings */
        List<ChannelSettings> channels = group.channels;
        // Recycler view for test result details
        binding.rvRalbeVanTestDetails.setLayoutManager(new LinearLayoutManager(activity));
        // This local adapter shadows the adapter field, so the field keeps pointing at the partial
        // results adapter from setupBandsList.
        LinkCheckAdapter adapter = new LinkCheckAdapter(activity, channels);
        binding.rvRalbeVanTestDetails.setAdapter(adapter);
        binding.rvRalbeVanTestDetails.setHasFixedSize(true);
        binding.rvRalbeVanTestDetails.setItemViewCacheSize(50);
    }




    /**
     * Fills every band before collecting, so ResultCollector receives each SpreadFactor in enum
     * declaration order, which is EnumMap's iteration order; a new list is built on each call.
     */
    public final List<ChannelSettings> getResultItems() {
        List<ChannelSettings> items = new ArrayList<>();
        // First update missed band information.
        Arrays.stream(CoverageEstimate.SpreadFactor.values()).forEach(band -> {
            initBandResult(band);
        });
        resultsByBand.forEach(new ResultCollector(items));
        return items;
    }

    /**
     * Builds the placeholder band list shown while a link check runs and keeps its adapter in the
     * adapter field.
     */
    public final void setupBandsList() {
        List<ChannelSettings> items = new ArrayList<>();
        emptyBandResults = new EnumMap<>(CoverageEstimate.SpreadFactor.class);
        // In this way please preserve the natural sorting!
        for (CoverageEstimate.SpreadFactor band: CoverageEstimate.SpreadFactor.values()) {
            // EnumMap accepts null values and iterates in declaration order, so every band reaches
            // CoverageResultCollector in natural order before any result exists.
            emptyBandResults.put(band, null);
        }

        emptyBandResults.forEach(new CoverageResultCollector(items));
        binding.rvRalbeVanPartialResults.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LinkCheckAdapter(activity, items);
        binding.rvRalbeVanPartialResults.setAdapter(adapter);
        binding.rvRalbeVanPartialResults.setItemViewCacheSize(50);

    }
}
