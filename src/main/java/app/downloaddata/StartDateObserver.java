package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;

public final class StartDateObserver implements
    f.q.o_2 {

  public final DownloadDataFragment fragment;

  public StartDateObserver(DownloadDataFragment downloadDataFragment) {
    this.fragment = downloadDataFragment;
  }

  /**
   * Casts each emitted value to Long and passes it to onStartDateSelected; a null value passes
   * through.
   */
  @Override // f.q.o_2
  public final void c(Object obj) {
    this.fragment.onStartDateSelected((Long) obj);
  }
}
