/*
 * Each edit recomputes the busy state for ONLINE_CLOUD_V1, and after the edit the text is
 * rewritten to its parsed integer form or put back to the last valid number.
 */
package app.ralbevan;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

import g.a.a.a.a;

/**
 * TextWatcher for the integer channel field to keep only valid characters. Stateful since it remembers
 * the last valid inserted value.
 */
public class ServerPortTextWatcher implements TextWatcher {

    public final RalbeVanTestFragment fragment;

    public ServerPortTextWatcher(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final boolean isConnect = fragment.isReadyFor(RalbeVanViewModel.Mode.ONLINE_CLOUD_V1);
        fragment.viewModel.setBusy(isConnect);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String valString = a.I(fragment.binding.channelLayout);

        // An empty field is left as it is and lastValidPort keeps its previous value.
        if ("".equals(valString)) {
            return;
        }

        try {
            fragment.lastValidPort = Integer.parseInt(valString);

            // The text is rewritten when parsing changed its form; for example "007" parses to 7,
            // the lengths 3 and 1 differ, so the field becomes "7" with the cursor at the end.
            if (valString.length() != String.valueOf(fragment.lastValidPort).length()) {
                fragment.binding.channelLayout.getEditText().setText(String.valueOf(fragment.lastValidPort));
                fragment.binding.channelLayout.getEditText().setSelection(String.valueOf(fragment.lastValidPort).length());
            }

        } catch (NumberFormatException e) {
            // Text that is not a number, or that is out of int range, such as "12a" or
            // "99999999999", is put back to the last valid number; this setText runs the watcher
            // again with text that parses.
            fragment.binding.channelLayout.getEditText().setText(String.valueOf(fragment.lastValidPort));
            fragment.binding.channelLayout.getEditText().setSelection(String.valueOf(fragment.lastValidPort).length());
        }
    }
}
