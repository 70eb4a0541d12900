/*
 * Runs the download-data screen. It gets the DownloadDataViewModel from the app component's
 * factory, inflates and binds the layout, and attaches observer objects to the model's errors,
 * rangeValid and state LiveData, so changes in the model drive the UI. The GenericDialog created
 * in onCreate is reused for every message and is dismissed in onDestroy if it is still showing.
 * shareFiles turns the model's file paths into Uris and sends them all in one ACTION_SEND_MULTIPLE
 * intent. The back key works only while backEnabled is true.
 */
package com.brivano.loadsensing.app.ui.screens.downloaddata;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.downloaddata.*;
import app.ui.binding.DialogButtonsBinding;
import app.ui.widgets.GenericDialog;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class DownloadDataActivity extends AppCompatActivity {

    public static final int UNSET_CODE = 0;
    public DialogButtonsBinding binding;
    public DownloadDataViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public AppNavigator adapter;
    public GenericDialog progressDialog;
    /**
     * Read by onBackPressed: while it is false the system back key does nothing, but the toolbar
     * buttons still run their own listeners.
     */
    public Boolean backEnabled = true;

    /**
     * Reuses the progress dialog as a plain message box. Hiding pbLoading turns the loading view
     * into an error view, and the OK button gets a DismissDialogClickListener.
     */
    public final void showErrorDialog(int titleId, String description) {
        progressDialog.binding.tvTitle.setText(titleId);
        progressDialog.binding.tvDescription.setText(description);
        progressDialog.binding.pbLoading.setVisibility(View.GONE);
        progressDialog.setPositiveButton(R.string.ok,
                new DismissDialogClickListener(this));
        progressDialog.show();
    }

    /**
     * Sets up the dialog exactly as showErrorDialog does, except that the OK button runs
     * DismissSelectRangeClickListener.
     */
    public final void showErrorDialogAndExit(int titleId, String description) {
        progressDialog.binding.tvTitle.setText(titleId);
        progressDialog.binding.tvDescription.setText(description);
        progressDialog.binding.pbLoading.setVisibility(View.GONE);
        progressDialog.setPositiveButton(R.string.ok,
                new DismissSelectRangeClickListener(this));
        progressDialog.show();
    }

    public final void shareFiles() {
        // Each path goes through FileUriMapper into an ArrayList, the type that
        // putParcelableArrayListExtra requires. When there are no paths the list is empty, so the
        // error dialog appears instead of an intent.
        ArrayList<Uri> uris = (ArrayList<Uri>) viewModel.filePaths.stream()
                .map(new FileUriMapper(this))
                .collect(Collectors.toCollection(ArrayList::new));
        if (uris.size() != 0){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The wildcard MIME type lets the share sheet offer targets for any mix of file kinds
            // in one send.
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(intent);
        } else {
            showErrorDialog(R.string.error_no_files,
                    this.getString(R.string.error_no_files_explanation));
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent component = (AppComponent) ((App) getApplication()).appComponent;
        component.contextProvider.get();
        this.viewModelFactory = component.viewModelFactory();
        // This activity is the owner, so ViewModelProvider returns the same instance for the
        // activity's whole life, including across configuration changes.
        this.viewModel = new ViewModelProvider(this,
                this.viewModelFactory).get(DownloadDataViewModel.class);

        this.binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_download_data, null, false);
        this.progressDialog = new GenericDialog(this);
        this.adapter = new AppNavigator(this, getSupportFragmentManager());
        setContentView(binding.getRoot());

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        viewModel.errors.observe(this,
                new RecoveryErrorObserver(this));
        viewModel.rangeValid.observe(this,
                new ButtonEnabledObserver(this));
        viewModel.state.observe(this,
                new DownloadStateObserver(this));

        binding.backButton.titleText.setText(R.string.download_data);
        binding.backButton.mainLayout.setOnClickListener(
                new ActivityCloseListener(this));

        binding.closeButton.tvToolbarCloseButtonTitle.setText(R.string.download_data);
        // The close button runs ResetSelectRangeClickListener, which is a different handler from
        // the back button's ActivityCloseListener.
        binding.closeButton.llcToolbarButton.setOnClickListener(
                new ResetSelectRangeClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from holding a window tied to an activity that is
        // being destroyed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
