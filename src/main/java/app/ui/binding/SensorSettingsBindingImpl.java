/*
 * Drives the sensor settings screen from SensorSettingsViewModel: four Boolean LiveData values
 * each feed NumberFormatter.setVisible for one button, and one button gets a click callback.
 * Change notifications reach m, which routes each local field id to a handler that ORs one bit
 * into mDirtyFlags. d later takes and clears those bits and updates only the views whose mask
 * matches. setViewModel and i mark work the same way, and i, g, r and d are passed on to the two
 * included toolbar bindings, so all three move in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.NumberFormatter;
import app.ui.click.ResultClickListener;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import com.brivano.loadsensing.app.gteclink.R;

public class SensorSettingsBindingImpl extends ScreenBinding
        implements ResultClickListener.ClickOwner {
    public static final ViewDataBinding.f_2 sIncludes;
    /**
     * Maps view ids to slots 7 to 15 of the array the constructor reads; a slot changed here must
     * also be changed in the matching cast below.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayoutCompat mboundView0;
    public final View.OnClickListener mCallback24;
    /**
     * One bit per source of change: 0x01 loading, 0x02 show reset, 0x04 close toolbar, 0x08 show
     * sensor settings, 0x10 back toolbar, 0x20 applying, 0x40 view model replaced and 0x80 full
     * rebind. It is read and written only under the lock on this.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.f_2(16);
        sIncludes.a(0, new String[] {"toolbar_back_button", "toolbar_close_button"}, new int[] {5, 6}, new int[] {R.layout.toolbar_back_button, R.layout.toolbar_close_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvProtocolExplanation, 7);
        sViewsWithIds.put(R.id.tvDescription, 8);
        sViewsWithIds.put(R.id.nsv_axis_configuration, 9);
        sViewsWithIds.put(R.id.fcv_sensor_settings, 10);
        sViewsWithIds.put(R.id.fcv_dig_sensor_settings, 11);
        sViewsWithIds.put(R.id.fcv_take_sample, 12);
        sViewsWithIds.put(R.id.cv_buttons, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
        sViewsWithIds.put(R.id.btn_take_sample_advanced, 15);
    }

    public SensorSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SensorSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches local field ids 0 to 5 in m. Slots 5 and 6 are the includes listed in
        // sIncludes, slots 7 to 15 come from sViewsWithIds, and slot 0 is the root; the argument
        // order must follow ScreenBinding's constructor.
        super(bindingComponent, root, 6
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.fragment.app.FragmentContainerView) bindings[11]
                , (androidx.fragment.app.FragmentContainerView) bindings[10]
                , (androidx.fragment.app.FragmentContainerView) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (app.ui.binding.ToolbarBackButtonBinding) bindings[5]
                , (app.ui.binding.ToolbarCloseButtonBinding) bindings[6]
                , (android.widget.TextView) bindings[8]
                );
        // i, called at the end of this constructor, overwrites this with exactly 0x80.
        this.mDirtyFlags = -1L;
        this.mbuttonOneRefresh.setTag(null);
        this.mbuttonTwoMore.setTag(null);
        this.mbuttonThreeHint.setTag(null);
        this.mbuttonFourSampleStandardResolution.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // included layouts point back to this binding
        ViewDataBinding toolbarBinding = this.mtoolbar;
        if (toolbarBinding != null) {
            toolbarBinding.l = this;
        }
        ViewDataBinding headerBinding = this.mheader;
        if (headerBinding != null) {
            headerBinding.l = this;
        }
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can fetch it with getTag.
        root.setTag(R.id.dataBinding, this);
        // Built once, with this as owner and id 1; d attaches it to mbuttonTwoMore only on a pass
        // where bit 0x80 is set.
        this.mCallback24 = new app.ui.click.ResultClickListener(this, 1);
        i();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock the onChange handlers use means a change arriving
        // mid-pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingVisible = false;
        boolean viewModelShowResetVisible = false;
        boolean viewModelShowSensorSettingsVisible = false;
        app.ui.sensorsettings.config.SensorSettingsViewModel viewModel = this.viewModel;
        boolean viewModelApplyingVisible = false;

        // 0xeb is 0xc1 | 0xc2 | 0xc8 | 0xe0. For example, after only a loading change the bits are
        // 0x01, so only the 0xc1 block runs; the other locals stay false but their setVisible
        // calls are gated by the same masks.
        if ((dirtyFlags & 0xebL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loadingLiveData;
                } else {
                    viewModelLoading = null;
                }
                // Id 0 is the id m routes to onChangeViewModelLoadingLiveData, which sets 0x01;
                // ids 1, 3 and 5 below pair the same way with 0x02, 0x08 and 0x20. With no view
                // model, null is passed.
                s(0, viewModelLoading);
                viewModelLoadingVisible = ViewDataBinding.q(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelShowReset;
                if (viewModel != null) {
                    viewModelShowReset = viewModel.showResetLiveData;
                } else {
                    viewModelShowReset = null;
                }
                s(1, viewModelShowReset);
                viewModelShowResetVisible = ViewDataBinding.q(viewModelShowReset != null ? (Boolean) viewModelShowReset.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelShowSensorSettings;
                if (viewModel != null) {
                    viewModelShowSensorSettings = viewModel.showSensorSettingsLiveData;
                } else {
                    viewModelShowSensorSettings = null;
                }
                s(3, viewModelShowSensorSettings);
                viewModelShowSensorSettingsVisible = ViewDataBinding.q(viewModelShowSensorSettings != null ? (Boolean) viewModelShowSensorSettings.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelApplying;
                if (viewModel != null) {
                    viewModelApplying = viewModel.applyingLiveData;
                } else {
                    viewModelApplying = null;
                }
                s(5, viewModelApplying);
                viewModelApplyingVisible = ViewDataBinding.q(viewModelApplying != null ? (Boolean) viewModelApplying.getValue() : null);
            }
        }
        // mbuttonOneRefresh follows loading, mbuttonTwoMore follows show sensor settings,
        // mbuttonThreeHint follows applying, and mbuttonFourSampleStandardResolution follows show
        // reset.
        if ((dirtyFlags & 0xc1L) != 0) {
            NumberFormatter.setVisible(this.mbuttonOneRefresh, viewModelLoadingVisible);
        }
        // Only bit 0x80 reaches this branch, so the listener is attached after i and not again
        // when the model or a flag changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mbuttonTwoMore.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            NumberFormatter.setVisible(this.mbuttonTwoMore, viewModelShowSensorSettingsVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            NumberFormatter.setVisible(this.mbuttonThreeHint, viewModelApplyingVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            NumberFormatter.setVisible(this.mbuttonFourSampleStandardResolution, viewModelShowResetVisible);
        }
        // The toolbars are handled after this binding's own views, on every pass, whichever bits
        // were set.
        mtoolbar.e();
        mheader.e();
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
        if (mheader.g()) {
            return true;
        }
        return false;
    }

    @Override
    public void i() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        mtoolbar.i();
        mheader.i();
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowResetLiveData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeEtoolbar((app.ui.binding.ToolbarCloseButtonBinding) object, fieldId);
            case 3 :
                return onChangeViewModelShowSensorSettingsLiveData((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeEtoolbarBack((app.ui.binding.ToolbarBackButtonBinding) object, fieldId);
            case 5 :
                return onChangeViewModelApplyingLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observed object changed
    private boolean onChangeViewModelLoadingLiveData(LiveData<Boolean> ViewModelLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowResetLiveData(LiveData<Boolean> ViewModelShowResetLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar bits 0x04 and 0x10 are in none of d's masks; they only make g report pending
     * work.
     */
    private boolean onChangeEtoolbar(ToolbarCloseButtonBinding Etoolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSensorSettingsLiveData(LiveData<Boolean> ViewModelShowSensorSettingsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtoolbarBack(ToolbarBackButtonBinding Etoolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApplyingLiveData(LiveData<Boolean> ViewModelApplyingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void r(LifecycleOwner lifecycleOwner) {
        super.r(lifecycleOwner);
        mtoolbar.r(lifecycleOwner);
        mheader.r(lifecycleOwner);
    }

    @Override
    public void setViewModel(SensorSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        a(6);
        super.p();
    }
}
