/*
 * Binds the toolbar_back_button layout: a Toolbar root holding a container with an image and a
 * title. It maps four views by index, passes the three children to ToolbarBackButtonBinding and
 * keeps the root itself. It has no observed fields and sets no values, so its dirty flag only
 * records that a pass is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public class ToolbarBackButtonBindingImpl extends ToolbarBackButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llc_toolbar_button, 1);
        sViewsWithIds.put(R.id.iv_toolbar_button_image, 2);
        sViewsWithIds.put(R.id.tv_toolbar_back_button_title, 3);
    }
    @NonNull
    public final Toolbar mboundView0;
    /**
     * After construction only bit 1 is ever set, and only invalidateAll sets it.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBackButtonBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Passes null for includes because this layout nests no other binding layout. The count of
        // four covers the root plus the three ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    private ToolbarBackButtonBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] res) {
        // With a localFieldCount of 0 no observer slots exist, which is why onFieldChange always
        // answers false.
        super(_bindingComponent, _root, 0, (ImageView) res[2], (LinearLayoutCompat) res[1], (TextView) res[3]);
        this.mboundView0 = (Toolbar) res[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
