/*
 * Calls fragment.showLoading each time c receives true and ignores false. A null value throws when
 * it is unboxed.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.NetworkIdFragment;

public final class NetworkIdObserver implements f.q.o_2 {
    public final NetworkIdFragment fragment;

    public NetworkIdObserver(NetworkIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object value) {
        boolean timeError = (Boolean) value;
        if(timeError)
            fragment.showLoading();
    }
}
