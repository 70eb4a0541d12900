package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigFragment;

import android.view.View;

public final class FinishAndRefreshClickListener implements View.OnClickListener {
    public final SetLastConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        // Opens the setup wizard at its node-configured step after finishing, as the success path
        // in ResultStateObserver does.
        fragment.activity.finish();
        fragment.configHelper.openSetupWizardLastConfig();
    }

    public FinishAndRefreshClickListener(SetLastConfigFragment fragment) {
        this.fragment = fragment;
    }
}
