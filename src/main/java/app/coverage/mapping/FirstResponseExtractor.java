/*
 * Shared stateless function that picks the first coverage test response out of a list.
 */
package app.coverage.mapping;

import com.brivano.ls.lib.api.common.CoverageTest;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class FirstResponseExtractor implements Function<List<CoverageTest.Response>, CoverageTest.Response> {
    public static final FirstResponseExtractor INSTANCE = new FirstResponseExtractor();

    @Override
    public CoverageTest.Response apply(List<CoverageTest.Response> responses) {
        // An empty list makes get(0) throw, and the exception surfaces as an error in the stream.
        return responses.get(0);
    }
}
