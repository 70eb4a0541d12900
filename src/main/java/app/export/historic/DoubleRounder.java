/*
 * Adapts rounding to a Function: each input is cast to Double and formatted by
 * NumberFormatter.format with the argument 6.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class DoubleRounder implements Function {

  public static final DoubleRounder INSTANCE = new DoubleRounder();

  @Override
  public final Object apply(Object object) {
    Double value = (Double) object;
    return NumberFormatter.format(value, 6);
  }
}
