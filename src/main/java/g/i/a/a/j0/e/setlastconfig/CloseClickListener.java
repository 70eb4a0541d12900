/*
 * Click handler that finishes the fragment's host activity when the view is tapped, without
 * posting any result or doing other cleanup.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.activity.finish();
    }

    public CloseClickListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
