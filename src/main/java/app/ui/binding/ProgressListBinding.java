/*
 * Holds a screen's root layout with a progress bar, recycler view and text input layout, all set
 * once by the constructor. Note that the constructor takes the progress bar before the list.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public final class ProgressListBinding {

    public final RecyclerView recyclerView;

    public final LinearLayoutCompat root;

    public final ProgressBar progressBar;

    public final TextInputLayout inputLayout;

    public ProgressListBinding(LinearLayoutCompat root, ProgressBar progressBar,
            RecyclerView recyclerView, TextInputLayout inputLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
    }
}
