package com.brivano.loadsensing.app.ui.screens.zalvarix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.zalvarix.RebootViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Hosts the reboot screens: ZalvaRixFragment asks, ZalvaRixPerformingFragment reboots the node.
 * Started by the main menu with request code 103.
 */
public class ZalvaRixActivity extends AppCompatActivity {

    public ViewModelFactory viewModelFactory;
    public RebootViewModel viewModel;
    public AppNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        setContentView(R.layout.activity_reboot_node);

        navigator = new AppNavigator(this, getSupportFragmentManager());

        // Scoped to this activity, so both reboot fragments share it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RebootViewModel.class);

        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            navigator.replaceFragmentForward(new ZalvaRixFragment(), R.id.fcv_reebot_node);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the reboot has been sent, back only closes the screen.
        if (viewModel.isRebooting) finish();
        else navigator.finishWithResult();
    }
}
