/*
 * Supplies a new FactoryResetViewModel on every get call. InstanceHolder keeps one shared factory,
 * created when that holder class is first used.
 */
package ui.screens.factoryreset.listeners;

import javax.inject.Provider;

public final class FactoryResetViewModelFactory implements Provider {

    public static final class InstanceHolder {
        public static final FactoryResetViewModelFactory INSTANCE = new FactoryResetViewModelFactory();
    }

    @Override
    public Object get() {
        return new FactoryResetViewModel();
    }
}
