/*
 * Presents the firmware update step inside FirmwareUpdateActivity. It reads the activity's
 * isUpdate flag, wires the update button, and follows the shared view model's progress and
 * flashDone LiveData through ProgressObserver and FlashStateObserver. O reads activity and
 * viewModel, which L sets, so L has to run first. When no update waits, onUpdateFinished turns the
 * button into a close button, and Q drops the Binding.
 */
package com.brivano.loadsensing.app.ui.screens.firmwareupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import app.firmwareupdate.ui.CloseFragmentListener;
import app.firmwareupdate.ui.FirmwareUpdateViewModel;
import app.firmwareupdate.ui.FlashStateObserver;
import app.firmwareupdate.ui.ProgressObserver;
import app.firmwareupdate.ui.ShowErrorDialogListener;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.ui.base.BaseFragment;
import app.ui.widgets.GenericDialog;

/**
 * Offers the firmware update and shows its progress. The flash runs in the activity's
 * FirmwareUpdateViewModel; one dialog asks for confirmation and later shows a flash error.
 */
public class UpdateFirmwareFragment extends BaseFragment {

    public FirmwareUpdateActivity activity;
    public ViewModelFactory viewModelFactory;
    public FirmwareUpdateViewModel viewModel;
    public GenericDialog dialog;

    public Binding binding;

    /**
     * The views of fragment_update_firmware.
     */
    public static final class Binding {
        public final View root;
        public final ImageView firmwareImage;
        public final ProgressBar progressBar;
        public final Button updateButton;

        public Binding(View root) {
            this.root = root;
            this.firmwareImage = root.findViewById(R.id.iv_firmware_image);
            this.progressBar = root.findViewById(R.id.pb_firmware_update);
            this.updateButton = root.findViewById(R.id.btn_update_firmware);
        }
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        // The cast ties this fragment to FirmwareUpdateActivity; hosted by any other class, it
        // throws ClassCastException.
        activity = (FirmwareUpdateActivity) g();

        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // Owned by the activity with the same view model class, so this is the instance the
        // activity bound to its layout.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(FirmwareUpdateViewModel.class);

        // One dialog serves the fragment's whole life and is built with the activity as its
        // context.
        dialog = new GenericDialog(activity);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.O(inflater, container, savedInstanceState);

        binding = new Binding(inflater.inflate(R.layout.fragment_update_firmware, container, false));

        // ShowErrorDialogListener is the first action; the check below may replace it at once when
        // no update is waiting.
        binding.updateButton.setOnClickListener(new ShowErrorDialogListener(this));
        // With no newer firmware waiting there is nothing to flash: the button only closes.
        if (!activity.isUpdate) onUpdateFinished();

        // Both observers are handed this fragment and are registered only after binding is built,
        // so their updates find the views in place.
        viewModel.progress.observe(A(), new ProgressObserver(this));
        viewModel.flashDone.observe(A(), new FlashStateObserver(this));

        return binding.root;
    }

    /**
     * Called when the flash has ended, well or not: the button now closes the screen.
     */
    public void onUpdateFinished() {
        // Visibility, text and listener are set together, so the button ends in one consistent
        // close state whatever it showed before.
        binding.updateButton.setVisibility(View.VISIBLE);
        binding.updateButton.setText(R.string.close);
        // A View keeps one click listener, so this replaces ShowErrorDialogListener and the
        // earlier action no longer runs.
        binding.updateButton.setOnClickListener(new CloseFragmentListener(this));
    }

    @Override
    public void Q() {
        // The fragment stops holding its views here; O builds a new Binding if a view is created
        // again.
        binding = null;
        super.Q();
    }
}
