package app.downloaddata;

import android.content.Context;

import j.a.a;

public final class DownloadDataViewModelFactory implements a {
    public final a<Context> contextProvider;

    public DownloadDataViewModelFactory(a<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        DownloadDataViewModel downloadDataViewModel = new DownloadDataViewModel();
        // Set after construction because the constructor takes no arguments; writeExport reads it.
        downloadDataViewModel.context = contextProvider.get();
        return downloadDataViewModel;
    }
}
