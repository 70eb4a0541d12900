package com.brivano.loadsensing.app.ui.screens.exportimport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.NavigationDrawerBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import ui.screens.exportimport.listeners.DialogStateObserver;
import ui.screens.exportimport.listeners.DismissDialogClickListener;
import ui.screens.exportimport.listeners.DrawerStateObserver;
import ui.screens.exportimport.listeners.ExportImportNavigationListener;
import ui.screens.exportimport.listeners.ExportImportViewModel;
import ui.screens.exportimport.listeners.ExportProgressObserver;
import ui.screens.exportimport.listeners.FinishActivityClickListener;
import ui.screens.exportimport.listeners.NavigateBackClickListener;
import ui.screens.exportimport.listeners.OpenImportFileClickListener;
import ui.screens.exportimport.listeners.ResultVisibilityObserver;
import ui.screens.exportimport.listeners.StatusTextObserver;
import app.ui.widgets.GenericDialog;
import com.brivano.loadsensing.app.ui.fragments.ExportImportMenuFragment;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Export/Import activity that hosts the 'export import' related screens.
 * Uses a NavigationDrawer fragment implementation.
 */
public class ExportImportActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;


    public ViewModelFactory viewModelFactory;
    public ExportImportViewModel viewModel;

    public NavigationDrawerBinding binding;
    public AppNavigator navigator;
    public Context context;

    public GenericDialog dialog;


    /**
     * Lifecycle method. Sets up view and its ViewModel.
     *
     * @param savedInstanceState Last saved state of view(s)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog built below takes this context, so it must be set before the dialog is
        // created.
        this.context = this;

        binding = NavigationDrawerBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);

        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        appComponent.contextProvider.get();
        this.viewModelFactory = appComponent.viewModelFactory();

        // The ViewModel is scoped to this activity, so the same instance is returned after a
        // configuration change and its LiveData values carry over.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ExportImportViewModel.class);

        navigator = new AppNavigator(this, getSupportFragmentManager());

        // This one dialog is reused for every prompt. showDialog overwrites its texts and
        // listeners on each call.
        dialog = new GenericDialog(context);

        // The observers use this activity as lifecycle owner. They get values only while it is
        // started and are removed when it is destroyed.
        viewModel.loading.observe(this, new ExportProgressObserver(this));
        viewModel.importDialogShown.observe(this, new ResultVisibilityObserver(this));
        viewModel.drawerOpen.observe(this, new DrawerStateObserver(this));
        viewModel.fileName.observe(this, new StatusTextObserver(this));
        viewModel.dialogType.observe(this, new DialogStateObserver(this));

        binding.backButton.mainLayout.setOnClickListener(new NavigateBackClickListener(this));
        binding.closeButton.llcToolbarButton.setOnClickListener(new FinishActivityClickListener(this));
        binding.exportLayout.resultView.setOnClickListener(new OpenImportFileClickListener(this));

        // Together with DrawerLockListener, this keeps the second drawer locked closed whenever it
        // is shut. A swipe cannot open it; it can only be closed by the user once it is open.
        binding.secondDrawer.addDrawerListener(new DrawerLockListener());
        binding.navigationView.setNavigationItemSelectedListener(
                new ExportImportNavigationListener(this));

        // The menu is the first screen; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            navigator.replaceFragmentForward(new ExportImportMenuFragment(), R.id.fcv_export_import);
        }
    }

    /**
     * Unlocks the drawer while it is open and locks it closed once it closes.
     */
    public class DrawerLockListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            binding.secondDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            binding.secondDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }



    /**
     * Back pressed handler.
     * Ignored while the ViewModel flags an operation in progress.
     */
    @Override
    public void onBackPressed() {
        // The press is dropped, not deferred. Pressing back during an operation does nothing and
        // is not replayed later.
        if (!viewModel.importing) {
            super.onBackPressed();
        }
    }


    /**
     * Sets up the export/import dialogs with custom descriptions, positive button text and OnClickListener.
     *
     * @param titleId     Resource id for the title of the dialog.
     * @param description Resource id for the description text of the dialog.
     * @param buttonText  Resource id for the positive button text of the dialog.
     * @param listener    OnClickListener for the positive button click.
     */
    public final void showDialog(int titleId, @StringRes int description,
                                 @StringRes int buttonText, View.OnClickListener listener) {
        // Touching outside cannot dismiss the dialog. Only the cancel button or the positive
        // button closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.binding.tvTitle.setText(titleId);
        dialog.binding.tvDescription.setText(description);
        // The negative and positive listeners are set again on every call, so a listener from an
        // earlier prompt never fires for a later one.
        dialog.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this));
        dialog.binding.btnPositive.setText(buttonText);
        dialog.binding.btnPositive.setOnClickListener(listener);
        dialog.show();
    }


    /**
     * Finishes this activity with result code 10510 when request 1051 returns.
     *
     * @param requestCode Request code
     * @param resultCode  Result code
     * @param intent      Resulting intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent
            intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1051 is handled here. Any other request code goes only to the superclass
        // handler.
        if (requestCode == 1051) {
            // The result carries code 10510 and an empty Intent with no extras. It is set on the
            // navigator's activity before that activity is finished.
            navigator.activity.setResult(10510, new Intent());
            navigator.activity.finish();
        }
    }

}
