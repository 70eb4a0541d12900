/*
 * Keeps a layout's backButton in step with the pointingEnabled LiveData of a JalnoTiaViewModel,
 * and passes the other mapped views to ListScreenBinding. mapBindings first fills a seven-slot
 * array from the view tree, and the private constructor unpacks that array. setViewModel,
 * onFieldChange and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits. The included toolbar binding is invalidated,
 * checked for pending work and rebound together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.BR;
import com.brivano.loadsensing.app.gteclink.R;
import app.jalnotia.JalnoTiaViewModel;

/**
 * This is a data binding class for {@link ListScreenBinding}
 */
public class LaserPointBinding extends ListScreenBinding {

    /**
     * Slot 0, the root, contains the toolbar_back_button include, whose binding goes to slot 2.
     * The seven slots cover the root, the Button in slot 1, the include and the four views listed
     * in VIEW_IDS.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar_back_button"}, new int[]{2},
                new int[]{R.layout.toolbar_back_button});
        // Sends views found by id to slots 3 to 6, which the private constructor casts to
        // CardView, TextView and RecyclerView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cv_laser_point_text_block, 3);
        VIEW_IDS.put(R.id.tv_pointing_time, 4);
        VIEW_IDS.put(R.id.rv_pointing_time, 5);
        VIEW_IDS.put(R.id.cv_laser_point_buttons, 6);
    }

    /**
     * Pending-work bits: 0x1 means pointingEnabled changed, 0x2 the toolbar changed, 0x4 the view
     * model was replaced and 0x8 a full invalidation was requested. The starting -1 is replaced by
     * invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout root;

    public LaserPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because its array is what gets
        // unpacked into the superclass arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private LaserPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for pointingEnabled and slot 1 for the
        // toolbar, matching the two cases in onFieldChange.
        super(bindingComponent, root,
                2,
                (Button) bindings[1],
                (CardView) bindings[6],
                (CardView) bindings[3],
                (RecyclerView) bindings[5],
                (ToolbarBackButtonBinding) bindings[2],
                (TextView) bindings[4]
        );
        // Clears the tags that mapBindings read to locate these views. This has to follow super,
        // which is where backButton gets assigned.
        this.backButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers toolbar as a child binding so it is executed through this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, rather than OR-ing, leaves only 0x8. The 0xd mask in executeBindings
            // includes 0x8, so the next pass re-reads pointingEnabled.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set, or if the included toolbar has
        // pending work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JalnoTiaViewModel viewModel) {
        // Setting bit 0x4 makes the next pass read pointingEnabled from the new model and move the
        // LiveData observer over to it.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to toolbar too, so LiveData observed by the included binding follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot: 0 is the LiveData registered in executeBindings and
        // 1 is the toolbar. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPointingEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBackButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPointingEnabled(LiveData<Boolean> ViewModelPointingEnabled, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. Returning true tells
        // ViewDataBinding to request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBackButtonBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 is not part of the 0xd mask, so a toolbar-only change skips the backButton
                // update and leads only to executeBindingsOn(toolbar).
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPointingEnabled = false;
        java.lang.Boolean viewModelPointingEnabledJavaLangBooleanTrue = null;
        JalnoTiaViewModel viewModel = this.viewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a new pointingEnabled value, a new view model or a full
        // invalidation. A toolbar-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPointingEnabledLiveData = null;
            if (viewModel != null) {
                // read viewModel.pointingEnabled
                viewModelPointingEnabledLiveData = viewModel.pointingEnabled;
            }
            // Moves slot 0's observer to the current LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, viewModelPointingEnabledLiveData);

            // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns that
            // into false.
            if (viewModelPointingEnabledLiveData != null) {
                // read viewModel.pointingEnabled.getValue()
                viewModelPointingEnabledJavaLangBooleanTrue = viewModelPointingEnabledLiveData.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pointingEnabled.getValue())
            viewModelPointingEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPointingEnabledJavaLangBooleanTrue);
        }
        // Repeats the 0xd test, so backButton is updated only on the same triggers. It gets false
        // whenever no value is available.
        if ((dirtyFlags & 0xdL) != 0) {
            g.g.b.v.a.d0(this.backButton, viewModelPointingEnabled);
        }
        // Runs the included toolbar's pending bindings after this binding's own views.
        executeBindingsOn(toolbar);
    }
}
