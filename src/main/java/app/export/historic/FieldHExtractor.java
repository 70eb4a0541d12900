/*
 * Function that casts its argument to OutDigGmmMessage and returns its configId field, boxed; any
 * other argument type throws ClassCastException.
 */
package app.export.historic;

import app.dig.message.OutDigGmmMessage;

import java.util.function.Function;

public final
class FieldHExtractor implements Function {

   public static final FieldHExtractor INSTANCE = new FieldHExtractor();

   @Override
   public final Object apply(Object self) {

      return ((OutDigGmmMessage) self).configId;
   }

}
