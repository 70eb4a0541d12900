/*
 * Holds the export/import screen's state as LiveData fields: section lists, loading, dialog type,
 * drawer state and file name. It also keeps the RxJava subscriptions that are cancelled when the
 * view model is cleared.
 */
package ui.screens.exportimport.listeners;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for {@link com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity}.
 */
public class ExportImportViewModel extends ViewModel {

    /**
     * All possible dialogs returned by this ViewModel
     */
    public enum ExportImportDialog {
        IMPORT_AND_APPLY_DIALOG,
        WRONG_EXPORT_FILE_DIALOG,
        WRONG_IMPORT_FILE_DIALOG
    }

    /**
     * Built once with fixed entries through double-brace anonymous ArrayList subclasses. Because
     * it is static and mutable, every instance of this view model shares it.
     */
    public static final List<HeaderedDataItem> settingSections = new ArrayList<HeaderedDataItem>() {{
        add(new HeaderedDataItem("Radio Settings", new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem("Network size", "1-4"));
            add(new KeyValueItem("Radio type", "MultiGW / Europe"));
            add(new KeyValueItem("Spreading factor", "7"));
            add(new KeyValueItem("Other setting", "309"));
        }}));

        add(new HeaderedDataItem("Sensor Settings", new ArrayList<KeyValueItem>() {{
            add(new KeyValueItem("Protocol", "1-4"));
            add(new KeyValueItem("Warming delay", "MultiGW / Europe"));
        }}));
    }};

    // Section data
    public final MutableLiveData<List<HeaderedDataItem>> exportSections = new MutableLiveData<>();
    public final MutableLiveData<List<HeaderedDataItem>> importSections = new MutableLiveData<>();

    /**
     * ExportSuccessConsumer sets this to true; ExportProgressObserver treats true as showing the
     * import container and hiding the export one.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> importDialogShown = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<String> fileName = new MutableLiveData<>();
    /**
     * Starts TRUE, so an observer that reacts to it, such as DrawerStateObserver, receives true
     * first.
     */
    public final MutableLiveData<Boolean> drawerOpen = new MutableLiveData<>(Boolean.TRUE);
    /**
     * Has no value until one is set, so its observers, such as DialogStateObserver, are not called
     * before then.
     */
    public final MutableLiveData<ExportImportDialog> dialogType = new MutableLiveData<>();

    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public boolean importing = false;
    /**
     * When this is null, NavigateBackClickListener finishes the activity instead of navigating.
     */
    public Fragment currentFragment;

    public ExportImportViewModel() { }

    public void setDrawerOpen(boolean open){
        drawerOpen.setValue(open);
    }

    public void showImportDialog(){
        importDialogShown.setValue(true);
    }

    @Override
    public void onCleared() {
        // clear disposes every pending subscription but leaves the container usable.
        disposables.clear();
    }



}
