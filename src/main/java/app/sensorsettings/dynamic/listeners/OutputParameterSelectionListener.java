package app.sensorsettings.dynamic.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic.DynamicConfigurationFragment;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

/**
 * Handles the output spinner. It updates the config's output and threshold, the loading flag, and
 * which input groups are visible.
 */
public class OutputParameterSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DynamicConfigurationFragment fragment;

    public OutputParameterSelectionListener(DynamicConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        final String selectedItem = parent.getItemAtPosition(position).toString();
        // Set before parsing, so the selected output is kept even when the threshold text fails to
        // parse.
        fragment.config.outputParameter = DynamicConfig.OutputParameter.fromName(selectedItem);

        // Take the threshold of the selected output from its input
        boolean thresholdRead = true;
        try {
            if (selectedItem.equals(DynamicConfig.OutputParameter.PPV.getName())) {
                fragment.config.threshold = Double.parseDouble(fragment.binding.etTransmissionThresholdIso.getText().toString());
            } else if (selectedItem.equals(DynamicConfig.OutputParameter.MTVV.getName())) {
                fragment.config.threshold = Double.parseDouble(fragment.binding.etTransmissionThresholdDin.getText().toString());
            }
        } catch (NumberFormatException e) {
            // An empty or unparseable threshold leaves the previous threshold in place, and the
            // form waits for the user to enter one.
            thresholdRead = false;
        }

        // The loading flag is true for every output except NO_OUTPUT, once its threshold is read.
        fragment.viewModel.setLoading(thresholdRead && !selectedItem.equals(DynamicConfig.OutputParameter.NO_OUTPUT.getName()));

        // Change visibility of the controller views
        switch (DynamicConfig.OutputParameter.fromName(selectedItem)) {
            case NO_OUTPUT:
                // Hide all the input views
                fragment.binding.ppvGroup.setVisibility(View.GONE);
                fragment.binding.mtvvGroup.setVisibility(View.GONE);
                fragment.binding.thresholdGroup.setVisibility(View.GONE);
                break;
            case PPV:
                fragment.binding.ppvGroup.setVisibility(View.VISIBLE);
                fragment.binding.mtvvGroup.setVisibility(View.GONE);
                fragment.binding.thresholdGroup.setVisibility(View.VISIBLE);
                break;
            // MTVV hides the threshold group, unlike PPV.
            case MTVV:
                fragment.binding.ppvGroup.setVisibility(View.GONE);
                fragment.binding.mtvvGroup.setVisibility(View.VISIBLE);
                fragment.binding.thresholdGroup.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
