/*
 * Records the transmit power choice: every selection marks the view model's config as changed and
 * stores the selected position as txPower, so picking the third item stores 2.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

public class RadioOptionsSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AdvancedRadioOptionsFragment fragment;

    public RadioOptionsSelectionListener(AdvancedRadioOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.viewModel.configChanged = true;
        fragment.viewModel.txPower = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Noop
    }
}
