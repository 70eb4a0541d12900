// Stand-in for androidx.databinding.ViewDataBinding (data binding is not served as a jar): the base of the app's
// binding classes. It finds the bound views of an inflated layout (by "binding_N" tags, by the ids the binding lists,
// and included layouts by their "layout/<name>_0" tags), watches the LiveData the bindings read and runs the
// bindings again on the main thread when one changes. The app calls it under real and shortened names:
// static h = inflateInternal, b = bind, l = mapBindings, q = safeUnbox, nested f_2 = IncludedLayouts (a = setIncludes);
// fields f_4 = mRoot, l and mContainingBinding (the app sets either); d = executeBindings, e = executeBindingsInternal, g = hasPendingBindings,
// i = invalidateAll, m = onFieldChange, p = requestRebind, r = setLifecycleOwner, s = updateLiveDataRegistration,
// a = notifyPropertyChanged. Where a binding overrides one name of a pair, a call under the other name reaches it.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * Maps an inflated layout's tagged views and views with ids into binding slots, and reruns the
 * bindings on the main thread when a watched LiveData changes, as AndroidX's ViewDataBinding does,
 * though several AndroidX steps are left out, as noted where they would be.
 */
public abstract class ViewDataBinding {
    public final View f_4;
    public ViewDataBinding l;
    public ViewDataBinding mContainingBinding;

    private final Object bindingComponent;
    private final LiveData<?>[] liveDatas;
    private final Observer<?>[] liveDataObservers;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs the bindings without first checking that the root is attached to a window, whereas
     * AndroidX waits for attachment before binding.
     */
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executingPendingBindings;
    private boolean inLiveDataRegisterObserver;
    private boolean inLifecycleOwner;
    private boolean inInvalidateAll;
    private boolean inHasPendingBindings;
    private boolean inExecuteBindings;
    private boolean inFieldChange;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.f_4 = root;
        this.liveDatas = new LiveData<?>[localFieldCount];
        this.liveDataObservers = new Observer<?>[localFieldCount];
    }

    public static class f_2 {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public f_2(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    public static class IncludedLayouts extends f_2 {
        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            a(index, layouts, indexes, layoutIds);
        }
    }

    public View getRoot() {
        return f_4;
    }

    // ----- running the bindings

    public void d() {
        if (inExecuteBindings) {
            return;
        }
        inExecuteBindings = true;
        try {
            executeBindings();
        } finally {
            inExecuteBindings = false;
        }
    }

    /**
     * AndroidX declares executeBindings, hasPendingBindings, invalidateAll and onFieldChange
     * abstract; here each has a body paired with a short name, and when a binding overrides
     * neither name the guard flag ends the loop at once, so nothing runs and the boolean ones give
     * false.
     */
    protected void executeBindings() {
        if (inExecuteBindings) {
            return;
        }
        inExecuteBindings = true;
        try {
            d();
        } finally {
            inExecuteBindings = false;
        }
    }

    public void e() {
        if (executingPendingBindings) {
            p();
            return;
        }
        if (!g()) {
            return;
        }
        // AndroidX also notifies rebind callbacks here and can halt the rebind; this stub has
        // neither.
        executingPendingBindings = true;
        try {
            d();
        } finally {
            executingPendingBindings = false;
        }
    }

    public void executePendingBindings() {
        ViewDataBinding containing = l != null ? l : mContainingBinding;
        if (containing == null || containing.executingPendingBindings) {
            e();
        } else {
            containing.executePendingBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.e();
    }

    public boolean g() {
        if (inHasPendingBindings) {
            return false;
        }
        inHasPendingBindings = true;
        try {
            return hasPendingBindings();
        } finally {
            inHasPendingBindings = false;
        }
    }

    public boolean hasPendingBindings() {
        if (inHasPendingBindings) {
            return false;
        }
        inHasPendingBindings = true;
        try {
            return g();
        } finally {
            inHasPendingBindings = false;
        }
    }

    public void i() {
        if (inInvalidateAll) {
            return;
        }
        inInvalidateAll = true;
        try {
            invalidateAll();
        } finally {
            inInvalidateAll = false;
        }
    }

    public void invalidateAll() {
        if (inInvalidateAll) {
            return;
        }
        inInvalidateAll = true;
        try {
            i();
        } finally {
            inInvalidateAll = false;
        }
    }

    /**
     * Unlike AndroidX, this does not check that the lifecycle owner is at least STARTED, and it
     * posts the rebind to a main-looper Handler rather than a Choreographer frame callback.
     */
    public void p() {
        ViewDataBinding containing = l != null ? l : mContainingBinding;
        if (containing != null) {
            containing.p();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        handler.post(rebindRunnable);
    }

    protected void requestRebind() {
        p();
    }

    public void a(int fieldId) {
        // No property callbacks are ever added in this app, so there is no one to tell.
    }

    public void notifyPropertyChanged(int fieldId) {
        a(fieldId);
    }

    // ----- LiveData the bindings read

    public boolean m(int localFieldId, Object object, int fieldId) {
        if (inFieldChange) {
            return false;
        }
        inFieldChange = true;
        try {
            return onFieldChange(localFieldId, object, fieldId);
        } finally {
            inFieldChange = false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (inFieldChange) {
            return false;
        }
        inFieldChange = true;
        try {
            return m(localFieldId, object, fieldId);
        } finally {
            inFieldChange = false;
        }
    }

    public boolean s(int localFieldId, LiveData<?> observable) {
        inLiveDataRegisterObserver = true;
        try {
            if (observable == null) {
                return unregisterFrom(localFieldId);
            }
            if (liveDatas[localFieldId] == observable) {
                return false;
            }
            unregisterFrom(localFieldId);
            registerTo(localFieldId, observable);
            return true;
        } finally {
            inLiveDataRegisterObserver = false;
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return s(localFieldId, observable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean unregisterFrom(int localFieldId) {
        LiveData liveData = liveDatas[localFieldId];
        if (liveData == null) {
            return false;
        }
        liveData.removeObserver(liveDataObservers[localFieldId]);
        liveDatas[localFieldId] = null;
        liveDataObservers[localFieldId] = null;
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerTo(int localFieldId, LiveData<?> liveData) {
        // The observer holds this binding strongly, where AndroidX goes through a weak listener.
        Observer observer = value -> {
            if (!inLiveDataRegisterObserver && m(localFieldId, liveData, 0)) {
                p();
            }
        };
        liveDatas[localFieldId] = liveData;
        liveDataObservers[localFieldId] = observer;
        if (lifecycleOwner != null) {
            ((LiveData) liveData).observe(lifecycleOwner, observer);
        }
    }

    public void r(LifecycleOwner owner) {
        if (inLifecycleOwner) {
            attachLifecycleOwner(owner);
            return;
        }
        inLifecycleOwner = true;
        try {
            setLifecycleOwner((LifecycleOwner) owner);
        } finally {
            inLifecycleOwner = false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (inLifecycleOwner) {
            attachLifecycleOwner(owner);
            return;
        }
        inLifecycleOwner = true;
        try {
            r(owner);
        } finally {
            inLifecycleOwner = false;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void attachLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        for (int i = 0; i < liveDatas.length; i++) {
            LiveData liveData = liveDatas[i];
            if (liveData != null) {
                liveData.removeObserver(liveDataObservers[i]);
                if (owner != null) {
                    liveData.observe(owner, liveDataObservers[i]);
                }
            }
        }
    }

    // ----- helpers of the generated code

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public static boolean q(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return q(boxed);
    }

    // ----- inflating and binding

    public static ViewDataBinding h(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return b(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return b(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return f.k.e_2.a.getDataBinder((DataBindingComponent) bindingComponent, children, layoutId);
    }

    public static ViewDataBinding b(Object bindingComponent, View view, int layoutId) {
        return f.k.e_2.a.getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return b(bindingComponent, view, layoutId);
    }

    public static Object[] l(DataBindingComponent bindingComponent, View root, int numBindings, f_2 includes,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return l(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, f_2 includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(R.id.dataBinding) instanceof ViewDataBinding) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = Integer.parseInt(tag.substring("binding_".length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
            indexInIncludes = includes == null ? -1 : index;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int minInclude = 0;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                        && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            int index = includes.indexes[indexInIncludes][includeIndex];
                            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                            // An included merge layout that yields several sibling children is
                            // bound from this one child only; AndroidX gathers the matching
                            // siblings and binds them together.
                            bindings[index] = b(bindingComponent, child, layoutId);
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static int findIncludeIndex(String tag, int minInclude, f_2 includes, int includedLayoutIndex) {
        CharSequence layoutName = tag.subSequence(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = includes.layouts[includedLayoutIndex];
        for (int i = minInclude; i < layouts.length; i++) {
            if (TextUtils.equals(layoutName, layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
