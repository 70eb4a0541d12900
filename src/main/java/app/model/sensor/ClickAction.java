/*
 * Immutable pairing of an integer id with a click listener.
 */
package app.model.sensor;

import android.view.View;

public class ClickAction {
    public final int id;
    public final View.OnClickListener listener;

    public ClickAction(int id, View.OnClickListener listener) {
        this.id = id;
        this.listener = listener;
    }
}
