/*
 * Replaces -1 with 0 and keeps every other integer, e.g. -1 gives 0 and -2 stays -2.
 * LinkCheckAdapter.formatMargins uses it.
 */
package app.ui.adapter;

import java.util.function.Function;

public final class NegativeOneToZeroMapper implements Function<Integer, Integer> {
  public static final NegativeOneToZeroMapper INSTANCE = new NegativeOneToZeroMapper();

  @Override // java.util.function.Function
  public final Integer apply(Integer obj) {
    return Integer.valueOf(obj.intValue() == -1 ? 0 : obj.intValue());
  }
}
