package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class EndDatePickerListener implements
    g.f.a.c.m.s {

  public final DownloadDataFragment fragment;

  public EndDatePickerListener(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  /**
   * Takes the picker's selection, casts it to Long, and hands it to onEndDateSelected.
   */
  @Override // g.f.a.c.m.s
  public final void a(Object obj) {
    this.fragment.onEndDateSelected((Long) obj);
  }
}
