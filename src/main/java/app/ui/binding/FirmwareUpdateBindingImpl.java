/*
 * Binds the firmware update layout: a root LinearLayoutCompat that includes a back-button toolbar
 * and holds a fragment container. The static tables tell mapBindings where each view lands in a
 * three-slot array, and the constructor reads the root, toolbar and container from it. A
 * dirty-flag word, guarded by synchronizing on this, tracks pending work: invalidateAll sets it
 * and requests a rebind, onFieldChange marks toolbar changes, and executeBindings clears it and
 * then flushes the toolbar's own pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.brivano.loadsensing.app.gteclink.R;
import app.firmwareupdate.ui.FirmwareUpdateViewModel;

public class FirmwareUpdateBindingImpl extends FirmwareUpdateBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Three slots: 0 is the root, 1 the included toolbar binding and 2 the fragment container;
    // setIncludes states that the view at index 0 includes toolbar_back_button into slot 1.
    INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    INCLUDES.setIncludes(0, new String[] {"toolbar_back_button"}, new int[] {1}, new int[] {
        R.layout.toolbar_back_button});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.fcv_firmware_update_fragment, 2);
  }

  public long dirtyFlags;

  public final LinearLayoutCompat rootLayout;

  public FirmwareUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills a three-entry array using INCLUDES and
    // VIEWS_WITH_IDS, which the private constructor then unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private FirmwareUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means one observed field, the toolbar, which onFieldChange reaches
    // as local field id 0.
    super(bindingComponent, root, 1, (FragmentContainerView) bindings[2],
        (ToolbarBackButtonBinding) bindings[1]);
    this.dirtyFlags = -1;
    rootLayout = (LinearLayoutCompat) bindings[0];
    // Clears the tag that mapBindings used to find the root, then setRootTag attaches this binding
    // to root.
    this.rootLayout.setTag(null);
    // Registering the toolbar as a contained binding ties its rebinding to this one.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No expressions of its own are bound here, so executing simply clears the flags and then runs
    // the toolbar's pending bindings.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    toolbar.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending work is reported if this binding's flags are set or if the toolbar still has
      // pending bindings.
      if (dirtyFlags != 0) {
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
      // 0x4 is the full-invalidation bit; the toolbar is invalidated too, and requestRebind
      // schedules executeBindings.
      dirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the toolbar; any other id is ignored and returns false.
        return toolbar((ToolbarBackButtonBinding) object, fieldId);
    }
    return false;
  }

  private boolean toolbar(ToolbarBackButtonBinding binding, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1 and returns true so that a rebind follows; other field ids leave
      // the flags untouched.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the lifecycle owner down so the included toolbar observes with the same owner.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FirmwareUpdateViewModel viewModel) {
  }
}
