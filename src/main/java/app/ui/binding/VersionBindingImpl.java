/*
 * Concrete binding for the version layout. mapBindings fills a 2-slot array, with the root toolbar
 * in slot 0 and the tv_version_app text view in slot 1, and the private constructor passes the
 * text view to the base class. With no variables or observed fields, dirtyFlags only marks the
 * first bind: invalidateAll sets it to 0x1 and executeBindings zeroes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public class VersionBindingImpl extends VersionBinding {

    // Views
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_version_app, 1);
    }

    public final Toolbar toolbar;

    // State info
    public long dirtyFlags = -1L;

    public VersionBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private VersionBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        this.toolbar =
                (Toolbar) bindings[0];
        // The root is a Toolbar, so the cast fails if the layout's root changes type.
        this.toolbar.setTag(null);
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
