package com.brivano.loadsensing.app.ui.screens.zalvarix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.zalvarix.RebootErrorHandler;
import app.zalvarix.RebootResultObserver;
import app.zalvarix.RebootSuccessAction;
import app.zalvarix.RebootViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Sends the reboot to the node and shows a countdown while the result is pending.
 */
public class ZalvaRixPerformingFragment extends BaseFragment {

    /**
     * The request code the main menu starts the reboot screen with.
     */
    public static final int REQUEST_CODE = 103;

    public ViewModelFactory viewModelFactory;
    public RebootViewModel viewModel;
    public AppNavigator navigator;

    public CustomProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = (AppComponent) ((App) g().getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // The same activity-scoped view model that ZalvaRixActivity reads in onBackPressed.
        viewModel = new ViewModelProvider(g(), viewModelFactory).get(RebootViewModel.class);

        navigator = new AppNavigator(g(), g().getSupportFragmentManager());

        // Set before the request goes out, so back only closes the screen from here on.
        viewModel.isRebooting = true;
        // BaseNode.powerOff sends the RebootMessage.
        if (savedInstanceState == null) {
            viewModel.disposables.add(App.createNodeGenerics()
                    .flatMapCompletable(Node::powerOff)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RebootSuccessAction(viewModel), new RebootErrorHandler(viewModel)));
        }
        viewModel.rebootResult.observe(this, new RebootResultObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_reboot_node_performing, container, false);

        progressBar = view.findViewById(R.id.pb_reboot_node);
        progressBar.startCountdown(10000L);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressBar.cancelProgress();
    }
}
