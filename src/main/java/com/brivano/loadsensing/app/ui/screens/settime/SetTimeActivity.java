/*
 * Hosts the set-time flow: it inflates a holder layout, puts the first set-time screen into its
 * container on a fresh start, and gets the activity-scoped SetTimeViewModel. Back press reads that
 * view model's isTimeSet flag to choose between a plain finish and finishing through the navigator
 * with a result.
 */
package com.brivano.loadsensing.app.ui.screens.settime;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import app.core.di.ViewModelFactory;
import app.settime.ui.SetTimeViewModel;
import app.ui.binding.FragmentHolderBinding2;
import com.brivano.loadsensing.app.di.AppComponent;

public class SetTimeActivity extends AppCompatActivity {

    public final static int INITIAL_STATE = 0;

    public ViewModelFactory viewModelFactory;
    public SetTimeViewModel viewModel;
    public FragmentHolderBinding2 binding;
    public AppNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        binding = FragmentHolderBinding2.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        navigator = new AppNavigator(this, getSupportFragmentManager());
        // The first screen goes into the container once; after a recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fcv_set_time, new SetTimeFragment())
                    .commit();
        }
        // The view model is scoped to this activity, so a fragment that asks ViewModelProvider
        // with the same activity gets this instance and shares its isTimeSet flag.
        viewModel = new ViewModelProvider(this, (ViewModelProvider.Factory) viewModelFactory).get(SetTimeViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // SetTimePerformingFragment sets isTimeSet to true as soon as it starts the write. From
        // then on back only finishes. Before that, back finishes through
        // navigator.finishWithResult.
        if (viewModel.isTimeSet) finish();
        else navigator.finishWithResult();
    }
}
