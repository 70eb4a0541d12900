/*
 * Provider that returns a new TakeSampleViewModel on every get. Holder's INSTANCE is created when
 * Holder is first used, which gives a lazily created shared provider.
 */
package app.ui.screens.takesample.listeners;

public final class TakeSampleViewModelProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    TakeSampleViewModel instance = new TakeSampleViewModel();

    return instance;
  }

  public static final class Holder {
    public static final TakeSampleViewModelProvider INSTANCE = new TakeSampleViewModelProvider();
  }
}
