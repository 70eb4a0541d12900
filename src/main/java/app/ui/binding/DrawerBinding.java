/*
 * Holds a screen's root drawer layout together with a button and a recycler view. These three are
 * the only arguments the constructor stores as final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public final class DrawerBinding {

    public final Button button;

    public final RecyclerView recyclerView;

    public final DrawerLayout root;

    public DrawerBinding(DrawerLayout root, Button button, CardView linearLayout,
            RecyclerView recyclerView, TextInputLayout firstInputLayout, TextView firstTextView,
            TextView secondTextView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
