/*
 * Data binding for a toolbar layout with no bound variables. A static helper maps the layout's
 * views into a five-slot array by id, four of those views go to the base binding, and slot 0 is
 * kept as the toolbar root. Construction sets the dirty flags, then i() marks a single pending bit
 * and calls p(). d() clears the flags, and g() reports whether any bit is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public class TitleToolbarBinding extends ButtonToolbarBaseBinding {

    public long dirtyFlags;
    public final Toolbar toolbar;

    /**
     * Maps view ids to array slots 1 to 4; slot 0 is absent from the map and is read as the
     * toolbar root.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.llc_toolbar_button, 1);
        viewIdIndex.put(R.id.iv_toolbar_button_image, 2);
        viewIdIndex.put(R.id.tv_title, 3);
        viewIdIndex.put(R.id.btn_continue_tb_get_location, 4);
    }

    private static Object[] mapBindings(DataBindingComponent bindComponent, View view) {
        // The array holds 5 slots, the root plus the four indexed views, and null means the layout
        // has no included layouts.
        Object[] boundValues = ViewDataBinding.mapBindings(bindComponent, view, 5,
                null, viewIdIndex);
        return boundValues;
    }

    public TitleToolbarBinding(DataBindingComponent bindComponent, View view) {
        // A helper builds the array before super runs, because Java allows no statements ahead of
        // the super call. The same array then feeds both the base arguments and the toolbar field.
        this(bindComponent, view, mapBindings(bindComponent, view));
    }

    private TitleToolbarBinding(DataBindingComponent bindComponent, View view, Object[] boundValues) {
        super(bindComponent, view, 0,
                (Button) boundValues[4],
                (ImageView) boundValues[2],
                (LinearLayoutCompat) boundValues[1],
                (TextView) boundValues[3]

        );
        // Every bit is set to start, and i() below narrows the flags to 1.
        this.dirtyFlags = -1;

        toolbar = (Toolbar) boundValues[0];
        toolbar.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view.
        view.setTag(R.id.dataBinding, this);
        i();
    }

    @Override
    public void d() {
        synchronized (this) {
            // Clears every flag under the same lock that g() and i() use.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean g() {
        synchronized (this) {
            // Returns true while any bit is set, for example right after i() sets it to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void i() {
        synchronized (this) {
            // Sets the single bit under the lock before calling p() outside it.
            dirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        // Always returns false, since this binding observes no fields.
        return false;
    }

}
