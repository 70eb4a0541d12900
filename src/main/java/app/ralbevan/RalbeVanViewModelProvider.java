/*
 * Builds a new view model on each get call and gives it a context from the injected provider.
 * saveCsvReport uses that context for the permission request and the folder name.
 */
package app.ralbevan;

import android.content.Context;

import javax.inject.Provider;

public final class RalbeVanViewModelProvider implements Provider<RalbeVanViewModel> {

    public final Provider<Context> contextProvider;

    public RalbeVanViewModelProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RalbeVanViewModel get() {
        final RalbeVanViewModel instance = new RalbeVanViewModel();
        instance.context = contextProvider.get();
        return instance;
    }
}
