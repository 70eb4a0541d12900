/*
 * Stores each received Long in the view model's lastSeenTime, so the latest emission overwrites
 * any earlier value.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class RadioAuthLongConsumer implements Consumer<Long> {

    public final SetupWizardViewModel viewModel;

    public RadioAuthLongConsumer(SetupWizardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Long time) {
        viewModel.lastSeenTime = time;
    }
}
