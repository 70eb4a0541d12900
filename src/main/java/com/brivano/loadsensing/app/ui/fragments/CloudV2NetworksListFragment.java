/*
 * Shows the cloud networks a node can join during setup and records the chosen one in the shared
 * SetupWizardViewModel. onCreateView checks every required child of the inflated layout and wraps
 * them in a ProgressRecyclerBinding. onViewCreated then gets the view model, points the host
 * SetupWizardActivity's toolbar title and buttons at listener objects, and observes networksList
 * and registrationResult. A selection copies the id, name and token for that position out of
 * networksByPosition. startWaiting and stopWaiting swap between the waiting view with its
 * countdown and the list view, both here and in the activity's own status and progress areas.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;

import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.ProgressRecyclerBinding;
import app.ui.binding.ToolbarCloseButtonBinding;
import app.ui.adapter.OptionAdapter;
import app.ui.listeners.CloudV2LoginClickListener2;
import app.ui.listeners.CloudV2NetworksNavClickListener;
import app.ui.listeners.CloudV2NetworksRetryClickListener;
import app.ui.listeners.CloudV2NetworksLoadCallback;
import app.ui.listeners.CloudV2NetworksListStateListener;
import app.core.listener.ProgressListener;
import app.setupwizard.handlers.SetupWizardViewModel;

import java.util.HashMap;

public class CloudV2NetworksListFragment extends CustomSetupWizardFragment implements OptionAdapter.OptionListener {

    public static final int initialPosition = 0;


    public FragmentActivity activity;
    public Context context;

    public ViewModelFactory viewModelFactory;
    public SetupWizardViewModel viewModel;

    public OptionAdapter adapter;

    public ProgressListener listener;
    public ProgressRecyclerBinding binding;

    /**
     * Maps adapter positions to the network data that onSelected copies into the view model, so
     * each position the adapter can report must have an entry here.
     */
    public HashMap<Integer, CmtNetworks.Data> networksByPosition;

    public CloudV2NetworksListFragment() {
    }

    /**
     * The host activity must implement ProgressListener and its application must be an App, or the
     * casts throw ClassCastException. The context field is taken from the component's provider,
     * not from the attaching context; only listener uses the parameter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent component = (AppComponent) ((App) activity.getApplication()).appComponent;
        this.context = component.contextProvider.get();
        viewModelFactory = component.viewModelFactory();

        listener = (ProgressListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_v2_networks_list, container, false);
        // id always holds the view being checked, so when a lookup fails the nested ifs fall
        // through with that id. For example, if llToolbar is absent, id is R.id.llToolbar and the
        // exception names it rather than an earlier view.
        int id = R.id.cpb_node_register;
        CustomProgressBar cpbNodeRegister = view.findViewById(R.id.cpb_node_register);
        if (cpbNodeRegister != null) {
            id = R.id.llNetworks;
            LinearLayout llNetworks = view.findViewById(R.id.llNetworks);
            if (llNetworks != null) {
                id = R.id.llToolbar;
                LinearLayout llToolbar = view.findViewById(R.id.llToolbar);
                if (llToolbar != null) {
                    id = R.id.llc_lora_session_activation;
                    LinearLayoutCompat llcLoRaSessionActivation = view.findViewById(R.id.llc_lora_session_activation);
                    if (llcLoRaSessionActivation != null) {
                        id = R.id.rv_cmt_cloud_networks;
                        RecyclerView rvCmtCloudNetworks = view.findViewById(R.id.rv_cmt_cloud_networks);
                        if (rvCmtCloudNetworks != null) {
                            id = R.id.tb_wait_lora_session;
                            View tb_wait_lora_session = view.findViewById(R.id.tb_wait_lora_session);
                            if (tb_wait_lora_session != null) {
                                ToolbarCloseButtonBinding binding2 = ToolbarCloseButtonBinding.bind(tb_wait_lora_session);
                                id = R.id.tvWaiting;
                                TextView tvWaiting = view.findViewById(R.id.tvWaiting);
                                if (tvWaiting != null) {
                                    // The layout root must be a LinearLayout for this cast to
                                    // succeed.
                                    binding = new ProgressRecyclerBinding((LinearLayout) view, cpbNodeRegister, llNetworks, llToolbar, llcLoRaSessionActivation, rvCmtCloudNetworks, binding2, tvWaiting);
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * viewModel is only set in onViewCreated, and get returns null for a position with no entry;
     * either case makes these calls throw NullPointerException. The same entry is looked up three
     * times, so id, name and token always come from one network.
     */
    @Override
    public void onSelected(int position) {
        viewModel.networkId = networksByPosition.get(position).getId();
        viewModel.networkName = networksByPosition.get(position).getName();
        viewModel.networkToken = networksByPosition.get(position).getNetworkToken();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The factory builds the view model only if the owner has none yet; otherwise the existing
        // instance, with any earlier selection, is returned.
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(SetupWizardViewModel.class);

        ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle.setText(context.getString(R.string.network));
        activity.getSupportFragmentManager();

        ((SetupWizardActivity) activity).binding.btnTakeSampleOne.setOnClickListener(new CloudV2NetworksRetryClickListener(this));
        ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton.setOnClickListener(new CloudV2LoginClickListener2(this));
        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setOnClickListener(new CloudV2NetworksNavClickListener(this));
        ((SetupWizardActivity) activity).binding.btnCancelSetupWizard.setText(context.getString(R.string.cancel));
        viewModel.setLoading(true);

        // networksList is observed with the view as owner, so this callback is tied to this
        // view's lifecycle. registrationResult below is tied to the view too.
        viewModel.networksList.observe(getViewLifecycleOwner(), new CloudV2NetworksLoadCallback(this));
        viewModel.registrationResult.observe(getViewLifecycleOwner(), new CloudV2NetworksListStateListener(this));
        viewModel.showNetworksList = true;
    }

    /**
     * Reverses startWaiting: it first disposes the view model's active work, then shows the
     * activity's network status and progress, brings back the first container, hides the button
     * bar and second container, and finishes the bar. binding is set only in onCreateView, so this
     * must run while the view exists.
     */
    public void stopWaiting() {
        //progressbar finished
        viewModel.disposeIfActive();
        ((SetupWizardActivity) activity).setNetworkStatusVisible(true);
        ((SetupWizardActivity) activity).setProgressVisible(true);
        binding.firstContainer.setVisibility(View.VISIBLE);
        binding.buttonBar.setVisibility(View.GONE);
        binding.secondContainer.setVisibility(View.GONE);
        binding.progressBar.finishProgress();
    }

    /**
     * finishProgress is called before startCountdown, so the bar is finished and then restarted
     * with a countdown of 30000. The activity's status and progress are hidden and the second
     * container and button bar shown, the exact opposite of stopWaiting.
     */
    public final void startWaiting() {
        //progressbar started
        binding.progressBar.finishProgress();
        ((SetupWizardActivity) activity).setNetworkStatusVisible(false);
        ((SetupWizardActivity) activity).setProgressVisible(false);
        binding.secondContainer.setVisibility(View.VISIBLE);
        binding.firstContainer.setVisibility(View.GONE);
        binding.buttonBar.setVisibility(View.VISIBLE);
        binding.progressBar.startCountdown(30000L);
    }

}
