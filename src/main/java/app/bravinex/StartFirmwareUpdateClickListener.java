/*
 * Accept button of the unsupported-firmware dialog. It subscribes to a stream obtained from the
 * node carried by the exception. Emitted values go to the view model's firmware progress, failures
 * to FlashFailureConsumer and completion to FlashSuccessRunnable. It then switches the screen to
 * the animated firmware-update layout and closes the dialog.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import com.brivano.ls.lib.nodes.Node;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class StartFirmwareUpdateClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;
    public final LsUnsupportedFirmwareVersion unsupportedVersion;

    public StartFirmwareUpdateClickListener(WelcomeScreenActivity activity, LsUnsupportedFirmwareVersion unsupportedVersion) {
        this.activity = activity;
        this.unsupportedVersion = unsupportedVersion;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel viewModel = activity.viewModel;
        CompositeDisposable disposables = viewModel.disposables;
        Node node = unsupportedVersion.n;
        // Progress is throttled to one value per 50 ms, with the last value kept. Unlike the
        // recovery stream, no timeout operator is applied, so only errors from the stream itself
        // reach FlashFailureConsumer. Work runs on io, callbacks run on the main thread, and the
        // subscription is held in the view model's disposables.
        disposables.add(node.readRegister(node.getModelCode()).throttleLatest(50L, TimeUnit.MILLISECONDS, true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(viewModel.firmwareProgress::setValue, new FlashFailureConsumer(viewModel), new FlashSuccessRunnable(viewModel)));
        activity.binding.rootLayout.setVisibility(View.GONE);
        activity.binding.firmwareUpdateLayout.setVisibility(View.VISIBLE);
        Glide.with(activity).load(R.drawable.fw_update).into(activity.binding.animationImage);
        activity.dialogHelper.dismiss();
    }
}
