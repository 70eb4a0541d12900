/*
 * Concrete binding for the splash layout. mapBindings fills a 2-slot array, with the root toolbar
 * in slot 0 and the tv_version_app_splash text view in slot 1, and the private constructor hands
 * the text view to the base class. With no variables or observed fields, dirtyFlags only marks the
 * first bind: invalidateAll sets it in the constructor and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public class SplashVersionBindingImpl extends SplashVersionBinding {

    // Views
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_version_app_splash, 1);
    }

    public final Toolbar toolbar;

    // State info
    public long dirtyFlags = -1L;

    public SplashVersionBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private SplashVersionBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        // The root is a Toolbar here, so the cast fails if the layout's root changes type.
        this.toolbar =
                (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        // The binding is stored in the root's keyed dataBinding tag so the view can be mapped back
        // to it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The method returns true only between invalidateAll and the next executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
