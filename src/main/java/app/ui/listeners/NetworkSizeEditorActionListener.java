/*
 * Handles the soft keyboard's Done action on the network size field: empty text resets the size,
 * anything else is parsed as an int and saved.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivano.loadsensing.app.ui.fragments.NetworkSizeFragment;

import java.util.Objects;

public final class NetworkSizeEditorActionListener implements TextView.OnEditorActionListener {
  public final NetworkSizeFragment fragment;

  public NetworkSizeEditorActionListener(NetworkSizeFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int i, KeyEvent e) {
    Objects.requireNonNull(fragment);
    if (i == EditorInfo.IME_ACTION_DONE) {
      if (fragment.binding.editText.getText().toString().isEmpty()) {
        fragment.resetNetworkSize();
      } else {
        // Text that is not a plain int, such as "12a" or a value above Integer.MAX_VALUE, makes
        // parseInt throw NumberFormatException here.
        fragment.saveNetworkSize(Integer.parseInt(fragment.binding.editText.getText().toString()));
      }
    }
    // Returning false on every path reports the action as not consumed.
    return false;
  }
}
