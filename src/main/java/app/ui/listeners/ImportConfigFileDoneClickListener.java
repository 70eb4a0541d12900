/*
 * Closes the import screen with result code 10500. The intent built by m from the navigator is set
 * as the activity result before finish, so the result is in place when the activity ends.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.core.di.AppNavigator;
import app.util.StringBuilders;
import com.brivano.loadsensing.app.ui.fragments.ImportConfigFileFragment;

public final class ImportConfigFileDoneClickListener implements View.OnClickListener {
  public final ImportConfigFileFragment fragment;

  public ImportConfigFileDoneClickListener(
      ImportConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    AppNavigator navigator = fragment.viewModelProvider;
    Intent intent = g.a.a.a.a.m(navigator);
    navigator.activity.setResult(10500, intent);
    navigator.activity.finish();
  }
}
