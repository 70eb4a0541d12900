/*
 * Hosts the take-a-sample flow, swapping fragments in fcv_take_sample and driving a
 * TakeSampleViewModel. onCreate copies two intent flags into the view model: FROM_SETUP_WIZARD_KEY
 * becomes canSkip and TAKE_SAMPLE_AGAIN becomes pending. It then starts on the performing fragment
 * when pending is set and on a TakeSampleFragment otherwise. Observers and click listeners are
 * built with this activity, and its public methods change state, switch fragments and reconfigure
 * the bottom and toolbar buttons. startTakeSample, closeSample and the pending start each disable
 * the four navigation controls first.
 */
package com.brivano.loadsensing.app.ui.screens.takesample;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import f.b.c.h_2;
import f.q.t;
import f.q.v;
import f.q.w;
import f.q.x;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.TakeSampleBaseBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.widgets.GenericDialog;
import app.ui.screens.takesample.listeners.ConfirmClickListener;
import app.ui.screens.takesample.listeners.DismissSkipClickListener;
import app.ui.screens.takesample.listeners.ReadErrorObserver;
import app.ui.screens.takesample.listeners.ResumeClickListener;
import app.ui.screens.takesample.listeners.SampleResultObserver;
import app.ui.screens.takesample.listeners.StateObserver;
import app.ui.screens.takesample.listeners.TakeSampleViewModel;

import java.lang.ref.WeakReference;

public class TakeSampleActivity extends h_2 {

    public static final int NO_FLAGS = 0;

    public ViewModelFactory viewModelFactory;
    public TakeSampleViewModel viewModel;

    public TakeSampleBaseBinding binding;

    /**
     * startTakeSample and closeSample call showFinished on this fragment; the pending path
     * replaces it with a new instance.
     */
    public WeakReference<TakeSamplePerformingFragment> performingFragment;

    // Keeps the fragment held by performingFragment reachable for the activity's lifetime.
    private TakeSamplePerformingFragment performingFragmentInstance;

    public GenericDialog dialog;

    public AppNavigator navigator;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.navigator = new AppNavigator(this, q());

        this.context = this;
        this.dialog = new GenericDialog(this);

        performingFragmentInstance = new TakeSamplePerformingFragment();
        performingFragment = new WeakReference<>(performingFragmentInstance);

        binding = (TakeSampleBaseBinding) ViewDataBinding.h(getLayoutInflater(), R.layout.activity_take_sample, null,
                false, null);
        ViewModelFactory factory = ((AppComponent) ((App) this.getApplication()).appComponent).viewModelFactory();
        viewModelFactory = factory;

        // Looks the view model up in the store and creates it with the factory when it is missing
        x store = k();
        String canonicalName = TakeSampleViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<TakeSampleViewModel> modelClass = TakeSampleViewModel.class;
        // The key ends in TakeSampleViewModel's canonical name, and TakeSampleFragment builds the
        // identical key against the store it reaches. When that store is this activity's, both
        // share one instance and see the flags set below.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof w) {
                w requeryFactory = (w) (Object) factory;
            }
        } else {
            model = (Object) factory instanceof v ? ((v) (Object) factory).b(key, TakeSampleViewModel.class)
                    : factory.a(TakeSampleViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (TakeSampleViewModel) model;

        setContentView(binding.f_4);

        binding.bindState(viewModel);
        binding.r(this);


        boolean fromSetupWizard = getIntent().getBooleanExtra("FROM_SETUP_WIZARD_KEY", false);
        // Absent extras read as false, so a plain launch has neither skip nor pending behaviour.
        viewModel.canSkip = fromSetupWizard;

        boolean scheduledSample = getIntent().getBooleanExtra("TAKE_SAMPLE_AGAIN", false);
        viewModel.pending = scheduledSample;

        viewModel.errorLiveData.observe(this, new ReadErrorObserver(this));
        viewModel.stateLiveData.observe(this, new StateObserver(this));

        // This activity observes readings only in the setup-wizard case, which is also the case in
        // which TakeSampleFragment skips its own node fetch.
        if (viewModel.canSkip) {
            this.viewModel.readingLiveData.observe(this, new SampleResultObserver(this));
        }


        // Go straight to the performing fragment when the sample is taken again
        if (viewModel.pending) {
            // Controls are disabled before the fragment swap so that no toolbar or bottom button
            // can act during the transition.
            setNavigationEnabled(false);

            performingFragmentInstance = new TakeSamplePerformingFragment();
            performingFragment = new WeakReference<>(performingFragmentInstance);
            // A fresh performing fragment replaces the one made above, and the state is set only
            // after the swap has been requested.
            navigator.replaceFragmentForward(performingFragment.get(), R.id.fcv_take_sample);
            viewModel.setState(TakeSampleViewModel.State.CANCEL_TAKE_A_SAMPLE_AGAIN);

        } else {

            Fragment fragment = new TakeSampleFragment();
            Bundle arguments = new Bundle();
            // With FROM_SENSOR_SETTINGS false, TakeSampleFragment shows its explanation text and,
            // unless canSkip is true, fetches the last node info.
            arguments.putBoolean("FROM_SENSOR_SETTINGS", false);
            fragment.r0(arguments);
            navigator.replaceFragmentForward(fragment, R.id.fcv_take_sample);

        }


        binding.backButtonToolbar.titleText.setText(R.string.take_a_sample);
        // Both toolbar variants share the title. showRetryButton later hides the back toolbar,
        // shows the close toolbar and replaces the ResumeClickListener set here.
        binding.backButtonToolbar.mainLayout.setOnClickListener(new ConfirmClickListener(this));
        binding.closeButtonToolbar.tvToolbarCloseButtonTitle.setText(R.string.take_a_sample);
        binding.closeButtonToolbar.llcToolbarButton.setOnClickListener(new ResumeClickListener(this));

        if (viewModel.canSkip) {
            binding.skipButton.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the button is hidden; showSecondaryButton can later
        // reveal the button and replace this listener.
        binding.skipButton.setOnClickListener(new DismissSkipClickListener(this));


    }


    public final void startTakeSample() {
        setNavigationEnabled(false);

        // Resets the performing fragment's finished display, then goes back to a new
        // TakeSampleFragment with a backward transition and the TAKE_A_SAMPLE state.
        performingFragment.get().showFinished(false);
        Fragment fragment = new TakeSampleFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("FROM_SENSOR_SETTINGS", false);
        fragment.r0(arguments);
        navigator.replaceFragmentBackward(fragment, R.id.fcv_take_sample);
        viewModel.setState(TakeSampleViewModel.State.TAKE_A_SAMPLE);
    }

    public final void closeSample() {
        setNavigationEnabled(false);

        // The flag is the opposite of canSkip. From the setup wizard, showFinished(false) runs and
        // the activity finishes at once; otherwise showFinished(true) runs and the state moves to
        // CLOSE.
        performingFragment.get().showFinished(!viewModel.canSkip);

        if (viewModel.canSkip) {
            finish();
        } else {
            viewModel.setState(TakeSampleViewModel.State.CLOSE);
        }
    }


    /**
     * All four controls change together; every navigation path in this class passes false.
     */
    public final void setNavigationEnabled(boolean enable) {
        binding.actionButton.setEnabled(enable);
        binding.skipButton.setEnabled(enable);
        binding.backButtonToolbar.mainLayout.setEnabled(enable);
        binding.closeButtonToolbar.llcToolbarButton.setEnabled(enable);
    }


    public final void showPrimaryButton(int resId, View.OnClickListener listener) {
        binding.actionButton.setVisibility(View.VISIBLE);
        // setText(int) takes a string resource ID, and the new listener replaces any earlier one.
        binding.actionButton.setText(resId);
        binding.actionButton.setOnClickListener(listener);
    }


    public final void showRetryButton(View.OnClickListener listener) {
        binding.backButtonToolbar.f_4.setVisibility(View.GONE);
        binding.closeButtonToolbar.f_4.setVisibility(View.VISIBLE);
        binding.closeButtonToolbar.llcToolbarButton.setOnClickListener(listener);
    }


    public final void showSecondaryButton(int resId, View.OnClickListener listener) {
        binding.skipButton.setVisibility(View.VISIBLE);
        binding.skipButton.setText(resId);
        binding.skipButton.setOnClickListener(listener);
    }


    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


}
