/*
 * Completion callback for the set-time work: publishes true to the view model's timeSetResult and
 * logs the applied time, kept from construction so the message shows the value that was sent.
 */
package app.settime.ui;

import io.reactivex.rxjava3.functions.Action;

import com.brivano.loadsensing.app.utils.Logger;

import java.time.ZonedDateTime;

/**
 * Success with set time
 */
public final class SetTimeSuccessAction implements Action {

    public final SetTimeViewModel viewModel;
    public final ZonedDateTime time;

    public SetTimeSuccessAction(SetTimeViewModel viewModel, ZonedDateTime time) {
        this.viewModel = viewModel;
        this.time = time;
    }

    @Override
    public void run() {
        viewModel.timeSetResult.setValue(true);
        Logger.info("Set new time = %s success", new Object[]{time.toString()});
    }
}
