/*
 * Concrete binding for the configuration form. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a 23-slot array, using VIEW_IDS for plain
 * views and includedLayouts for the toolbar. The private constructor then casts each slot into the
 * base class fields. One dirtyFlags word tracks pending work: invalidateAll and toolbar changes
 * set bits and request a rebind, hasPendingBindings checks them together with the toolbar's state,
 * and executeBindings clears them before running the toolbar's bindings. Every flag access is
 * synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomScrollView;
import com.brivano.loadsensing.app.ui.customviews.PasswordView;
import com.brivano.loadsensing.app.ui.customviews.TitledTextView;

public class ConfigFormBindingImpl extends ConfigFormBinding {

    // Includes
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
    static {
        // The view in slot 0 contains one include of toolbar_back_button, and that include's
        // binding is placed in slot 1.
        includedLayouts.setIncludes(0, new String[] {"toolbar_back_button"}, new int[] {1}, new int[] {R.layout.toolbar_back_button});
    }

    // Views
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Plain views take slots 2 to 22 after the root (0) and the toolbar (1). A new view needs
        // the next free slot and a matching increase of the size 23 used here and in mapBindings.
        VIEW_IDS.put(R.id.cv_slc_text_block, 2);
        VIEW_IDS.put(R.id.sv_last_config_options, 3);
        VIEW_IDS.put(R.id.ll_sensor_settings_options, 4);
        VIEW_IDS.put(R.id.tv_sensor_settings_options, 5);
        VIEW_IDS.put(R.id.tv_radio_type, 6);
        VIEW_IDS.put(R.id.ll_radio_settings_common, 7);
        VIEW_IDS.put(R.id.tv_region, 8);
        VIEW_IDS.put(R.id.tv_advanced_radio_options, 9);
        VIEW_IDS.put(R.id.tv_network_size, 10);
        VIEW_IDS.put(R.id.ll_radio_settings_edge, 11);
        VIEW_IDS.put(R.id.tv_edge_net_id, 12);
        VIEW_IDS.put(R.id.pv_edge, 13);
        VIEW_IDS.put(R.id.ll_radio_settings_cloud, 14);
        VIEW_IDS.put(R.id.tv_cloud_id, 15);
        VIEW_IDS.put(R.id.pv_cloud, 16);
        VIEW_IDS.put(R.id.tv_cmt_cloud_network, 17);
        VIEW_IDS.put(R.id.pv_cmt_cloud_network_token, 18);
        VIEW_IDS.put(R.id.rv_sampling_rate, 19);
        VIEW_IDS.put(R.id.cv_slc_buttons, 20);
        VIEW_IDS.put(R.id.btn_apply, 21);
        VIEW_IDS.put(R.id.btn_cancel, 22);
    }

    /**
     * Taken from slot 0. Inside the constructor, a parameter with the same name shadows this
     * field.
     */
    public final LinearLayoutCompat root;

    // State info
    public long dirtyFlags = -1L;

    public ConfigFormBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, VIEW_IDS));
    }

    private ConfigFormBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the toolbar is the only observed child, numbered 0 in
        // onFieldChange. Each slot is cast to the type expected at its position; for example, slot
        // 21 (btn_apply) becomes applyButton.
        super(bindingComponent, root, 1
                , (Button) bindings[21]
                , (Button) bindings[22]
                , (CardView) bindings[20]
                , (CardView) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[4]
                , (PasswordView) bindings[16]
                , (PasswordView) bindings[18]
                , (PasswordView) bindings[13]
                , (RecyclerView) bindings[19]
                , (CustomScrollView) bindings[3]
                , (ToolbarBackButtonBinding) bindings[1]
                , (TitledTextView) bindings[9]
                , (TitledTextView) bindings[15]
                , (TitledTextView) bindings[17]
                , (TitledTextView) bindings[12]
                , (TitledTextView) bindings[10]
                , (TitledTextView) bindings[6]
                , (TitledTextView) bindings[8]
                , (TitledTextView) bindings[5]
        );

        this.root =
                (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        // Setting the containing binding routes the toolbar's rebind requests through this
        // binding.
        ViewDataBinding bindingParent = backButton;
        if (bindingParent != null) {
            bindingParent.mContainingBinding = this;
        }
        // Here root is the constructor parameter, so the keyed dataBinding tag goes on the view
        // passed in, and that view can be mapped back to this binding. invalidateAll then
        // schedules the first bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation, and onChangeBackButton adds 0x1. Assigning rather
            // than OR-ing replaces the initial -1 with only known bits.
            this.dirtyFlags = 0x2L;
        }
        // backButton must be non-null here.
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work is pending; otherwise the answer comes from the toolbar. The
        // method returns false only when both are clean.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object var, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBackButton((ToolbarBackButtonBinding) var, fieldId);
        }
        return false;
    }
    private boolean onChangeBackButton(ToolbarBackButtonBinding backButton, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Bits are cleared before the toolbar runs, so a change raised during its bindings sets a
        // fresh bit and is not lost.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(backButton);
    }
}
