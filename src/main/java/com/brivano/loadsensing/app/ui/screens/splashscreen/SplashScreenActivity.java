/*
 * Chooses the first screen at startup from one stored flag. onCreate inflates the splash layout,
 * checks that the fragment container exists and sets the layout as content. It then gets or
 * creates a PreferencesViewModel and reads PREF_IS_CONDITIONS_ACCEPTED from its preferences.
 * Without acceptance, AppInfoFragment is placed in fcv_splash_screen, which is why the content
 * view is set first; with acceptance, the navigator opens the welcome screen instead.
 */
package com.brivano.loadsensing.app.ui.screens.splashscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.FragmentSlotBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.splash.PreferencesViewModel;

import f.b.c.h_2;
import f.q.t;
import f.q.v;
import f.q.w;
import f.q.x;

import java.util.Objects;

public class SplashScreenActivity extends h_2 {

    public AppNavigator navigator;
    public PreferencesViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    public FragmentSlotBinding binding;


    @Override
    public void onBackPressed() {
        // Finishes the activity and lets any exit transition run first, instead of using the
        // default back handling.
        finishAfterTransition();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigator = new AppNavigator(this, q());

        View root = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        FragmentContainerView container = (FragmentContainerView) root.findViewById(R.id.fcv_splash_screen);
        // A layout without fcv_splash_screen fails here, with the resource's package:type/entry
        // name in the message, before any cast or fragment placement can fail less clearly.
        if (container == null) {
            String resourceName = root.getResources().getResourceName(R.id.fcv_splash_screen);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayoutCompat compat = (LinearLayoutCompat) root;
        binding = new FragmentSlotBinding(compat, container);
        setContentView(compat);

        AppComponent component = (AppComponent) ((App) this.getApplication()).appComponent;
        Context context = component.contextProvider.get();
        ViewModelFactory factory = component.viewModelFactory();
        viewModelFactory = factory;

        // Looks the view model up in the store and creates it with the factory when it is missing
        x store = k();
        String canonicalName = PreferencesViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<PreferencesViewModel> modelClass = PreferencesViewModel.class;
        // For this class the key reads
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.ui.splash.PreferencesViewModel"; a
        // stored entry under it is reused only if it is a PreferencesViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof w) {
                Objects.requireNonNull((w) (Object) factory);
            }
        } else {
            model = (Object) factory instanceof v ? ((v) (Object) factory).b(key, PreferencesViewModel.class)
                    : factory.a(PreferencesViewModel.class);
            // Storing the new model displaces any non-matching value held under the key, and a()
            // is then called on that old value.
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (PreferencesViewModel) model;

        // A missing preference reads as false, so a first run takes the terms path.
        boolean isTermsAccepted = viewModel.preferences.getBoolean("PREF_IS_CONDITIONS_ACCEPTED", false);
        if (!isTermsAccepted) {
            Fragment fragment = new AppInfoFragment();
            navigator.replaceFragmentForward(fragment, R.id.fcv_splash_screen);
        } else {
            navigator.openWelcomeScreen();
        }

    }


}
