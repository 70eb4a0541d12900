/*
 * Abstract data-binding base holding one text view, versionText, set once in the constructor; a
 * subclass supplies that view and the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashVersionBinding extends ViewDataBinding {

    public final TextView versionText;

    public SplashVersionBinding(Object bindingComponent, View root, int bindingIndex,
            TextView versionText) {
        super(bindingComponent, root, bindingIndex);
        this.versionText = versionText;
    }
}
