/*
 * Binds a test screen's layout to a RalbeVanViewModel. The view tree is mapped into 27 slots, the
 * typed views go to SensorAxisBinding, and the only value written to a view is the view model's
 * statusMessage text. The included back-button toolbar, the statusMessage LiveData and
 * setViewModel each set a bit in mDirtyFlags, and invalidateAll sets its own. executeBindings
 * takes a snapshot of the flags and clears them, re-reads the LiveData unless only the toolbar bit
 * is set, writes the text and then runs the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.gteclink.R;

import app.ralbevan.RalbeVanViewModel;

public class RalbeVanTestBinding extends SensorAxisBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root at index 0 includes toolbar_back_button, whose binding lands at index 2. The
        // ids below fill indices 3 to 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[]{"toolbar_back_button"}, new int[]{2}, new int[]{R.layout.toolbar_back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_radio_coverage_test_text_block, 3);
        sViewsWithIds.put(R.id.llc_radio_coverage_test_options, 4);
        sViewsWithIds.put(R.id.llc_radio_coverage_link_check_test, 5);
        sViewsWithIds.put(R.id.arb_radio_coverage_link_check_test, 6);
        sViewsWithIds.put(R.id.llc_radio_coverage_test_offline, 7);
        sViewsWithIds.put(R.id.arb_radio_coverage_test_offline, 8);
        sViewsWithIds.put(R.id.llc_radio_coverage_test_online, 9);
        sViewsWithIds.put(R.id.arb_radio_coverage_test_online, 10);
        sViewsWithIds.put(R.id.llc_cloud_type, 11);
        sViewsWithIds.put(R.id.llc_cloud_v1_type, 12);
        sViewsWithIds.put(R.id.arb_cloud_v1_type, 13);
        sViewsWithIds.put(R.id.llc_cloud_v2_type, 14);
        sViewsWithIds.put(R.id.arb_cloud_v2_type, 15);
        sViewsWithIds.put(R.id.llc_radio_coverage_test_auth_data, 16);
        sViewsWithIds.put(R.id.til_app_id, 17);
        sViewsWithIds.put(R.id.til_cloud_email_credential, 18);
        sViewsWithIds.put(R.id.til_remote_access_password, 19);
        sViewsWithIds.put(R.id.linearCoordinates, 20);
        sViewsWithIds.put(R.id.tvCoordinates, 21);
        sViewsWithIds.put(R.id.cv_radio_coverage_test_button_blocK, 22);
        sViewsWithIds.put(R.id.btn_radio_coverage_test_skip, 23);
        sViewsWithIds.put(R.id.btn_radio_coverage_test_set_location, 24);
        sViewsWithIds.put(R.id.btn_radio_coverage_test_perform, 25);
        sViewsWithIds.put(R.id.btn_radio_coverage_test_finish, 26);
    }
    /**
     * Bit 1 means the toolbar changed, 2 a new statusMessage value, 4 a new view model and 8 a
     * full invalidation. Starting with all bits set makes the binding report pending work before
     * its first pass.
     */
    public long mDirtyFlags = -1L;

    public RalbeVanTestBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 27, sIncludes, sViewsWithIds));
    }

    private RalbeVanTestBinding(DataBindingComponent _bindingComponent, View _root, Object[] res) {
        // A localFieldCount of 2 gives the two observer slots used by onFieldChange: 0 for the
        // toolbar and 1 for the statusMessage LiveData registered in executeBindings.
        super(_bindingComponent, _root, 2, (AppCompatRadioButton) res[13], (AppCompatRadioButton) res[15],
                (AppCompatRadioButton) res[6], (AppCompatRadioButton) res[8], (AppCompatRadioButton) res[10],
                (Button) res[26], (Button) res[25], (Button) res[24], (Button) res[23],
                (LinearLayoutCompat) res[0], (CardView) res[22], (CardView) res[3],
                (LinearLayoutCompat) res[20], (LinearLayoutCompat) res[11], (LinearLayoutCompat) res[12],
                (LinearLayoutCompat) res[14], (LinearLayoutCompat) res[5], (LinearLayoutCompat) res[16],
                (LinearLayoutCompat) res[7], (LinearLayoutCompat) res[9], (LinearLayoutCompat) res[4],
                (ToolbarBackButtonBinding) res[2], (TextInputLayout) res[17], (TextInputLayout) res[18],
                (TextInputLayout) res[19], (TextView) res[21], (TextView) res[1]);
        this.sensitivityLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvC_AxisStatusOther.setTag(null);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Stores the model before setting bit 4, so the next pass reads statusMessage from the new
     * model. notifyPropertyChanged(5) tells listeners that property 5 changed. A null model is
     * accepted, and the next pass then writes null as the text.
     */
    @Override
    public void setViewModel(@Nullable RalbeVanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIncludedToolbarButton((ToolbarBackButtonBinding) object, fieldId);
            case 1:
                return onChangeViewModelStatusMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIncludedToolbarButton(ToolbarBackButtonBinding ViewModelIncludedToolbarButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusMessage(LiveData<String> ViewModelStatusMessage, int fieldId) {
        // fieldId 0 is the whole-object change that a LiveData emission reports. Returning true
        // asks for a rebind; any other id is ignored.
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
        // Hands the owner down so the included toolbar observes with it too. LiveData
        // registrations made without an owner do not receive updates.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusMessageGetValue = null;
        app.ralbevan.RalbeVanViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusMessage = null;

        // 0xe covers bits 2, 4 and 8. A dirty value of 1, where only the toolbar changed, skips
        // the re-read and the text update. A value of 4 after setViewModel re-reads the text.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.statusMessage
                viewModelStatusMessage = viewModel.statusMessage;
            }
            // The registration is redone on each such pass. A new model or a replaced LiveData
            // moves the observer in slot 1 to the current object, and a null value drops it.
            updateLiveDataRegistration(1, viewModelStatusMessage);


            if (viewModelStatusMessage != null) {
                // read viewModel.statusMessage.getValue()
                viewModelStatusMessageGetValue = viewModelStatusMessage.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the view model or its LiveData is null the value stays null, and that null is
            // what is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvC_AxisStatusOther, viewModelStatusMessageGetValue);
        }
        executeBindingsOn(toolbar);
    }
}
