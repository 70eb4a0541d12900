/*
 * Click listener that casts its owner to SensorSettingsBindingImpl and sets that binding's view
 * model showAdvancedLiveData to true, ignoring the click when no view model is set.
 */
package app.ui.click;

import android.view.View;

import app.ui.binding.SensorSettingsBindingImpl;
import app.ui.sensorsettings.config.SensorSettingsViewModel;

public final class ResultClickListener implements View.OnClickListener {
    public final ClickOwner owner;

    public ResultClickListener(ClickOwner owner, int from) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // An owner of any other ClickOwner type throws ClassCastException here on the first click.
        SensorSettingsBindingImpl contextOwner = ((SensorSettingsBindingImpl) owner);
        SensorSettingsViewModel context = contextOwner.viewModel;
        if (context != null) {
            context.showAdvancedLiveData.setValue(true);
        }
    }

    public interface ClickOwner {
    }
}
