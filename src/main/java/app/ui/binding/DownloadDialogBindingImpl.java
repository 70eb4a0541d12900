/*
 * Concrete binding for the download-data dialog. mapBindings fills a 7-slot array from
 * includedLayouts and VIEW_IDS, and the private constructor casts the buttons, the fragment
 * container and the two included toolbar bindings into the base class. The toolbars are child
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to both of them. Their change notifications set bits in the shared dirtyFlags word through
 * onFieldChange, and every flag access is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.downloaddata.DownloadDataViewModel;
import com.brivano.loadsensing.app.gteclink.R;

public class DownloadDialogBindingImpl extends DialogButtonsBinding {

    // Includes
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    static {
        // Both includes sit inside the view in slot 1. The back toolbar's binding goes to slot 2
        // and the close toolbar's to slot 3.
        includedLayouts.setIncludes(1, new String[] {"toolbar_back_button", "toolbar_close_button"},
                new int[] {2, 3}, new int[] {R.layout.toolbar_back_button, R.layout.toolbar_close_button});
    }

    // Views
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Plain views take slots 4 to 6, after the root (0), the include host (1) and the two
        // toolbar bindings (2 and 3).
        VIEW_IDS.put(R.id.fcv_download_data, 4);
        VIEW_IDS.put(R.id.btn_negative, 5);
        VIEW_IDS.put(R.id.btn_positive, 6);
    }

    /**
     * Slot 0, the dialog's outer layout.
     */
    public final LinearLayoutCompat backButtonRoot;

    /**
     * Slot 1, the layout that holds both included toolbars.
     */
    public final LinearLayoutCompat closeButtonRoot;

    // State info
    public long dirtyFlags = -1L;

    public DownloadDialogBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, VIEW_IDS));
    }

    private DownloadDialogBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: field 0 is the close toolbar and field 1 is the back
        // toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (FragmentContainerView) bindings[4]
                , (ToolbarBackButtonBinding) bindings[2]
                , (ToolbarCloseButtonBinding) bindings[3]
        );

        this.backButtonRoot =
                (LinearLayoutCompat) bindings[0];
        this.backButtonRoot.setTag(null);
        this.closeButtonRoot =
                (LinearLayoutCompat) bindings[1];
        this.closeButtonRoot.setTag(null);
        // Each toolbar gets this binding as its container, so the toolbar's rebind requests go
        // through this binding.
        ViewDataBinding bindingParent = backButton;
        if (bindingParent != null) {
            bindingParent.mContainingBinding = this;
        }
        bindingParent = closeButton;
        if (bindingParent != null) {
            bindingParent.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 marks a full invalidation, while 0x1 and 0x2 record changes from the close
            // and back toolbars.
            this.dirtyFlags = 0x8L;
        }
        // Both toolbars must be non-null here.
        backButton.invalidateAll();
        closeButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either toolbar has any; the method returns false only
        // when all three are clean.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        if (closeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        // Ids other than 0 and 1 are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCloseButton((ToolbarCloseButtonBinding) var, fieldId);
            case 1 :
                return onChangeBackButton((ToolbarBackButtonBinding) var, fieldId);
        }
        return false;
    }
    private boolean onChangeCloseButton(ToolbarCloseButtonBinding closeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackButton(ToolbarBackButtonBinding backButton, int fieldId) {
        // Only fieldId 0 sets bit 0x2 for the back toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
        closeButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DownloadDataViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared before either toolbar runs, so a change raised during their
            // bindings sets a fresh bit and is not lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(backButton);
        executeBindingsOn(closeButton);
    }
}
