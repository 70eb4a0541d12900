package com.brivano.loadsensing.app.ui.screens.changenodeid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.changenodeid.ChangeNodeIdViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Hosts the change-node-ID screens: ChangeNodeIdFragment takes the new ID,
 * ChangeNodeIdPerformingFragment waits for the node. Started with request code 106.
 */
public class ChangeNodeIdActivity extends AppCompatActivity {

    public ViewModelFactory viewModelFactory;
    public ChangeNodeIdViewModel viewModel;
    public AppNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        setContentView(R.layout.activity_change_node_id);

        navigator = new AppNavigator(this, getSupportFragmentManager());

        // Scoped to this activity, so both fragments share it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChangeNodeIdViewModel.class);

        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            navigator.replaceFragmentForward(new ChangeNodeIdFragment(), R.id.fcv_change_node_id);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the change has been sent, back only closes the screen.
        if (viewModel.inProgress) finish();
        else navigator.finishWithResult();
    }
}
