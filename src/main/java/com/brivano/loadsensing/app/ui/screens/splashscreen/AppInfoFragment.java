package com.brivano.loadsensing.app.ui.screens.splashscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.gteclink.R;

import f.n.b.e_2;

import app.core.di.AppNavigator;
import app.ui.binding.DualPanelBinding;
import app.ui.base.BaseFragment;
import app.ui.splash.OpenTermsClickListener;

import java.util.Objects;

public class AppInfoFragment extends BaseFragment {

    public e_2 activity;
    public AppNavigator navigator;
    public DualPanelBinding binding;


    @Override
    public void I(Context context) {
        super.I(context);
        activity = g();
        navigator = new AppNavigator(activity, activity.q());
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_app_info, container, false);
        Objects.requireNonNull(root, "rootView");
        // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat, and
        // the same view fills both binding slots.
        LinearLayoutCompat compat = (LinearLayoutCompat) root;
        binding = new DualPanelBinding(compat, compat);

        compat.setOnClickListener(new OpenTermsClickListener(this));

        return binding.root;
    }

}
