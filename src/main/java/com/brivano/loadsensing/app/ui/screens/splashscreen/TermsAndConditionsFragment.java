package com.brivano.loadsensing.app.ui.screens.splashscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

import f.q.t;
import f.q.v;
import f.q.w;
import f.q.x;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.ScrollActionBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.base.BaseFragment;
import app.ui.splash.AcceptTermsClickListener;
import app.ui.splash.PreferencesViewModel;

import java.util.Objects;

public class TermsAndConditionsFragment extends BaseFragment {

    public PreferencesViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    public AppNavigator navigator;

    public ScrollActionBinding binding;


    @Override
    public void I(Context context) {
        super.I(context);

        AppComponent component = (AppComponent) ((App) g().getApplication()).appComponent;
        Context appContext = component.contextProvider.get();
        ViewModelFactory factory = component.viewModelFactory();
        viewModelFactory = factory;

        // Looks the view model up in the store and creates it with the factory when it is missing
        x store = k();
        String canonicalName = PreferencesViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<PreferencesViewModel> modelClass = PreferencesViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Only an entry that is already a PreferencesViewModel is reused; anything else under the
        // key is replaced by the factory's result and has a() called on it.
        t model = store.a.get(key);
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof w) {
                Objects.requireNonNull((w) (Object) factory);
            }
        } else {
            model = (Object) factory instanceof v ? ((v) (Object) factory).b(key, PreferencesViewModel.class)
                    : factory.a(PreferencesViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (PreferencesViewModel) model;

    }


    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

    }


    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        // id always names the view currently being looked up, so the exception below reports the
        // first missing one: if the button is found but scrollView is not, id is left at
        // R.id.scrollView.
        int id = R.id.agree_and_continue;
        Button button = (Button) root.findViewById(R.id.agree_and_continue);
        if (button != null) {
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) root.findViewById(R.id.scrollView);
            if (scrollView != null) {
                binding = new ScrollActionBinding((LinearLayoutCompat) root, button, scrollView);

                // The inflater's context must be an Activity itself, not a wrapper around one, or
                // this cast throws ClassCastException.
                this.navigator = new AppNavigator(((Activity) inflater.getContext()), g().q());

                binding.actionButton.setOnClickListener(new AcceptTermsClickListener(this));


                return binding.rootLayout;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void Q() {
        // Drops the reference to the inflated views; binding stays null until O runs again.
        this.binding = null;
        C = true;
    }


}
