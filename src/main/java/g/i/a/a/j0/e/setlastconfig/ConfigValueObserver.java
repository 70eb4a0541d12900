/*
 * Observes an Integer value and limits the sampling-rate adapter to it; a null value is ignored.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import androidx.lifecycle.Observer;

public final class ConfigValueObserver implements Observer {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onChanged(Object o) {
        Integer value = (Integer) o;
        if (value != null) {
            Integer channelId = fragment.viewModel.channelId;
            // A stored channel that no longer fits resets the current selection
            if (channelId == null || channelId.intValue() < value.intValue()) {
                // Clearing the adapter selection and channelId, then refreshing the confirm
                // button, keeps the screen from sending a stale channel. For example, a stored
                // channel 2 with value 5 is cleared.
                fragment.samplingRateAdapter.selectedPosition = -1;
                fragment.viewModel.channelId = null;
                fragment.updateConfirmButton();
            }
            fragment.samplingRateAdapter.applyThreshold(value);
        }
    }

    public ConfigValueObserver(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
