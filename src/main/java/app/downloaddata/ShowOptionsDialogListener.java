/*
 * Opens the time-zone selection dialog. It first disables the date, all-data and time-zone inputs,
 * then inflates dialog_select_option and looks up its cancel button, OK button, option list and
 * header in that order. If any is absent, it throws a NullPointerException naming the first one
 * missing. Otherwise it attaches ReenableOptionsOnDismissListener, fills the list from the
 * fragment's timeZoneAdapter, wires cancel to ApplySelectionListener and OK to ZoneSelectListener,
 * and shows the dialog.
 */
package app.downloaddata;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class ShowOptionsDialogListener implements
    View.OnClickListener {

  public final DownloadDataFragment fragment;

  public ShowOptionsDialogListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    DownloadDataFragment downloadDataFragment = this.fragment;
    // Disabled so the range and zone cannot change while the dialog is open; the dismiss listener
    // set below turns them back on.
    downloadDataFragment.binding.fromDateLayout.setEnabled(false);
    downloadDataFragment.binding.toDateLayout.setEnabled(false);
    downloadDataFragment.binding.allDataSwitch.setEnabled(false);
    downloadDataFragment.binding.timeZoneLayout.setEnabled(false);
    f.b.c.g_2.a builder = new f.b.c.g_2.a(downloadDataFragment.context);
    LayoutInflater layoutInflater = downloadDataFragment.getLayoutInflater();
    if (layoutInflater == null) {
      layoutInflater = downloadDataFragment.getLayoutInflater();
    }
    View dialogView = layoutInflater.inflate(R.layout.dialog_select_option, null, false);
    // id of the first required view that turns out to be missing
    int missingId = R.id.btn_cancel;
    Button button = (Button) dialogView.findViewById(R.id.btn_cancel);
    if (button != null) {
      missingId = R.id.btn_ok;
      Button button2 = (Button) dialogView.findViewById(R.id.btn_ok);
      if (button2 != null) {
        missingId = R.id.rv_select_options;
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_select_options);
        if (recyclerView != null) {
          missingId = R.id.tv_dialog_header;
          if ((TextView) dialogView.findViewById(R.id.tv_dialog_header) != null) {
            builder.b((LinearLayoutCompat) dialogView);
            Dialog dialog = builder.a();
            dialog.setOnDismissListener(new ReenableOptionsOnDismissListener(downloadDataFragment));
            recyclerView.setLayoutManager(new LinearLayoutManager(downloadDataFragment.context));
            // This is the same adapter instance that ApplySelectionListener resets, so a cancelled
            // pick is undone in the list shown next time.
            recyclerView.setAdapter(downloadDataFragment.timeZoneAdapter);
            recyclerView.setItemViewCacheSize(50);
            recyclerView.k0(downloadDataFragment.initialTimeZoneIndex);
            // Cancel restores the confirmed zone index, while OK (button2) makes the current
            // selection the confirmed zone and applies it.
            button.setOnClickListener(new ApplySelectionListener(downloadDataFragment, dialog));
            button2.setOnClickListener(new ZoneSelectListener(downloadDataFragment, dialog));
            dialog.show();
            return;
          }
        }
      }
    }
    // For example, if btn_cancel and btn_ok are found but rv_select_options is absent, missingId
    // stays at rv_select_options, and that resource name goes into the message.
    String resourceName = dialogView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
