/*
 * Builds a focusable popup of wrapped size whose content is the menu_float_custom layout, showing
 * the given ChannelDescriptor items in a vertical RecyclerView through a MainMenuInfoAdapter kept
 * as adapter.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.adapter.MainMenuInfoAdapter;
import app.model.sensor.ChannelDescriptor;

import java.util.List;

public class OptionsPopupWindow extends PopupWindow {
  public final MainMenuInfoAdapter adapter;

  public OptionsPopupWindow(Context context, List<ChannelDescriptor> items) {
    super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    View layout = LayoutInflater.from(context).inflate(R.layout.menu_float_custom, null, false);
    RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv_options_list);
    // Fails at once with a NullPointerException naming the missing id when the layout lacks
    // rv_options_list.
    if (recyclerView == null) {
      String resourceName = layout.getResources().getResourceName(R.id.rv_options_list);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the inflated root to be a LinearLayoutCompat.
    setContentView((LinearLayoutCompat) layout);
    // Making the popup focusable lets it take input focus while shown.
    setFocusable(true);
    adapter = new MainMenuInfoAdapter(context, items);
    // Items run top to bottom because reverseLayout is false.
    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);
  }
}
