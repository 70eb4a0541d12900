/*
 * Maps a KeyValueItem to its mValue through one shared, stateless INSTANCE. Any other input type
 * throws ClassCastException.
 */
package app.ui.screens.takesample.listeners;

import radio.coverage.KeyValueItem;

import java.util.function.Function;

public final class ReadingValueFunction implements Function {
  public static final ReadingValueFunction INSTANCE = new ReadingValueFunction();

  @Override
  public final Object apply(Object item) {
    return ((KeyValueItem) item).mValue;
  }
}
