/*
 * Turns a Boolean into "1" for true or "0" for false through one shared stateless instance;
 * unboxing a null input throws.
 */
package app.export.historic;

import java.util.function.Function;

public final class BooleanFlagFunction implements Function
{
    public static final BooleanFlagFunction INSTANCE = new BooleanFlagFunction();

    @Override
    public Object apply(Object flag)
    {
        boolean booleanFlag = (boolean) flag;
        return booleanFlag ? "1" : "0";
    }
}
