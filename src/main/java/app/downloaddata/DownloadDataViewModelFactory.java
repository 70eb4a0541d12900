/*
 * Provider that builds a fresh DownloadDataViewModel on each get() and fills its context from
 * contextProvider, so writeExport can read the app name.
 */
package app.downloaddata;

import android.content.Context;

import javax.inject.Provider;

public final class DownloadDataViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;

    public DownloadDataViewModelFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        DownloadDataViewModel downloadDataViewModel = new DownloadDataViewModel();
        downloadDataViewModel.context = contextProvider.get();
        return downloadDataViewModel;
    }
}
