// Stand-in for androidx.fragment.app.Fragment (AndroidX is not served as a jar), built over the framework's
// android.app.Fragment, whose FragmentManager does the real work (a transaction puts the fragment's view into its
// container). The framework callbacks hand on to the shortened names the app overrides: I = onAttach,
// L = onCreate, O = onCreateView, P = onDestroy, Q = onDestroyView, R = onDetach, b0 = onResume. Shortened getters:
// g = getActivity, j = getContext, t = getResources, y = getString, A = getViewLifecycleOwner,
// i = getChildFragmentManager, k = getViewModelStore, r0 = setArguments. Fields: C = mCalled, E = mView,
// S = mContentLayoutId.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment extends android.app.Fragment implements LifecycleOwner, ViewModelStoreOwner {
    public boolean C;
    public View E;
    public int S;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;
    private FragmentManager childFragmentManager;

    public Fragment() {
    }

    /** The lifecycle of the fragment's view: from its creation to onDestroyView. */
    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The real Fragment throws IllegalStateException while there is no view. This stub instead
     * makes a view owner on the first call, even with no view, starting at CREATED or at the
     * fragment's own later state.
     */
    public LifecycleOwner A() {
        if (viewLifecycleOwner == null) {
            viewLifecycleOwner = new ViewLifecycleOwner();
            Lifecycle.State state = lifecycle.getCurrentState();
            viewLifecycleOwner.lifecycle.setCurrentState(
                    state.isAtLeast(Lifecycle.State.CREATED) ? state : Lifecycle.State.CREATED);
        }
        return viewLifecycleOwner;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return A();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelStore k() {
        return getViewModelStore();
    }

    public FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    public Context j() {
        return getContext();
    }

    public Resources t() {
        return getResources();
    }

    public String y(int resId) {
        return getString(resId);
    }

    public FragmentManager i() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(getChildFragmentManager());
        }
        return childFragmentManager;
    }

    public void r0(Bundle args) {
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        I(context);
    }

    public void I(Context context) {
        C = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stub sets CREATED before L runs, while the real Fragment moves its lifecycle to
        // CREATED only after onCreate returns.
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        L(savedInstanceState);
    }

    public void L(Bundle savedInstanceState) {
        C = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        E = O(inflater, container, savedInstanceState);
        return E;
    }

    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return S != 0 ? inflater.inflate(S, container, false) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        E = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Likewise RESUMED is set before b0 runs, while the real Fragment stays STARTED until
        // onResume returns.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
        b0();
    }

    public void b0() {
        C = true;
    }

    @Override
    public void onPause() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            viewLifecycleOwner = null;
        }
        super.onDestroyView();
        Q();
        E = null;
    }

    public void Q() {
        C = true;
    }

    @Override
    public void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        if (viewModelStore != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            viewModelStore.clear();
        }
        super.onDestroy();
        P();
    }

    public void P() {
        C = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        R();
    }

    public void R() {
        C = true;
    }
}
