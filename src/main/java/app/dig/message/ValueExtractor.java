/*
 * Shared stateless mapper that returns the label of a SisgeoV3 model type when used in a stream.
 */
package app.dig.message;

import java.util.function.Function;

public final class ValueExtractor implements Function {

    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object o) {
        SisgeoV3Chain.SisgeoV3ModelType modelType = (SisgeoV3Chain.SisgeoV3ModelType) o;
        return modelType.label;
    }
}
