/*
 * Supplies a new ExportImportViewModel on every get call. InstanceHolder keeps one shared factory,
 * created when that holder class is first used.
 */
package ui.screens.exportimport.listeners;

import javax.inject.Provider;

public final class ExportImportViewModelFactory implements Provider {

    public static final class InstanceHolder {
        public static final ExportImportViewModelFactory INSTANCE = new ExportImportViewModelFactory();
    }

    @Override
    public Object get() {
        return new ExportImportViewModel();
    }
}
