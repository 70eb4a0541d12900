package com.brivano.loadsensing.app.ui.screens.takesample;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.Node;

import f.n.b.e_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;
import f.q.y;

import app.core.di.ViewModelFactory;
import app.ui.binding.TakeSampleFragmentBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.adapter.HeaderAdapter;
import app.ui.base.BaseFragment;
import app.ui.screens.takesample.listeners.NoLastReadingConsumer;
import app.ui.screens.takesample.listeners.NodeReadingConsumer;
import app.ui.screens.takesample.listeners.TakeSampleResultObserver;
import app.ui.screens.takesample.listeners.TakeSampleViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Objects;

public class TakeSampleFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;

    public ViewModelFactory viewModelFactory;
    public TakeSampleViewModel viewModel;

    public HeaderAdapter adapter;
    public TakeSampleFragmentBinding binding;

    public e_2 activity;
    public Context context;


    @Override
    public void I(Context context) {
        super.I(context);

        this.context = context;
        this.activity = g();
        // L reads viewModelFactory, so it depends on this assignment having run first.
        viewModelFactory = ((AppComponent) ((App) this.activity.getApplication()).appComponent).viewModelFactory();

    }


    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        // Starts with an empty list; item_data_with_header and item_key_value_data are passed as
        // its two row layouts.
        this.adapter = new HeaderAdapter(context, Collections.emptyList(), R.layout.item_data_with_header,
                R.layout.item_key_value_data);

        // Looks the view model up in the activity's store and creates it with the factory when it is missing
        y owner = activity;
        u factory = viewModelFactory;
        x store = owner.k();
        String canonicalName = TakeSampleViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<TakeSampleViewModel> modelClass = TakeSampleViewModel.class;
        // This is the same key TakeSampleActivity builds. When the object in activity is that
        // activity, the lookup returns the activity's instance, which carries the canSkip flag it
        // set from the intent.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            if (factory instanceof w) {
                Objects.requireNonNull((w) factory);
            }
        } else {
            model = factory instanceof v ? ((v) factory).b(key, TakeSampleViewModel.class)
                    : factory.a(TakeSampleViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (TakeSampleViewModel) model;

        this.fromSensorSettings = getArguments().getBoolean("FROM_SENSOR_SETTINGS");
        // In both cases no last reading is fetched here; in the setup-wizard case the activity
        // observes readings itself.
        if (viewModel.canSkip || fromSensorSettings) {
            // From setup wizard (skip button) or sensor settings
            return;
        }

        // createNodeGenerics and the getNodeInfo mapping run on the io scheduler, because
        // subscribeOn acts on subscription wherever it sits in the chain. Each result reaches
        // NodeReadingConsumer on the main thread, and an error goes to NoLastReadingConsumer. The
        // Disposable is kept in the view model's disposables rather than in this fragment.
        viewModel.disposables.add(
                App.createNodeGenerics()
                        .map(Node::getNodeInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new NodeReadingConsumer(viewModel), NoLastReadingConsumer.INSTANCE));

    }


    /**
     * Assigned in L from the arguments; Bundle.getBoolean gives false when the key is absent.
     */
    public boolean fromSensorSettings;

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);


        View root = inflater.inflate(R.layout.fragment_take_sample, container, false);
        // id tracks the view being looked up. For example, if llc_last_reading and rv_take_sample
        // are found but tv_last_reading_date is not, id is R.id.tv_last_reading_date and the
        // exception names it.
        int id = R.id.llc_last_reading;
        LinearLayoutCompat compat = (LinearLayoutCompat) root.findViewById(R.id.llc_last_reading);
        if (compat != null) {
            id = R.id.rv_take_sample;
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_take_sample);
            if (recyclerView != null) {
                id = R.id.tv_last_reading_date;
                TextView lastReadingDate = (TextView) root.findViewById(R.id.tv_last_reading_date);
                if (lastReadingDate != null) {
                    id = R.id.tv_no_reading_message;
                    TextView noReadingMessage = (TextView) root.findViewById(R.id.tv_no_reading_message);
                    if (noReadingMessage != null) {
                        id = R.id.tv_take_sample_explanation;
                        TextView explanation = (TextView) root.findViewById(R.id.tv_take_sample_explanation);
                        if (explanation != null) {
                            binding = new TakeSampleFragmentBinding((LinearLayoutCompat) root, compat, recyclerView,
                                    lastReadingDate, noReadingMessage, explanation);

                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            // binding.rvTakeSample is the recyclerView that got its layout manager
                            // just above; the adapter comes from L and is null if L has not run.
                            binding.rvTakeSample.setAdapter(adapter);

                            if (fromSensorSettings) {
                                // When opened from sensor settings, the no-reading message
                                // replaces the explanation.
                                binding.tvTakeSampleExplanation.setVisibility(View.GONE);
                                binding.tvNoReadingMessage.setVisibility(View.VISIBLE);
                            }

                            // Each value posted to readingLiveData goes to a
                            // TakeSampleResultObserver built with this fragment.
                            viewModel.readingLiveData.observe(A(),
                                    new TakeSampleResultObserver(this));

                            return binding.rootView;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void b0() {
        C = true;
    }


}
