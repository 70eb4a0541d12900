/*
 * Binds the main screen, a DrawerLayout whose 36 slots are filled by mapBindings and passed to
 * MainActivityBinding. It keeps four TextViews, a loading icon and the detail layout in step with
 * five LiveData values of MainViewModel: serialNumber, titleText, nodeIdText, busyState and
 * subtitleText. Setting the view model, a LiveData change, a toolbar change or invalidateAll each
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then reads and clears the
 * bits, refreshes only the values whose bits are set, and rebinds the included toolbar last.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.gteclink.BR;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomScrollView;
import app.ui.main.listeners.MainViewModel;

public class MainBinding extends MainActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1, hostLayout, contains the toolbar_main include. Its binding goes to slot 8, which
        // the constructor casts to VersionBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(36);
        INCLUDES.setIncludes(
                1, new String[]{"toolbar_main"},
                new int[]{8}, new int[]{R.layout.toolbar_main});
        // Sends id-matched views to slots 9 to 35. Slots 0 to 8 are filled without VIEW_IDS and
        // hold the root, hostLayout, detailLayout, the include and several views the superclass
        // receives.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rv_top_notifications_main, 9);
        VIEW_IDS.put(R.id.sv_main, 10);
        VIEW_IDS.put(R.id.cv_node_id, 11);
        VIEW_IDS.put(R.id.tv_menu_anchor, 12);
        VIEW_IDS.put(R.id.iv_node_id, 13);
        VIEW_IDS.put(R.id.tv_node_id, 14);
        VIEW_IDS.put(R.id.tv_serial_number_title, 15);
        VIEW_IDS.put(R.id.tv_model_title, 16);
        VIEW_IDS.put(R.id.tv_model, 17);
        VIEW_IDS.put(R.id.tv_network_title, 18);
        VIEW_IDS.put(R.id.tv_time_title, 19);
        VIEW_IDS.put(R.id.tv_uptime_title, 20);
        VIEW_IDS.put(R.id.tv_refresh_uptime, 21);
        VIEW_IDS.put(R.id.iv_more_actions_node, 22);
        VIEW_IDS.put(R.id.iv_usb_warning, 23);
        VIEW_IDS.put(R.id.cv_manual_configuration, 24);
        VIEW_IDS.put(R.id.ll_setup, 25);
        VIEW_IDS.put(R.id.ll_setup_wizard, 26);
        VIEW_IDS.put(R.id.iv_arrow, 27);
        VIEW_IDS.put(R.id.tv_setup_wizard_title, 28);
        VIEW_IDS.put(R.id.iv_next_setup_wizard, 29);
        VIEW_IDS.put(R.id.ll_set_last_config, 30);
        VIEW_IDS.put(R.id.iv_set_last_setup, 31);
        VIEW_IDS.put(R.id.tv_set_last_setup, 32);
        VIEW_IDS.put(R.id.iv_next_set_last_setup, 33);
        VIEW_IDS.put(R.id.rv_main_menu, 34);
        VIEW_IDS.put(R.id.nav_view, 35);
    }

    /**
     * Pending-work bits: 0x1 serialNumber, 0x2 toolbar, 0x4 titleText, 0x8 nodeIdText, 0x10
     * busyState, 0x20 subtitleText, 0x40 view model replaced and 0x80 full invalidation. The
     * initial -1 is overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout hostLayout;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the whole tree once and returns the 36-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, INCLUDES, VIEW_IDS));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the observable slot count: slots 0 and 2 to 5 hold the LiveData values and slot
        // 1 holds the toolbar, as the cases in onFieldChange show.
        super(bindingComponent, root,
                6,
                (CardView) bindings[24],
                (CardView) bindings[11],
                (DrawerLayout) bindings[0],
                (ImageView) bindings[27],
                (ImageView) bindings[22],
                (ImageView) bindings[5],
                (ImageView) bindings[33],
                (ImageView) bindings[29],
                (ImageView) bindings[13],
                (ImageView) bindings[31],
                (ImageView) bindings[23],
                (LinearLayout) bindings[30],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[26],
                (NavigationView) bindings[35],
                (RecyclerView) bindings[34],
                (RecyclerView) bindings[9],
                (CustomScrollView) bindings[10],
                (VersionBinding) bindings[8],
                (View) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[4],
                (TextView) bindings[18],
                (TextView) bindings[14],
                (TextView) bindings[21],
                (TextView) bindings[2],
                (TextView) bindings[15],
                (TextView) bindings[32],
                (TextView) bindings[28],
                (TextView) bindings[6],
                (TextView) bindings[19],
                (TextView) bindings[7],
                (TextView) bindings[20]
        );
        // Clears the tags that mapBindings read, on the root and on every view this binding
        // updates or stores.
        this.drawerLayout.setTag(null);
        this.loadingIcon.setTag(null);
        // hostLayout and detailLayout are the only views stored in this class; all the others are
        // fields of MainActivityBinding.
        this.hostLayout = (LinearLayout) bindings[1];
        this.hostLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[3];
        this.detailLayout.setTag(null);
        // Links the included toolbar so it is rebound through this binding.
        setContainedBinding(this.toolbar);
        this.subtitleText.setTag(null);
        this.versionText.setTag(null);
        this.statusText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 remains, and every mask in executeBindings contains it. The next pass
            // therefore re-reads all five values and runs every view update.
            mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set, or if the included toolbar
        // reports pending work.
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
    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Bit 0x40 is in every value mask (0xc1, 0xc4, 0xc8, 0xd0 and 0xe0), so a new model
        // re-reads all five LiveData fields and moves each observer to them.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included toolbar, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0, 2,
        // 3, 4 or 5), or 1 for the toolbar. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSerialNumber((LiveData<String>) object, fieldId);
            case 1:
                return onChangeToolbar((VersionBinding) object, fieldId);
            case 2:
                return onChangeViewModelTitleText((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelNodeIdText((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelBusyState((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelSubtitleText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSerialNumber(LiveData<String> ViewModelSerialNumber, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit, and returning true makes
        // ViewDataBinding request a rebind. The other handlers below follow the same rule, each
        // with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(VersionBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // None of the masks in executeBindings includes 0x2, so a toolbar-only change
                // re-reads no LiveData and leads only to executeBindingsOn(toolbar).
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(LiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNodeIdText(LiveData<String> ViewModelNodeIdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusyState(LiveData<Boolean> ViewModelBusyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 drives both loadingIcon and detailLayout through the 0xd0 mask.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleText(LiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        java.lang.String viewModelSerialNumberJavaLangStringNull = null;
        java.lang.String viewModelTitleTextJavaLangStringNull = null;
        java.lang.String viewModelNodeIdTextJavaLangStringNull = null;
        java.lang.Boolean viewModelBusyStateJavaLangBooleanTrue = null;
        boolean notViewModelBusyState = false;
        java.lang.String viewModelSubtitleTextJavaLangStringNull = null;

        // 0xfd is every bit except 0x2, so a toolbar-only change skips all LiveData reads.
        if ((dirtyFlags & 0xfdL) != 0) {

            // 0xc1 means a full invalidation, a new model or a serialNumber change. Each block
            // below follows the same pattern with its own bit added to 0xc0.
            if ((dirtyFlags & 0xc1L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelSerialNumber = null;
                if (viewModel != null) {
                    // read viewModel.serialNumber
                    viewModelSerialNumber = viewModel.serialNumber;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when the model is
                // null, in which case the value stays null.
                updateLiveDataRegistration(0, viewModelSerialNumber);

                if (viewModelSerialNumber != null) {
                    // read viewModel.serialNumber.getValue()
                    viewModelSerialNumberJavaLangStringNull = viewModelSerialNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                updateLiveDataRegistration(2, viewModelTitleText);

                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextJavaLangStringNull = viewModelTitleText.getValue();
                }
            }
            // Triggered by 0x80, 0x40 or 0x8, a full invalidation, a new model or a nodeIdText
            // change.
            if ((dirtyFlags & 0xc8L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelNodeIdText = null;
                if (viewModel != null) {
                    // read viewModel.nodeIdText
                    viewModelNodeIdText = viewModel.nodeIdText;
                }
                updateLiveDataRegistration(3, viewModelNodeIdText);

                if (viewModelNodeIdText != null) {
                    // read viewModel.nodeIdText.getValue()
                    viewModelNodeIdTextJavaLangStringNull = viewModelNodeIdText.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusyState = null;
                if (viewModel != null) {
                    // read viewModel.busyState
                    viewModelBusyState = viewModel.busyState;
                }
                updateLiveDataRegistration(4, viewModelBusyState);

                // A null model, LiveData or value leaves the Boolean null. safeUnbox turns that
                // into false, so notViewModelBusyState becomes true.
                if (viewModelBusyState != null) {
                    // read viewModel.busyState.getValue()
                    viewModelBusyStateJavaLangBooleanTrue = viewModelBusyState.getValue();
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.busyState.getValue())
                notViewModelBusyState = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusyStateJavaLangBooleanTrue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleText = null;
                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                updateLiveDataRegistration(5, viewModelSubtitleText);

                if (viewModelSubtitleText != null) {
                    // read viewModel.subtitleText.getValue()
                    viewModelSubtitleTextJavaLangStringNull = viewModelSubtitleText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // the loading icon shows only while busy, the detail layout only while not busy
            if (viewModelBusyStateJavaLangBooleanTrue != null) {
                this.loadingIcon.setVisibility(viewModelBusyStateJavaLangBooleanTrue ? View.VISIBLE : View.GONE);
            } else {
                this.loadingIcon.setVisibility(View.GONE);
            }
            this.detailLayout.setVisibility(notViewModelBusyState ? View.VISIBLE : View.GONE);
        }
        // serialNumber goes into subtitleText. The blocks below put subtitleText into versionText,
        // nodeIdText into statusText and titleText into emptyText, each guarded by the same mask
        // as its read.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSerialNumberJavaLangStringNull);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelSubtitleTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelNodeIdTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelTitleTextJavaLangStringNull);
        }
        // Runs the included toolbar's pending bindings after this binding's own views are updated.
        executeBindingsOn(toolbar);
    }
}
