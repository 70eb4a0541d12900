/*
 * Provider creating a fresh ChangeNodeIdViewModel on each get call; SingletonHolder holds the one
 * shared factory instance.
 */
package app.ui.changenodeid;

/**
 * Provides new ChangeNodeIdViewModel instances.
 */
public final class ChangeNodeIdViewModelFactory implements javax.inject.Provider {

    @Override
    public Object get() {
        return new ChangeNodeIdViewModel();
    }

    public static final class SingletonHolder {

        public static final ChangeNodeIdViewModelFactory INSTANCE = new ChangeNodeIdViewModelFactory();
    }
}
