package app.dig.mapping;

import app.dig.message.StatusMessage;

import i.a.a.e.e_2;

public final class JobResultExtractor implements e_2 {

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
