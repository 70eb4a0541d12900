/*
 * Concrete binding for the data filter form. mapBindings fills a 5-slot array: the root goes in
 * slot 0 and the four views listed in VIEW_IDS go in slots 1 to 4. The private constructor casts
 * these into the base fields. The binding has no variables or observed fields, so dirtyFlags only
 * records that a first bind is pending until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.gteclink.R;

public class DataFilterBindingImpl extends DataFilterBinding {

    // Views
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The views take slots 1 to 4, and the size 5 passed to mapBindings is the highest slot
        // plus one.
        VIEW_IDS.put(R.id.til_time_zone, 1);
        VIEW_IDS.put(R.id.til_from_date, 2);
        VIEW_IDS.put(R.id.til_to_date, 3);
        VIEW_IDS.put(R.id.sm_all_data, 4);
    }

    public final LinearLayoutCompat rootLayout;

    // State info
    public long dirtyFlags = -1L;

    public DataFilterBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DataFilterBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (SwitchMaterial) bindings[4]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[1]
                , (TextInputLayout) bindings[3]
        );

        this.rootLayout =
                (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // The binding is stored in the root's keyed dataBinding tag. invalidateAll then sets bit
        // 0x1 and requests a rebind.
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
            // Zeroing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
