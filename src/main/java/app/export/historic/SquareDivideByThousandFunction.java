/*
 * Function that squares a Double and divides by 1000; for example, 20.0 gives 400 / 1000 = 0.4. A
 * non-Double argument throws ClassCastException.
 */
package app.export.historic;

import java.util.function.Function;

public final
class SquareDivideByThousandFunction implements Function {

    public static final SquareDivideByThousandFunction INSTANCE = new SquareDivideByThousandFunction();

   @Override
   public final Object apply(Object self) {

        double value = (Double)self;
        return (value * value) / 1000D;

    }

}
