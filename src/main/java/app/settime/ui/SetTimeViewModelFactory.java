/*
 * Supplies SetTimeViewModel instances: get builds a new one on each call, while the nested Holder
 * creates the single shared factory only when Holder is first used.
 */
package app.settime.ui;

import javax.inject.Provider;

/**
 * Factory instance for SetTimeViewModel
 */
public final class SetTimeViewModelFactory implements Provider<SetTimeViewModel> {

    public static final class Holder {
        public static final SetTimeViewModelFactory instance = new SetTimeViewModelFactory();
    }

    @Override public SetTimeViewModel get() {
        return new SetTimeViewModel();
    }
}
