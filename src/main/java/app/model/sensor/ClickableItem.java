/*
 * Immutable item combining an integer id and display text with the click listener attached to it.
 */
package app.model.sensor;

import android.view.View;

public class ClickableItem {
    public final int id;
    public final String text;
    public final View.OnClickListener listener;


    public ClickableItem(int id, String text, View.OnClickListener listener) {
        this.id = id;
        this.text = text;
        this.listener = listener;
    }
}
