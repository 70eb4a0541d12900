/*
 * Reduces a list of coverage test responses to its first element.
 */
package api.mapping;

import com.brivano.ls.lib.api.common.CoverageTest;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Takes the first {@link CoverageTest.Response} of a list.
 */
public final class FirstResponseMapper implements Function<List<CoverageTest.Response>, CoverageTest.Response> {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final FirstResponseMapper INSTANCE = new FirstResponseMapper();


    @Override
    public CoverageTest.Response apply(List<CoverageTest.Response> positionPushResponses) {
        // An empty list makes get(0) throw IndexOutOfBoundsException, which fails the stream.
        return positionPushResponses.get(0);
    }
}
