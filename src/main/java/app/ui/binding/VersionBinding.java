/*
 * Abstract data-binding base holding one text view, versionText, assigned once in the constructor
 * by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VersionBinding extends ViewDataBinding {

    public final TextView versionText;

    public VersionBinding(Object bindingComponent, View root, int bindingIndex,
            TextView versionText) {
        super(bindingComponent, root, bindingIndex);
        this.versionText = versionText;
    }
}
