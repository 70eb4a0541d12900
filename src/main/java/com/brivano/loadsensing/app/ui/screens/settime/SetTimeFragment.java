/*
 * Builds the first set-time screen: a toolbar titled with the set-time string and an action
 * button. The toolbar layout is wired to SetTimeCancelListener and the button to
 * SetTimeNextListener, and both listeners receive this fragment. L builds a navigator from the
 * activity returned by g() and that activity's fragment manager. Q drops the view binding.
 */
package com.brivano.loadsensing.app.ui.screens.settime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.settime.ui.SetTimeCancelListener;
import app.settime.ui.SetTimeNextListener;
import app.ui.binding.ButtonBarBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.ui.base.BaseFragment;

public class SetTimeFragment extends BaseFragment {

    public FragmentActivity activity;
    public AppNavigator navigator;

    public ButtonBarBinding binding;

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        this.activity = g();

        // The navigator shares the activity's fragment manager, so screens it opens replace
        // fragments in the activity's own container.
        this.navigator = new AppNavigator(this.activity, this.activity.getSupportFragmentManager());

        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        appComponent.viewModelFactory();
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        binding = ButtonBarBinding.inflate(inflater, container, false);

        binding.toolbar.titleText.setText(R.string.set_time);

        // Both listeners get the fragment itself rather than the clicked view, so they act through
        // the fragment.
        binding.toolbar.mainLayout.setOnClickListener(new SetTimeCancelListener(this));
        binding.actionButton.setOnClickListener(new SetTimeNextListener(this));

        return binding.rootLayout;
    }

    @Override
    public void Q() {
        // The binding is cleared before calling super, so this fragment keeps no reference to its
        // inflated views after Q.
        binding = null;
        super.Q();
    }
}
