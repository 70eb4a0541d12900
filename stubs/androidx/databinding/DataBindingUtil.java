// Stand-in for androidx.databinding.DataBindingUtil (data binding is not served as a jar): inflates a layout and binds
// it with the app's mapper (ViewDataBinding.h).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil extends f.k.e_2 {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return (T) ViewDataBinding.h(inflater, layoutId, parent, attachToParent, null);
    }
}
