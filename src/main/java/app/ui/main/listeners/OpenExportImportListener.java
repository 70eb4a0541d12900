package app.ui.main.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

/**
 * Opens the export/import screen from the main screen's drawer; the pick itself is not used.
 */
public final class OpenExportImportListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public OpenExportImportListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // 105 is the request whose results MainActivity reads as 10500 (imported) and 10510
        // (exported).
        g.a.a.a.a.A(activity.navigator.activity, ExportImportActivity.class, 105);
        return true;
    }
}
