/*
 * Holds two linear layouts of one screen, the root and a secondary layout, both final and set once
 * by the constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class DualPanelBinding {

    public final LinearLayoutCompat root;

    public final LinearLayoutCompat secondaryRoot;

    public DualPanelBinding(LinearLayoutCompat root, LinearLayoutCompat secondaryRoot) {
        this.root = root;
        this.secondaryRoot = secondaryRoot;
    }
}
