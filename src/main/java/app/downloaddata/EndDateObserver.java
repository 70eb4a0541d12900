/*
 * Casts each value received through c to Long and hands it to onEndDateSelected, the same handler
 * EndDatePickerListener uses; a null passes through unchanged.
 */
package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class EndDateObserver implements
    f.q.o_2 {

  public final DownloadDataFragment fragment;

  public EndDateObserver(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  @Override // f.q.o_2
  public final void c(Object obj) {
    this.fragment.onEndDateSelected((Long) obj);
  }
}
