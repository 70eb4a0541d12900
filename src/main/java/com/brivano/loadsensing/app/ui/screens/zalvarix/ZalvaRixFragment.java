/*
 * Shows the first reboot step inside the host activity's container. onCreate sets the public
 * activity and navigator fields before onCreateView runs. onCreateView inflates the layout, titles
 * the toolbar, and gives this fragment to two click listeners: the toolbar button gets the cancel
 * listener and the reboot button gets the start listener.
 */
package com.brivano.loadsensing.app.ui.screens.zalvarix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.di.AppNavigator;
import app.ui.base.BaseFragment;
import app.zalvarix.RebootCancelListener;
import app.zalvarix.RebootStartListener;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * The reboot step screen, offering a cancel action and a reboot action.
 */
public class ZalvaRixFragment extends BaseFragment {

    public FragmentActivity activity;
    public AppNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = g();
        // Built on the host activity's fragment manager rather than this fragment's child manager,
        // and rebuilt each time the fragment is created.
        navigator = new AppNavigator(activity, activity.getSupportFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_reboot_node, container, false);

        ((TextView) view.findViewById(R.id.tv_toolbar_back_button_title)).setText(R.string.reboot_node);

        // The toolbar button cancels, the reboot button goes on to the performing step.
        view.findViewById(R.id.llc_toolbar_button).setOnClickListener(new RebootCancelListener(this));
        view.findViewById(R.id.btn_reboot_node).setOnClickListener(new RebootStartListener(this));

        return view;
    }
}
