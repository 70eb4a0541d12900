package app.dig.message;

import java.util.function.Function;

/**
 * Function to convert boolean value to a "1"/"0" flag.
 */
public final class BoolToFlagFunction implements Function<Boolean, Object> {

    public static final BoolToFlagFunction INSTANCE = new BoolToFlagFunction();

    @Override
    public Object apply(Boolean aFlag) {
        return aFlag ? "1" : "0";
    }
}
