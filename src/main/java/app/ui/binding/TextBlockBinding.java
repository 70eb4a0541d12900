/*
 * Holds the root linear layout of a text block; of the three views the constructor receives, only
 * the root is stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class TextBlockBinding {

    public final LinearLayoutCompat root;

    public TextBlockBinding(LinearLayoutCompat root, LinearLayoutCompat linearLayoutCompat,
            TextView textView) {
        this.root = root;
    }
}
