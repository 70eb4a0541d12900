/*
 * Provider that builds a fresh JalnoTiaViewModel on every get; Holder keeps one shared provider,
 * which is created the first time Holder is accessed.
 */
package app.jalnotia;

import javax.inject.Provider;

public final class JalnoTiaViewModelProvider implements Provider {

    @Override
    public Object get() {
        JalnoTiaViewModel viewModel = new JalnoTiaViewModel();
        return viewModel;
    }

    public static final class Holder {
        public static final JalnoTiaViewModelProvider INSTANCE = new JalnoTiaViewModelProvider();
    }
}
