/*
 * Shows the setup wizard's add-location recommendation step. On attach it takes the app component
 * from the Application, gets the context and view-model factory from it, and fetches the shared
 * SetupWizardViewModel. When the view is built it inflates its own binding, then relabels the host
 * SetupWizardActivity's toolbar and cancel button and wires that activity's buttons to listener
 * objects that receive this fragment. onAttach must run before onCreateView, because the view code
 * reads hostActivity, appContext and viewModel, which are set there.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.core.listener.ProgressListener;
import com.brivano.loadsensing.app.gteclink.R;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.ui.binding.FragmentRecommendationAddLocationBinding;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import app.ui.listeners.RecommendationAddLocationBackClickListener;
import app.ui.listeners.RecommendationAddLocationFinishListener;
import app.ui.listeners.RecommendationAddLocationNextClickListener;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public class RecommendationAddLocationFragment extends CustomSetupWizardFragment {

    // View Binding
    public FragmentRecommendationAddLocationBinding binding;

    public SetupWizardViewModel viewModel;

    // UI
    public FragmentActivity hostActivity;
    public ViewModelFactory viewModelFactory;
    public ProgressListener progressListener;
    public Context appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = g();
        AppComponent appInjector = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        appContext = appInjector.contextProvider.get();
        viewModelFactory = appInjector.viewModelFactory();
        // The attaching context is cast to ProgressListener, so a host that does not implement it
        // makes attach fail with a ClassCastException.
        progressListener = (ProgressListener) context;

        // The provider is scoped to the owner returned by g() rather than to this fragment, so
        // every caller using that owner gets the same SetupWizardViewModel instance.
        viewModel = new ViewModelProvider(g(), viewModelFactory)
                .get(SetupWizardViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        binding = FragmentRecommendationAddLocationBinding.inflate(inflater,
                container, false);

        ((SetupWizardActivity) hostActivity).binding.mtoolbar.tvToolbarCloseButtonTitle.
                setText(appContext.getString(R.string.add_location));

        AppNavigator appNavigator = new AppNavigator(hostActivity);

        ((SetupWizardActivity) hostActivity).binding.btnCancelSetupWizard.setText(appContext.getString(R.string.skip));

        viewModel.setLoading(true);

        ((SetupWizardActivity) hostActivity).binding.btnCancelSetupWizard.setOnClickListener(new RecommendationAddLocationNextClickListener(this, appNavigator));
        ((SetupWizardActivity) hostActivity).binding.btnTakeSampleOne.setOnClickListener(new RecommendationAddLocationBackClickListener(this, appNavigator));
        ((SetupWizardActivity) hostActivity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new RecommendationAddLocationFinishListener(this));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the views after they are gone. binding stays null
        // until the next onCreateView.
        binding = null;
    }
}
