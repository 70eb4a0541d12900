/*
 * Appends " dB" to an integer, e.g. 5 becomes "5 dB"; a null input yields "null dB".
 */
package app.ui.adapter;

import java.util.function.Function;

public final class DecibelFormatter implements Function<Integer, String> {
  public static final DecibelFormatter INSTANCE = new DecibelFormatter();

  @Override // java.util.function.Function
  public final String apply(Integer obj) {
    return obj + " dB";
  }
}
