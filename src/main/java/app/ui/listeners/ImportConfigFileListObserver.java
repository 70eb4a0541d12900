/*
 * Replaces the import screen adapter's items with each list delivered through c, then calls b on
 * the adapter's a_4 field; the list is assigned directly, not copied.
 */
package app.ui.listeners;

import app.ui.adapter.HeaderAdapter;
import com.brivano.loadsensing.app.ui.fragments.ImportConfigFileFragment;
import f.q.o_2;

import java.util.List;

public final class ImportConfigFileListObserver implements o_2 {
  public final ImportConfigFileFragment fragment;

  public ImportConfigFileListObserver(
      ImportConfigFileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void c(Object obj) {
    ImportConfigFileFragment fragment = this.fragment;
    List list = (List) obj;
    HeaderAdapter adapter = fragment.adapter;
    adapter.items = list;
    adapter.a_4.b();
  }
}
