/*
 * Copies each spinner selection into the fragment's view model, marking the configuration as
 * changed and storing the chosen txPowerAdapter entry as txPowerText.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.fragments.AdvancedRadioOptionsFragment;

public class AdvancedRadioItemSelectedListener
        implements AdapterView.OnItemSelectedListener{

    public final AdvancedRadioOptionsFragment fragment;

    public AdvancedRadioItemSelectedListener(AdvancedRadioOptionsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.viewModel.configChanged = true;
            // The cast requires txPowerAdapter items to be Strings; any other item type throws
            // ClassCastException.
            fragment.viewModel.txPowerText = (String) fragment.txPowerAdapter.getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


}
