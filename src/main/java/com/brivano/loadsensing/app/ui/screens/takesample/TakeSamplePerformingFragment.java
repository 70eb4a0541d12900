package com.brivano.loadsensing.app.ui.screens.takesample;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import app.ui.binding.TakeSampleBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ReadingBatch;
import app.ui.adapter.HeaderAdapter;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;
import app.ui.filters.SingleEvent;
import app.ui.base.BaseFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import app.ui.screens.takesample.listeners.*;
import app.ui.widgets.GenericDialog;
import com.brivano.ls.lib.nodes.NodeType;
import radio.coverage.HeaderedDataItem;

import f.n.b.e_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;
import f.q.y;

import java.util.Collections;
import java.util.Objects;

public class TakeSamplePerformingFragment extends BaseFragment {

    public HeaderAdapter resultAdapter;
    public TakeSampleViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public TakeSampleBinding binding;
    public NestedScrollView scrollView;
    /**
     * True only when the host is a SensorSettingsActivity; it gates the error observer, the
     * dialog, the scroll view lookup and the result callback path.
     */
    public boolean isSensorSettingsHost;
    public e_2 hostActivity;
    public Context appContext;
    /**
     * Set only for a SensorSettingsActivity host and cleared in R, so it is null for any other
     * host.
     */
    public SampleResultListener resultListener;
    public GenericDialog dialogHelper;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void I(Context context) {
        super.I(context);
        this.appContext = context;
        this.hostActivity = g();
        if (hostActivity instanceof SensorSettingsActivity) {
            resultListener = (SampleResultListener) appContext;
            isSensorSettingsHost = true;
        }

        AppComponent appComponent = (AppComponent) ((App) hostActivity.getApplication()).appComponent;

        viewModelFactory = appComponent.viewModelFactory();
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        // Looks up or creates the view model in the host activity's store
        y owner = hostActivity;
        u factory = viewModelFactory;
        x store = owner.k();
        String canonicalName = TakeSampleViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which could not produce a
        // stable key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        // An existing entry of the right type is reused as is. If the factory is a w, it is only
        // null-checked.
        if (TakeSampleViewModel.class.isInstance(model)) {
            if (factory instanceof w) {
                Objects.requireNonNull((w) factory);
            }
        } else {
            // A factory of type v also receives the key. Otherwise only the class is passed.
            model = factory instanceof v ? ((v) factory).b(key, TakeSampleViewModel.class) : factory.a(TakeSampleViewModel.class);
            t previous = store.a.put(key, model);
            // Any previous value under the same key is displaced, and its a() is called before it
            // is dropped.
            if (previous != null) {
                previous.a();
            }
        }
        this.viewModel = (TakeSampleViewModel) model;
        // The adapter starts with an empty list and is filled in onSampleReceived, using one
        // layout for headers and one for key-value rows.
        this.resultAdapter = new HeaderAdapter(appContext, Collections.emptyList(), R.layout.item_data_with_header, R.layout.item_key_value_data);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_take_sample_performing, container, false);

        int id;
        CustomProgressBar progressBar;
        LinearLayoutCompat llcSampleResult;
        LinearLayoutCompat llcSamplePerforming;
        RecyclerView recyclerView;
        TextView resultText;

        id = R.id.cpb_take_sample;
        progressBar = view.findViewById(id);

        if (progressBar != null) {
            id = R.id.llc_take_sample_performing;
            llcSamplePerforming = view.findViewById(id);

            if (llcSamplePerforming != null) {
                id = R.id.llc_take_sample_result;
                llcSampleResult = view.findViewById(id);

                if (llcSampleResult != null) {
                    id = R.id.rv_take_sample;
                    recyclerView = view.findViewById(id);

                    if(recyclerView != null) {
                        id = R.id.tv_take_sample_last_reading_data;
                        resultText = view.findViewById(id);

                        if (resultText != null) {
                            binding = new TakeSampleBinding((ConstraintLayout) view, progressBar, llcSamplePerforming, llcSampleResult, recyclerView, resultText);
                        } else {
                            String missingId = view.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    } else {
                        String missingId = view.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                } else {
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The adapter is attached before initListeners starts the reading, so results never arrive
        // at a list without an adapter.
        initUI(binding);
        initListeners();
        return binding.root;
    }

    @Override
    public void Q() {
        // The progress animation is cancelled and the host's scroll view reference dropped when
        // the view goes away.
        binding.cpbTakeSample.cancelProgress();
        scrollView = null;
        super.Q();
    }

    private void initUI(TakeSampleBinding binding) {
        binding.rvTakeSample.setLayoutManager(new LinearLayoutManager(appContext));
        binding.rvTakeSample.setAdapter(resultAdapter);
    }

    private void initListeners() {
        // Composite headers are requested only for LSG7ACL_BILH_VIB nodes.
        boolean useCompositeHeader = (App.nodeType == NodeType.LSG7ACL_BILH_VIB);
        viewModel.startReading(useCompositeHeader);
        // When the view model's canSkip is true, readingLiveData is not observed at all.
        if (!viewModel.canSkip) {
            viewModel.readingLiveData.observe(A(), new TakeSamplePerformingObserver(this));
        }

        viewModel.loadLastReading();
        viewModel.timeoutLiveData.observe(A(), new PerformingSampleObserver(this));

        if (isSensorSettingsHost) {
            dialogHelper = new GenericDialog(hostActivity);
            viewModel.errorLiveData.observe(A(), new ReadingErrorObserver(this));
            // The host layout must contain nsv_axis_configuration, or scrollView is null and post
            // throws. The runnable is queued rather than run inline, so it executes after the
            // pending view work.
            scrollView = hostActivity.findViewById(R.id.nsv_axis_configuration);
            scrollView.post(new ScrollToSampleBottomRunnable(this));
        }
    }

    @Override
    public void R() {
        resultListener = null;
        super.R();
    }

    public void showFinished(boolean showResult) {
        // Does nothing until L has set viewModel. With showResult false, only the subscriptions
        // and progress are stopped and both layouts keep their visibility.
        if (viewModel != null) {
            viewModel.disposables.clear();
            binding.cpbTakeSample.cancelProgress();
            if (showResult) {
                binding.llcTakeSamplePerforming.setVisibility(View.GONE);
                binding.llcTakeSampleResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void b0() {
        super.b0();
    }

    /**
     * Scans reading.mData for the first entry accepted by SampleIdPredicate(matcher) and maps it
     * with ReadingValueFunction. Returns null when mData is empty or nothing matches.
     */
    public static String findFirstValue(String matcher, HeaderedDataItem reading) {
        return (String) reading.mData.stream()
                       .filter(new SampleIdPredicate(matcher))
                       .map(ReadingValueFunction.INSTANCE)
                       .findFirst()
                       .orElse(null);
    }

    public final void onSampleReceived(SingleEvent<ReadingBatch> singleEvent) {
        // A null from getIfNotHandled skips all handling, so one event is applied at most once.
        ReadingBatch reading = singleEvent.getIfNotHandled();
        if (reading != null) {
            binding.tvTakeSampleLastReadingData.setText(TakeSampleViewModel.DATE_FORMATTER.format(reading.timestamp));
            resultAdapter.setItems(reading.readings);

            binding.cpbTakeSample.finishProgress();

            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Hiding the performing views is posted 100 ms later on the main looper rather than
            // done inline.
            mainHandler.postDelayed(new HidePerformingViewsRunnable(this), 100L);

            viewModel.setState(TakeSampleViewModel.State.CLOSE);

            // Only LS_G6_INC360_ALARM nodes hosted by SensorSettingsActivity report a value back.
            if (App.nodeType == NodeType.LS_G6_INC360_ALARM) {
                if (hostActivity instanceof SensorSettingsActivity) {
                    SensorSettingsActivity host = (SensorSettingsActivity) this.hostActivity;
                    String sampleId = host.sampleId;
                    // Readings accepted by ReadingPredicate are searched in order for the host's
                    // sampleId. For example, if only the third item has a matching entry, that
                    // item's value is sent and later items are ignored. If no item matches, the
                    // listener is not called.
                    String result = (String) reading.readings.stream()
                                                    .filter(ReadingPredicate.INSTANCE)
                                                    .map(item -> findFirstValue(sampleId, (HeaderedDataItem) item))
                                                    .filter(Objects::nonNull)
                                                    .findFirst()
                                                    .orElse(null);
                    if (result != null) {
                        resultListener.onResultReady(result);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host context when it is a SensorSettingsActivity; see the cast in I.
     */
    public interface SampleResultListener {
        void onResultReady(String result);
    }
}
