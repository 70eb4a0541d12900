package com.brivano.loadsensing.app.ui.screens.sensorsettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import app.nodes.NodeTypeConfig;
import app.ui.binding.ListContainerBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.SensorConfig2;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorConfigObserver;
import app.ui.sensorsettings.config.SensorSettingsStateObserver;
import app.ui.sensorsettings.config.SensorSettingsViewModel;

import f.n.b.e_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;
import f.q.y;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SensorSettingsFragment extends BaseFragment {

    public Context appContext;
    public ViewModelFactory viewModelFactory;
    public ListContainerBinding binding;
    /**
     * Starts empty and is created once with the fragment; it is handed to the adapter factory
     * together with a SensorConfigObserver wrapping this fragment.
     */
    public final List<SensorConfig2> sensors = new ArrayList<>();
    public SensorOptionAdapter adapter;
    public e_2 activity;
    public SensorSettingsViewModel viewModel;

    @Override
    public void I(Context context) {
        super.I(context);
        activity = g();
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        appContext = appComponent.contextProvider.get();

        // Fetches the activity-scoped view model from the store, creating it with the factory if missing
        y owner = activity;
        u factory = viewModelFactory;
        x store = owner.k();
        String canonicalName = SensorSettingsViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no key could be built from it.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SensorSettingsViewModel> modelClass = SensorSettingsViewModel.class;
        String key = g.a.a.a.a.i("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        t model = store.a.get(key);
        // A stored object of the right class is reused and nothing new is created; the factory is
        // only cast and null-checked when it is a w.
        if (modelClass.isInstance(model)) {
            if (factory instanceof w) {
                Objects.requireNonNull((w) factory);
            }
        } else {
            // A v factory builds the model with b, which also gets the key; any other factory
            // builds it with a from the class alone.
            model = factory instanceof v ? ((v) factory).b(key, SensorSettingsViewModel.class)
                    : factory.a(SensorSettingsViewModel.class);
            // Whatever was already stored under the key, necessarily of another class here, is
            // replaced, and a() is called on it.
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (SensorSettingsViewModel) model;
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_sensor_settings, container, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_sensors);
        // Fails with the resource name of the missing id instead of passing null into the binding.
        if (recyclerView == null) {
            String resourceName = root.getResources().getResourceName(R.id.rv_sensors);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ListContainerBinding((LinearLayoutCompat) root, recyclerView);

        NodeTypeConfig typeConfig = NodeTypeConfig.getForType(viewModel.nodeType);
        // With no config or no hostFactory for the node type, adapter keeps its earlier value
        // (null on the first run), and that value is what the RecyclerView receives.
        if (typeConfig != null && typeConfig.hostFactory != null) {
            adapter = typeConfig.hostFactory.create(appContext, sensors,
                    new SensorConfigObserver(SensorSettingsFragment.this));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        binding.recyclerView.setAdapter(adapter);


        // A() is passed as the owner of the subscription, and this fragment is passed to
        // SensorSettingsStateObserver.
        viewModel.configLiveData.observe(A(), new SensorSettingsStateObserver(SensorSettingsFragment.this));
        return root;
    }

}
