/*
 * Binds the setup wizard screen to SetupWizardViewModel: one Boolean LiveData, loadingState, feeds
 * NumberFormatter.setVisible for btnTakeSampleOne. Changes arrive through m, which maps local
 * field ids 0 to 2 to handlers that OR bits into mDirtyFlags. d takes those bits and updates the
 * button only when 0x04, 0x08 or 0x10 is set. i, g, r and d are also passed on to both included
 * toolbar bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.NumberFormatter;
import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.gteclink.R;

public class SetupWizardBindingImpl extends ToolbarSetupBinding {
    /**
     * The includes under slot 1 land in slot 3 as toolbar_close_button and in slot 4 as
     * toolbar_back_button, matching the ToolbarCloseButtonBinding and ToolbarBackButtonBinding
     * casts below.
     */
    public static final ViewDataBinding.f_2 sIncludes;
    /**
     * Gives slots 5 to 12 to the listed ids; slots 0 to 2 are the two root layouts and
     * btnTakeSampleOne.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The bits are 0x01 for the ToolbarCloseButtonBinding, 0x02 for the ToolbarBackButtonBinding,
     * 0x04 for loadingState, 0x08 for a replaced view model and 0x10 for a full rebind; they are
     * accessed only under the lock on this.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.f_2(13);
        sIncludes.a(1, new String[] {"toolbar_close_button", "toolbar_back_button"}, new int[] {3, 4}, new int[] {R.layout.toolbar_close_button, R.layout.toolbar_back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llc_setup_wizard, 5);
        sViewsWithIds.put(R.id.nav_host_fragment, 6);
        sViewsWithIds.put(R.id.llc_btns_navigation, 7);
        sViewsWithIds.put(R.id.btn_take_sample_again, 8);
        sViewsWithIds.put(R.id.btn_cancel_setup_wizard, 9);
        sViewsWithIds.put(R.id.llc_btns_configured, 10);
        sViewsWithIds.put(R.id.btn_export_configuration, 11);
        sViewsWithIds.put(R.id.btn_close, 12);
    }

    public SetupWizardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SetupWizardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 covers local field ids 0 to 2 in m. The order must follow ToolbarSetupBinding's
        // constructor, where many parameters share a type and a swap would still compile.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.fragment.app.FragmentContainerView) bindings[6]
                , (app.ui.binding.ToolbarBackButtonBinding) bindings[4]
                , (app.ui.binding.ToolbarCloseButtonBinding) bindings[3]
                );
        // i, at the end of this constructor, overwrites this with exactly 0x10.
        this.mDirtyFlags = -1L;
        this.btnTakeSampleOne.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // included layouts point back to this binding
        ViewDataBinding closeToolbarBinding = this.mcloseToolbar;
        if (closeToolbarBinding != null) {
            closeToolbarBinding.l = this;
        }
        ViewDataBinding toolbarBinding = this.mtoolbar;
        if (toolbarBinding != null) {
            toolbarBinding.l = this;
        }
        root.setTag(R.id.dataBinding, this);
        i();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        // This uses the same lock as the handlers, so a change during the pass marks the next one
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingStateGetValue = false;
        app.setupwizard.handlers.SetupWizardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;

        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.loadingState;
                }
                // Id 2 is the id m routes to onChangeViewModelLoadingState; with no model, null is
                // passed.
                s(2, viewModelLoadingState);

                viewModelLoadingStateGetValue = ViewDataBinding.q(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            NumberFormatter.setVisible(this.btnTakeSampleOne, viewModelLoadingStateGetValue);
        }
        mtoolbar.e();
        mcloseToolbar.e();
    }
    @Override
    public boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mtoolbar.g()) {
            return true;
        }
        if (mcloseToolbar.g()) {
            return true;
        }
        return false;
    }

    @Override
    public void i() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        mtoolbar.i();
        mcloseToolbar.i();
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEcloseToolbar((app.ui.binding.ToolbarCloseButtonBinding) object, fieldId);
            case 1 :
                return onChangeEtoolbar((app.ui.binding.ToolbarBackButtonBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observed object changed
    private boolean onChangeEcloseToolbar(ToolbarCloseButtonBinding EcloseToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtoolbar(ToolbarBackButtonBinding Etoolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData<Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void r(LifecycleOwner lifecycleOwner) {
        super.r(lifecycleOwner);
        mtoolbar.r(lifecycleOwner);
        mcloseToolbar.r(lifecycleOwner);
    }

    @Override
    public void setViewModel(SetupWizardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        a(7);
        super.p();
    }

}
