/*
 * Builds the firmware update screen. It inflates a data-binding layout, binds the activity-scoped
 * FirmwareUpdateViewModel to it and reads the update flag from the intent. On first creation it
 * places UpdateFirmwareFragment in its container. That fragment later reads isUpdate and gets the
 * same view model through this activity.
 */
package com.brivano.loadsensing.app.ui.screens.firmwareupdate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.firmwareupdate.ui.BackButtonListener;
import app.firmwareupdate.ui.FirmwareUpdateViewModel;
import app.ui.binding.FirmwareUpdateBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Hosts UpdateFirmwareFragment. The extra KEY_IS_UPDATE tells whether a newer firmware is waiting
 * for the node.
 */
public class FirmwareUpdateActivity extends AppCompatActivity {

    public ViewModelFactory viewModelFactory;
    public FirmwareUpdateViewModel viewModel;
    public FirmwareUpdateBinding binding;
    public AppNavigator navigator;
    public boolean isUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        // The layout is inflated with no parent and then set as the content view, so the binding's
        // root is the whole activity layout.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_firmware_update, null, false);
        setContentView(binding.getRoot());

        navigator = new AppNavigator(this, getSupportFragmentManager());
        // Scoped to this activity, so the fragment gets the same instance and the flash outlives
        // a rotation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FirmwareUpdateViewModel.class);
        binding.setViewModel(viewModel);

        // A missing extra reads as false, which leaves the fragment showing only a close button.
        isUpdate = getIntent().getBooleanExtra("KEY_IS_UPDATE", false);

        binding.toolbar.titleText.setText(R.string.firmware_update);
        // The click listener sits on the toolbar's whole main layout, and BackButtonListener is
        // handed this activity.
        binding.toolbar.mainLayout.setOnClickListener(new BackButtonListener(this));

        // Runs only on a fresh start; after a recreation the fragment manager brings back the
        // fragment that was already shown.
        if (savedInstanceState == null) {
            navigator.replaceFragmentForward(new UpdateFirmwareFragment(), R.id.fcv_firmware_update_fragment);
        }
    }
}
