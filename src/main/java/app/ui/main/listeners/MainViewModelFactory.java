/*
 * Provider that builds a new MainViewModel on each get and then fills context and repository from
 * the injected providers. Each call reads those providers again, and both fields stay null until
 * the constructor has returned.
 */
package app.ui.main.listeners;

import android.content.Context;

import javax.inject.Provider;

public final class MainViewModelFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<g.f.b.k.d> repositoryProvider;

    public MainViewModelFactory(Provider<Context> contextProvider, Provider<g.f.b.k.d> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        MainViewModel viewModel = new MainViewModel();
        viewModel.context = this.contextProvider.get();
        viewModel.repository = this.repositoryProvider.get();
        return viewModel;
    }
}
