/*
 * Binds a take-sample layout whose root includes a back-button toolbar and a close-button toolbar.
 * The view tree is mapped into six slots, the typed views go to TakeSampleBaseBinding, and both
 * toolbar bindings become children of this one. mDirtyFlags records changes from either toolbar
 * and full invalidations. executeBindings clears the flags and runs each toolbar's pass, because
 * this binding writes no values of its own and bindState does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.ui.screens.takesample.listeners.TakeSampleViewModel;

import com.brivano.loadsensing.app.gteclink.R;

public class TakeSampleBinding2 extends TakeSampleBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayoutCompat. It includes toolbar_back_button at slot 1 and
        // toolbar_close_button at slot 2, and the ids below take slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_back_button", "toolbar_close_button"}, new int[]{1, 2}, new int[]{R.layout.toolbar_back_button, R.layout.toolbar_close_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fcv_take_sample, 3);
        sViewsWithIds.put(R.id.btn_skip, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
    }
    @NonNull
    public final LinearLayoutCompat backToolbarLayout;
    /**
     * Bit 1 means the back toolbar changed, bit 2 the close toolbar and bit 8 a full invalidation.
     * Starting at all ones keeps hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = -1L;

    public TakeSampleBinding2(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private TakeSampleBinding2(DataBindingComponent _bindingComponent, View _root, Object[] res) {
        // Argument order differs from slot order: res[5] is the action button and res[4] the skip
        // button, matching btn_action and btn_skip in the id table.
        super(_bindingComponent, _root, 2, (Button) res[5], (Button) res[4], (FragmentContainerView) res[3],
                (ToolbarBackButtonBinding) res[1], (ToolbarCloseButtonBinding) res[2]);
        this.backToolbarLayout = (LinearLayoutCompat) res[0];
        this.backToolbarLayout.setTag(null);
        setContainedBinding(this.backButtonToolbar);
        setContainedBinding(this.closeButtonToolbar);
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
        if (backButtonToolbar.hasPendingBindings()) {
            return true;
        }
        if (closeButtonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        backButtonToolbar.invalidateAll();
        closeButtonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void bindState(@Nullable TakeSampleViewModel state) {
        // Nothing to bind.
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIncludedToolbarButtonBack((ToolbarBackButtonBinding) object, fieldId);
            case 1:
                return onChangeViewModelIncludedToolbarButtonClose((ToolbarCloseButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIncludedToolbarButtonBack(ToolbarBackButtonBinding ViewModelIncludedToolbarButtonBack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIncludedToolbarButtonClose(ToolbarCloseButtonBinding ViewModelIncludedToolbarButtonClose, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both toolbars get the owner as well; otherwise any LiveData they observe would not
        // update.
        super.setLifecycleOwner(lifecycleOwner);
        backButtonToolbar.setLifecycleOwner(lifecycleOwner);
        closeButtonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Clearing before running the children means a change reported during their passes sets
        // new bits and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(backButtonToolbar);
        executeBindingsOn(closeButtonToolbar);
    }
}
