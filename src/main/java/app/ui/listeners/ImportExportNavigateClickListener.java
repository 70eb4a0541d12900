/*
 * On each click, calls replaceFragmentForward on the host fragment's navigator with a new
 * ExportConfigFileFragment and the fcv_export_import container id.
 */
package app.ui.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.ExportConfigFileFragment;

public final class ImportExportNavigateClickListener implements View.OnClickListener {
  public final ExportImportMenuItems host;

  public ImportExportNavigateClickListener(ExportImportMenuItems host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    host.fragment.navigator.replaceFragmentForward(new ExportConfigFileFragment(), R.id.fcv_export_import);
  }
}
