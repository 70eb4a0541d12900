/*
 * Shows a list of extra node information in a fragment inside MainActivity. The first method
 * builds the adapter, the shared MainViewModel and a navigator around the host activity. The
 * second inflates the layout, checks the required views, marks the view model as loading, starts a
 * background request for the node's sensors, and observes sampleResult. releaseResources clears
 * the list, disposes the pending request, clears the loading flag and removes the fragment;
 * MainActivity calls it on back while loading is true.
 */
package com.brivano.loadsensing.app.ui.screens.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.Node;

import f.n.b.FragmentActivity;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.v;
import f.q.w;

import app.ui.binding.ListWithToolbarBinding;
import app.ui.binding.ToolbarBackButtonBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.adapter.NodeInfoAdapter;
import app.ui.base.BaseFragment;
import app.ui.main.listeners.MainErrorLogConsumer;
import app.ui.main.listeners.MainViewModel;
import app.ui.main.listeners.MoreNodeInfoObserver;
import app.ui.main.listeners.MoreNodeInfoRefreshListener;
import app.ui.main.listeners.NodeInfoConsumer;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class MoreNodeInfoFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public FragmentActivity activity;
    public MainViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public AppNavigator navigator;
    public ListWithToolbarBinding binding;
    public NodeInfoAdapter infoAdapter;

    /**
     * Runs before the view is built, so viewModel, infoAdapter and navigator are ready when the
     * layout code uses them.
     */
    @Override
    public void I(Context context) {
        super.I(context);
        activity = g();
        infoAdapter = new NodeInfoAdapter(activity);
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        final ViewModelFactory factory = appComponent.viewModelFactory();
        this.viewModelFactory = factory;

        // Same store lookup as in MainActivity, so this finds the activity's instance instead of
        // creating a second one.
        this.viewModel = new ViewModelProvider(activity, factory).get(MainViewModel.class);
        this.navigator = new AppNavigator(activity, activity.q());
    }

    /**
     * Throws NullPointerException if any required view is missing from the layout, instead of
     * returning a partly bound view.
     */
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.fragment_more_node_info, container, false);
        // missingId always holds the id being checked next, so the error names the first view not
        // found; for example, if the icon and list are found but the toolbar is not, the message
        // names tb_more_node_info.
        int missingId = R.id.iv_node_info_icon;
        final ImageView icon = (ImageView) root.findViewById(R.id.iv_node_info_icon);
        if (icon != null) {
            missingId = R.id.rv_node_info_data;
            final RecyclerView list = (RecyclerView) root.findViewById(R.id.rv_node_info_data);
            if (list != null) {
                missingId = R.id.tb_more_node_info;
                final View toolbarView = root.findViewById(R.id.tb_more_node_info);
                if (toolbarView != null) {
                    final ToolbarBackButtonBinding toolbarBinding = ToolbarBackButtonBinding.bind(toolbarView);
                    final TextView header = (TextView) root.findViewById(R.id.tv_node_info_header);
                    if (header != null) {
                        binding = new ListWithToolbarBinding((LinearLayoutCompat) root, icon, list, toolbarBinding, header);
                        toolbarBinding.titleText.setText(R.string.more_node_info);
                        binding.toolbar.mainLayout.setOnClickListener(new MoreNodeInfoRefreshListener(MoreNodeInfoFragment.this));
                        binding.list.setLayoutManager(new LinearLayoutManager(activity));
                        binding.list.setAdapter(infoAdapter);
                        final MainViewModel model = viewModel;
                        // Setting loading makes MainActivity's back button call releaseResources
                        // instead of finishing.
                        model.loading = true;
                        // The subscription is kept as pendingRequest on the shared view model so
                        // releaseResources can dispose it if the sensor fetch has not completed.
                        model.pendingRequest = App.createNodeGenerics()
                                .flatMap(Node::getSensors)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NodeInfoConsumer(model), MainErrorLogConsumer.INSTANCE);
                        viewModel.sampleResult.observe(A(), new MoreNodeInfoObserver(MoreNodeInfoFragment.this));
                        return binding.rootView;
                    }
                    missingId = R.id.tv_node_info_header;
                }
            }
        }
        // The resource name, not the numeric id, goes into the exception message.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Undoes what the layout method started: the adapter is emptied and notified, the request is
     * disposed, loading goes back to false, and the fragment is removed through the navigator
     * using the drawer_layout id.
     */
    public void releaseResources() {
        final NodeInfoAdapter adapter = infoAdapter;
        adapter.items.clear();
        adapter.a_4.b();
        final MainViewModel model = viewModel;
        // pendingRequest is null until onCreateView starts a request. It is only acted on when
        // isDisposed() returns false.
        if (model.pendingRequest != null && !model.pendingRequest.isDisposed()) {
            model.pendingRequest.dispose();
        }
        model.loading = false;
        navigator.removeFragment(R.id.drawer_layout);
    }
}
