/*
 * Provider that returns a new RebootViewModel on each get call.
 */
package app.zalvarix;

import javax.inject.Provider;

public final class RebootViewModelProvider implements Provider {
    /**
     * The nested holder class delays creating the shared provider until INSTANCE is first read.
     */
    public static final class Holder {
        public static final RebootViewModelProvider INSTANCE = new RebootViewModelProvider();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new RebootViewModel();
    }
}
