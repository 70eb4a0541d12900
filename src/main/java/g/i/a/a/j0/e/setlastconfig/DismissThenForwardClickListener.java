/*
 * Dismisses the fragment's dialog helper, then forwards the click and its view to the wrapped
 * listener. A null wrapped listener would fail only after the dismissal.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class DismissThenForwardClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        fragment.dialogHelper.dismiss();
        listener.onClick(view);
    }

    public DismissThenForwardClickListener(SetLastConfigFragment fragment, View.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
}
