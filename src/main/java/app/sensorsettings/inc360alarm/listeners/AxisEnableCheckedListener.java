package app.sensorsettings.inc360alarm.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;

/**
 * Toggling writes enabled2 (the threshold alarm flag) to alarmConfig and enables or disables both threshold inputs. It then
 * sets loading from hasValidConfig and shows the reset action only when checked.
 */
public final class AxisEnableCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final INC360AlarmAxisConfigurationFragment axisFragment;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        axisFragment.alarmConfig.enabled2 =isChecked;
        axisFragment.binding.firstInput.setEnabled(isChecked);
        axisFragment.binding.secondInput.setEnabled(isChecked);
        axisFragment.viewModel.setLoading(axisFragment.viewModel.hasValidConfig());
        axisFragment.viewModel.showResetLiveData.setValue(isChecked);
    }

    public AxisEnableCheckedListener(INC360AlarmAxisConfigurationFragment axisFragment) {
        this.axisFragment = axisFragment;
    }
}
