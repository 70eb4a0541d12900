/*
 * Wraps another click listener. A dialog button first dismisses the fragment's dialog helper, then
 * passes the same view to the wrapped listener, which must not be null.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class DismissThenCallClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        fragment.dialogHelper.dismiss();
        listener.onClick(view);
    }

    public DismissThenCallClickListener(SetLastConfigFragment fragment, View.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
}
