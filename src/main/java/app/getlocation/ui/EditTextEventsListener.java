/*
 * Keeps a reference to GetLocationActivity and adds no behaviour of its own beyond implementing
 * KeyImeChangeListener.
 */
package app.getlocation.ui;

import com.brivano.loadsensing.app.ui.customviews.CustomEditTextListenerEvents;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class EditTextEventsListener implements CustomEditTextListenerEvents.KeyImeChangeListener {

    public final GetLocationActivity activity;

    public EditTextEventsListener(GetLocationActivity activity) {
        this.activity = activity;
    }
}
