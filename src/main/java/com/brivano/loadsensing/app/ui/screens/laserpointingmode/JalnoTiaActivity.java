package com.brivano.loadsensing.app.ui.screens.laserpointingmode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.jalnotia.JalnoTiaViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Hosts the laser pointing screens: JalnoTiaFragment picks the time, LaserPointPerformingFragment
 * shows the pointing in progress. Started from the main menu without a request code.
 */
public class JalnoTiaActivity extends AppCompatActivity {

    public ViewModelFactory viewModelFactory;
    public JalnoTiaViewModel viewModel;
    public AppNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        setContentView(R.layout.activity_laser_pointing);

        navigator = new AppNavigator(this, getSupportFragmentManager());

        // Scoped to this activity, so both pointing fragments share the chosen mode.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(JalnoTiaViewModel.class);

        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            navigator.replaceFragmentForward(new JalnoTiaFragment(), R.id.fcv_laser_pointing);
        }
    }
}
