/*
 * Error callback for the set-time work: publishes false to the view model's timeSetResult and then
 * logs the throwable; because it uses setValue, it has to be invoked on the main thread.
 */
package app.settime.ui;

import io.reactivex.rxjava3.functions.Consumer;

import com.brivano.loadsensing.app.utils.Logger;

/**
 * Error setting node set time
 */
public final class SetTimeErrorConsumer implements Consumer<Throwable> {

    public final SetTimeViewModel viewModel;

    public SetTimeErrorConsumer(SetTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.timeSetResult.setValue(false);
        Logger.error(throwable);
    }
}
