/*
 * Provider that returns a new CalibrationViewModel on every get call; SingletonHolder keeps one
 * shared factory instance.
 */
package app.ui.calibrationparam;

public final class CalibrationViewModelFactory implements javax.inject.Provider {

    @Override
    public Object get() {
        return new CalibrationViewModel();
    }

    public static final class SingletonHolder {

        public static final CalibrationViewModelFactory INSTANCE = new CalibrationViewModelFactory();
    }
}
