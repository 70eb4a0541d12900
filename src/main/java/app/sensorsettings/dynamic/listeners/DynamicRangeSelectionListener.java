/*
 * Stores the dynamic range picked in a spinner on the fragment's shared config. The selected
 * item's text is looked up with DynamicConfig.DynamicRange.fromName.
 */
package app.sensorsettings.dynamic.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic.DynamicConfigurationFragment;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

public class DynamicRangeSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final DynamicConfigurationFragment fragment;

    public DynamicRangeSelectionListener(DynamicConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The lookup uses the item's toString text, so the spinner entries must match the
        // DynamicRange names.
        final String selectedItem = parent.getItemAtPosition(position).toString();
        fragment.config.dynamicRange = DynamicConfig.DynamicRange.fromName(selectedItem);
    }

    /**
     * Clearing the selection leaves the last stored range in the config.
     */
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {
    }
}
