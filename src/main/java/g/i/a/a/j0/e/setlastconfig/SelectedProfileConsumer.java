/*
 * Selects, in the sampling-rate adapter, the position of the given entry in the fragment's static
 * samplingRates list. An entry not in the list gives -1, the value ConfigValueObserver uses to
 * reset the selection.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import app.model.sensor.ValueEntry;

import java.util.function.Consumer;

public final class SelectedProfileConsumer implements Consumer {
    public final SetLastConfigFragment fragment;

    @Override
    public final void accept(Object o) {
        ValueEntry entry = (ValueEntry) o;
        fragment.samplingRateAdapter.selectedPosition = SetLastConfigFragment.samplingRates.indexOf(entry);
    }

    public SelectedProfileConsumer(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
