package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g.f.b.k.d;
import g.f.b.k.e.k.g0;
import g.f.b.k.e.k.m_2;
import g.f.b.k.e.k.u;

public abstract class BaseFragment extends Fragment {

    @Override
    public View O(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Write the screen name to the crash report log
        final d crashlytics = d.a();
        // getSimpleName gives the subclass name, so renaming a fragment class changes the screen
        // name written to the log.
        final String screenName = this.getClass().getSimpleName();
        final g0 core = crashlytics.a;
        // The timestamp is the current time minus core.d, an offset rather than a wall-clock time.
        final long timestamp = System.currentTimeMillis() - core.d;
        final u controller = core.g_3;
        controller.e.b(new m_2(controller, timestamp, screenName));

        // Inflate the layout id given to the Fragment constructor, if any
        final int l = S;
        return l != 0 ? inflater.inflate(l, container, false) : null;
    }
}
