/*
 * Returns the outputParameter field of a DynamicRecordsMessage through one shared stateless
 * instance; any other input type fails the cast.
 */
package app.export.historic;

import lorawan.message.recordlist.DynamicRecordsMessage;

import java.util.function.Function;

public final class ValueExtractFunction implements Function
{
    public static final ValueExtractFunction INSTANCE = new ValueExtractFunction();

    @Override
    public final Object apply(Object m)
    {
        DynamicRecordsMessage message = (DynamicRecordsMessage) m;
        return message.outputParameter;
    }

}
