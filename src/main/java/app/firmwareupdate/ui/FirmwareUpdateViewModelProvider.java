/*
 * Injection provider that builds a new FirmwareUpdateViewModel on every get call; Holder keeps one
 * shared provider, created the first time Holder is accessed.
 */
package app.firmwareupdate.ui;

import javax.inject.Provider;

public final class FirmwareUpdateViewModelProvider implements Provider<FirmwareUpdateViewModel> {

    @Override
    public final FirmwareUpdateViewModel get() {
        return new FirmwareUpdateViewModel();
    }

    public static final class Holder {
        public static final FirmwareUpdateViewModelProvider INSTANCE = new FirmwareUpdateViewModelProvider();
    }
}
