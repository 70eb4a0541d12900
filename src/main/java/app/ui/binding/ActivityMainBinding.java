/*
 * Binds the main screen layout by mapping the inflated view tree into a 12-slot array and handing
 * the typed views to ActivityMainBaseBinding. The only observed field is the included splash
 * binding. Its changes, and calls to invalidateAll, set bits in mDirtyFlags. executeBindings
 * clears those bits and then runs the splash binding's own pass. This class writes no values of
 * its own, so a rebind here only reaches the included layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public class ActivityMainBinding extends ActivityMainBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There is one slot per view index. The toolbar_splash layout is included into the view at
        // index 1, and its binding lands at index 2 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"toolbar_splash"}, new int[]{2}, new int[]{R.layout.toolbar_splash});
        // Maps view ids to indices 3 to 11, so mapBindings puts each view found at a fixed
        // position that the private constructor casts back out.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_progress, 3);
        sViewsWithIds.put(R.id.pb_welcome_screen, 4);
        sViewsWithIds.put(R.id.ll_fw_update, 5);
        sViewsWithIds.put(R.id.iv_animation, 6);
        sViewsWithIds.put(R.id.tvFirmwareProcessTitle, 7);
        sViewsWithIds.put(R.id.pb_update_firmware_fragment, 8);
        sViewsWithIds.put(R.id.iv_connection, 9);
        sViewsWithIds.put(R.id.tv_waiting_node_conect, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
    }
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. Bit 1
     * marks a splash change and bit 4 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, Object[] res) {
        // The casts depend on the fixed index layout: 0 is the root DrawerLayout, 1 the
        // LinearLayout, 2 the splash binding, and 3 to 11 follow the id table.
        super(_bindingComponent, _root, 1, (ConstraintLayout) res[3], (DrawerLayout) res[0],
                (ImageView) res[6], (ImageView) res[9], (LinearLayoutCompat) res[5],
                (NavigationView) res[11], (CustomProgressBar) res[8], (ProgressBar) res[4],
                (SplashVersionBinding) res[2], (TextView) res[7], (TextView) res[10]);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) res[1];
        this.mboundView1.setTag(null);
        // Makes the splash binding a child, so its pending state counts in hasPendingBindings and
        // it rebinds with this binding.
        setContainedBinding(this.welcomeSplash);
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
        if (welcomeSplash.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        welcomeSplash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWelcomeSplash((SplashVersionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelWelcomeSplash(SplashVersionBinding ViewModelWelcomeSplash, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(welcomeSplash);
    }
}
