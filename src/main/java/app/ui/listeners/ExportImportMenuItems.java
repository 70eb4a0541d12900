/*
 * A menu list of two ClickAction entries, export first and import second, each pairing a string
 * resource with a click listener built from this list.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ClickAction;
import com.brivano.loadsensing.app.ui.fragments.ExportImportMenuFragment;

import java.util.ArrayList;

public class ExportImportMenuItems extends ArrayList<ClickAction> {

  public final ExportImportMenuFragment fragment;

  public ExportImportMenuItems(ExportImportMenuFragment fragment){
    super();
    // fragment is assigned before the entries are added, so the listeners, which receive this
    // list, can already reach it.
    this.fragment = fragment;

    add(new ClickAction(R.string.export_config_file, new ImportExportNavigateClickListener(this)));

    add(new ClickAction(R.string.import_config_file, new ImportExportRefreshClickListener(this)));

  }
}
