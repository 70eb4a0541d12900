package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class StartDatePickerListener implements
    g.f.a.c.m.s {

  public final DownloadDataFragment fragment;

  public StartDatePickerListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  /**
   * Takes the picker's selection, casts it to Long, and hands it to onStartDateSelected.
   */
  @Override // g.f.a.c.m.s
  public final void a(Object obj) {
    this.fragment.onStartDateSelected((Long) obj);
  }
}
