/*
 * Observer that receives LiveData changes for the setup wizard and does nothing with them; it
 * never uses the activity it holds.
 */
package app.setupwizard.handlers;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

public final class SetupWizardIntegerObserver implements Observer {
    public final SetupWizardActivity activity;

    public SetupWizardIntegerObserver(SetupWizardActivity setupWizardActivity) {
        this.activity = setupWizardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Changes are ignored.
    }
}
