/*
 * Validates the node id field after each edit: the trimmed text either flags the layout with an
 * empty-field error or becomes the view model's nodeId, and the fragment's validity is recomputed
 * either way.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

public class NetworkIdTextWatcher implements TextWatcher {

    public final NetworkIdFragment fragment;

    public NetworkIdTextWatcher (NetworkIdFragment networkIdFragment){
        super();
        this.fragment = networkIdFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty, e.g. "  " gives "" and the error,
        // while " 12 " stores "12".
        String nodeIdText = s.toString().trim();

        // On empty input nodeId keeps its previous value; only the error is shown.
        if (nodeIdText.isEmpty()) {
            this.fragment.binding.textLayout
                .setError(this.fragment.y(R.string.error_empty_field));
        } else {
            this.fragment.viewModel.nodeId = nodeIdText;
            this.fragment.binding.textLayout.setError(null);
        }

        NetworkIdFragment.updateValidity(fragment);
    }
}
