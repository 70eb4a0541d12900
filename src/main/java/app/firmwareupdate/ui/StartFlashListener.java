package app.firmwareupdate.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Util;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Starts the flash: hides the update button, shows progress, loads the image and subscribes to the
 * node stream.
 */
public final class StartFlashListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public StartFlashListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first so it is gone before the progress UI appears.
        fragment.dialog.dismiss();
        fragment.binding.updateButton.setVisibility(View.GONE);
        ProgressBar progressBar = fragment.binding.progressBar;
        boolean fragmentVisible = false;
        progressBar.setVisibility(View.VISIBLE);

        // Load the firmware image bound to this fragment's lifecycle
        RequestManagerRetriever retriever = Glide.c(fragment.j());
        // Fails fast with the message below when j() returns null.
        Objects.requireNonNull(fragment.j(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        RequestManager requestManager;
        if (Util.h()) {
            requestManager = retriever.b(fragment.j().getApplicationContext());
        } else {
            if (fragment.g() != null) {
                retriever.f.a(fragment.g());
            }
            FragmentManager fragmentManager = fragment.i();
            Context context = fragment.j();
            // fragmentVisible stays false unless these fragment fields allow it and the view is
            // attached to a window and shown.
            if (fragment.s_2 != null && fragment.k && !fragment.y_2) {
                View fragmentView = fragment.E;
                if (fragmentView != null && fragmentView.getWindowToken() != null
                        && fragment.E.getVisibility() == View.VISIBLE) {
                    fragmentVisible = true;
                }
            }
            requestManager = retriever.supportFragmentGet(context, fragmentManager, fragment, fragmentVisible);
        }
        requestManager.m(R.drawable.fw_update).z(fragment.binding.firmwareImage);

        FirmwareUpdateViewModel viewModel = fragment.viewModel;
        // The subscription goes into the ViewModel's disposables so it ends with the ViewModel.
        // Values reach progress on the main thread, and both error and completion end in
        // flashDone.
        viewModel.disposables.c(App.getNodeObservable().i(NodeValueFunction.INSTANCE)
                .w(50L, TimeUnit.MILLISECONDS, true)
                .u(Schedulers.b_3)
                .o(AndroidSchedulers.mainThread())
                .subscribe(viewModel.progress::j, new FlashErrorConsumer(viewModel), new FlashDoneAction(viewModel)));
    }
}
