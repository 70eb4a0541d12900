/*
 * Opens a system chooser for sharing from the export screen. It builds a SEND intent that accepts
 * any MIME type and carries a fixed text extra. The chooser is titled with the export_to string
 * and is started for a result, with request code 1051, from the navigator's activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.ExportConfigFileFragment;

public final class ExportConfigFileShareClickListener implements View.OnClickListener {
  public final ExportConfigFileFragment fragment;

  public ExportConfigFileShareClickListener(
      ExportConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    AppNavigator navigator = fragment.helper;
    Uri uri = Uri.EMPTY;
    Intent intent = new Intent();
    intent.setAction("android.intent.action.SEND");
    intent.setType("*/*");
    intent.putExtra("android.intent.extra.TEXT", "TEST TEXT HERE, JUST TO TRY HOW IT WORKS");
    Activity activity = navigator.activity;
    activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.export_to)), 1051);
  }
}
