package com.brivano.loadsensing.app.ui.screens.factoryreset;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import app.core.di.ViewModelFactory;
import app.ui.binding.FragmentContainerBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import ui.screens.factoryreset.listeners.FactoryResetViewModel;
import com.brivano.loadsensing.app.App;

/**
 * Hosts the factory reset screens.
 */
public class FactoryResetActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;


    public ViewModelFactory viewModelFactory;
    public FactoryResetViewModel viewModel;

    public FragmentContainerBinding binding;
    public AppNavigator navigator;


    /**
     * Lifecycle method. Sets up view and its ViewModel.
     *
     * @param savedInstanceState Last saved state of view(s)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory must exist before the ViewModelProvider below asks for the ViewModel.
        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        binding = FragmentContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        navigator = new AppNavigator(this, getSupportFragmentManager());
        // The first screen goes into the container once; after a recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fcv_factory_reset, new FactoryResetFragment())
                    .commit();
        }

        // This ViewModel is scoped to the activity, so the reset fragments that ask for it from
        // the activity get this same instance.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(FactoryResetViewModel.class);

    }


    /**
     * Back pressed handler.
     * Finishes directly once the reset has started, otherwise goes through the navigator.
     */
    @Override
    public void onBackPressed() {
        // Once the reset has started, finish() is called directly and the navigator's
        // finishWithResult is skipped.
        if (viewModel.started) {
            finish();
        } else {
            navigator.finishWithResult();
        }
    }

}
