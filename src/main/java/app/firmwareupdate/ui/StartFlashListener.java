/*
 * Starts the firmware flash once the user confirms the update dialog. It dismisses the dialog,
 * swaps the update button for the progress bar and loads the update image. It then subscribes to
 * the node's register stream, turning each value into progress and an error or completion into
 * flashDone. The subscription goes into the view model's disposables, so clearing the view model
 * cancels a flash still running.
 */
package app.firmwareupdate.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class StartFlashListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public StartFlashListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dialog.dismiss();
        fragment.binding.updateButton.setVisibility(View.GONE);
        ProgressBar progressBar = fragment.binding.progressBar;
        progressBar.setVisibility(View.VISIBLE);

        // Load the firmware image bound to this fragment's lifecycle
        Glide.with(fragment).load(R.drawable.fw_update).into(fragment.binding.firmwareImage);

        FirmwareUpdateViewModel viewModel = fragment.viewModel;
        // throttleLatest with emitLast true lets through at most one value per 50 ms but still
        // delivers the final one, so the bar ends on the last reading; work runs on the io
        // scheduler, and results arrive on the main thread that LiveData setValue needs.
        viewModel.disposables.add(App.createNodeGenerics().flatMapPublisher(NodeValueFunction.INSTANCE)
                .throttleLatest(50L, TimeUnit.MILLISECONDS, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.progress::setValue, new FlashErrorConsumer(viewModel), new FlashDoneAction(viewModel)));
    }
}
