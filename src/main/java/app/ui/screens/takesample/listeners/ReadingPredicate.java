/*
 * Matches HeaderedDataItem entries whose header equals Inc360AlarmMessage2.readingCommonLabel.
 * Items of other types throw ClassCastException, and a null header throws NullPointerException.
 */
package app.ui.screens.takesample.listeners;

import radio.coverage.HeaderedDataItem;
import app.dig.message.Inc360AlarmMessage2;

import java.util.function.Predicate;

public final class ReadingPredicate implements Predicate {
  public static final ReadingPredicate INSTANCE = new ReadingPredicate();

  @Override
  public final boolean test(Object item) {
    return ((HeaderedDataItem) item).mHeader.equals(Inc360AlarmMessage2.readingCommonLabel);
  }
}
