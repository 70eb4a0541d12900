/*
 * Replaces the export screen adapter's items with each list delivered through c, then calls b on
 * the adapter's a_4 field; the list is assigned directly, not copied.
 */
package app.ui.listeners;

import app.ui.adapter.HeaderAdapter;
import com.brivano.loadsensing.app.ui.fragments.ExportConfigFileFragment;
import f.q.o_2;

import java.util.List;

public final class ExportConfigFileListObserver implements o_2 {
  public final ExportConfigFileFragment fragment;

  public ExportConfigFileListObserver(
      ExportConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    ExportConfigFileFragment fragment = this.fragment;
    List list = (List) obj;
    HeaderAdapter adapter = fragment.adapter;
    adapter.items = list;
    adapter.a_4.b();
  }
}
