/*
 * Completion callback that logs the slot time read from the view model's radioConfig, not from its
 * separate slotTime field, and changes no state.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Action;

import com.brivano.loadsensing.app.utils.Logger;

public final class SlotTimeSetAction implements Action {

    public final SetupWizardViewModel viewModel;

    public SlotTimeSetAction(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Logger.info("Slot Time set: %s", new Object[]{viewModel.radioConfig.getSlotTime()});
    }
}
