/*
 * Records the spreading factor chosen in a spinner: each selection stores the adapter's item as
 * minSfText, while configChanged is set only from the second selection onward.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

public class RadioOptionsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AdvancedRadioOptionsFragment fragment;
    /**
     * One-element array serving as a counter shared with the code that built this listener; it is
     * never reset here.
     */
    public final int[] selectionCounter;

    public RadioOptionsSpinnerListener(AdvancedRadioOptionsFragment fragment, int[] selectionCounter){
        this.fragment = fragment;
        this.selectionCounter = selectionCounter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String tmpSpreadFactor;

        // The first selection comes from the initial setup, not from the user
        selectionCounter[0]++;
        // If the counter starts at 0, the first call raises it to 1 and leaves configChanged
        // alone; the second raises it to 2 and sets it.
        if (selectionCounter[0] > 1) {
            fragment.viewModel.configChanged = Boolean.TRUE;
        }
        tmpSpreadFactor = (String) this.fragment.spreadFactorAdapter.getItem(position);
        fragment.viewModel.minSfText = tmpSpreadFactor;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Noop
    }
}
