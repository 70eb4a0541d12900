/*
 * Click handler that only finishes the fragment's host activity. It acts the same as
 * CloseClickListener and keeps no state beyond the fragment.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.activity.finish();
    }

    public FinishActivityClickListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
