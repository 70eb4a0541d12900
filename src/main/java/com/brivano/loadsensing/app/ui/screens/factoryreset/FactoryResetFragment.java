/*
 * Shows the first factory reset screen. onCreate builds a navigator from the activity returned by
 * g() and fetches the activity-scoped FactoryResetViewModel. onCreateView then inflates the button
 * panel, sets the title and hands the back and start clicks to listeners that receive this
 * fragment.
 */
package com.brivano.loadsensing.app.ui.screens.factoryreset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.ButtonPanelBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import ui.screens.factoryreset.listeners.CancelResetClickListener;
import ui.screens.factoryreset.listeners.FactoryResetViewModel;
import ui.screens.factoryreset.listeners.StartResetClickListener;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * View for factory reset requests.
 * Shows the factory reset explanation and the button to start it.
 */
public class FactoryResetFragment extends BaseFragment {

    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;

    public ButtonPanelBinding binding;
    public AppNavigator navigator;


    /**
     * Lifecycle method. Sets up the navigator and the shared ViewModel.
     *
     * @param savedInstanceState Last saved state of view(s)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = g();

        navigator = new AppNavigator(activity, activity.getSupportFragmentManager());

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // Scoping the provider to the activity returns the same FactoryResetViewModel instance
        // that FactoryResetActivity and the other reset fragments get.
        new ViewModelProvider(activity, viewModelFactory)
                .get(FactoryResetViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is not attached here because the fragment manager adds the returned
        // view to the container itself.
        binding = ButtonPanelBinding.inflate(inflater, container, false);
        View view = binding.root;


        binding.backButton.titleText.setText(R.string.factory_reset);

        binding.backButton.mainLayout.setOnClickListener(new CancelResetClickListener(this));
        binding.button.setOnClickListener(new StartResetClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field keeps the fragment from holding a destroyed view hierarchy while the
        // fragment instance itself stays alive, for example on the back stack.
        binding = null;
        super.onDestroyView();
    }

}
