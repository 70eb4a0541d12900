/*
 * Click handler for a dialog button. It dismisses the fragment's dialog helper and finishes the
 * host activity only when finishOnDismiss was set at construction. Dismissal always comes first.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;
    public final boolean finishOnDismiss;

    @Override
    public final void onClick(View view) {
        fragment.dialogHelper.dismiss();
        if (finishOnDismiss) {
            fragment.activity.finish();
        }
    }

    public DismissAndFinishClickListener(SetLastConfigFragment fragment, boolean finishOnDismiss) {
        this.fragment = fragment;
        this.finishOnDismiss = finishOnDismiss;
    }
}
