package app.dig.mapping;

import app.dig.message.StatusMessage;

import io.reactivex.rxjava3.functions.Function;

public final class JobResultExtractor implements Function {

    public static final JobResultExtractor INSTANCE = new JobResultExtractor();

    /**
     * Return the status code of a status message
     *
     * @param in The response
     * @return The status code
     */
    @Override
    public Object apply(final Object in) {

        StatusMessage statusMessage = (StatusMessage) in;

        // A non-StatusMessage input throws ClassCastException. No fallback code is returned.
        return statusMessage.statusCode;
    }
}
