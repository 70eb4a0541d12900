/*
 * Confirm handler that shows the progress dialog before starting sendConfig. The dialog stays
 * visible until ResultStateObserver dismisses it when the result is posted.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class ShowProgressClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.progressDialog.show();
        fragment.viewModel.sendConfig(fragment.sensorConfigShown);
    }

    public ShowProgressClickListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
