/*
 * Turns a coverage test response into a CoverageEstimate, adding a radio region and a
 * full-coverage flag that are fixed when the mapper is built.
 */
package api.mapping;

import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import io.reactivex.rxjava3.functions.Function;

import radio.coverage.CoverageEstimate;

public final class CoverageResultMapper implements Function<CoverageTest.Response, CoverageEstimate> {

    public final RadioRegionsConfigs.RadioRegion region;
    /**
     * Copied unchanged into every estimate this mapper produces; the response has no say in it.
     */
    public final boolean fullCoverage;

    public CoverageResultMapper(RadioRegionsConfigs.RadioRegion region, boolean fullCoverage) {

        this.region = region;
        this.fullCoverage = fullCoverage;

    }

    @Override
    public CoverageEstimate apply(CoverageTest.Response response) {

        // The node, network and gateway IDs, the test token and the spread factors come straight
        // from the response getters, in the constructor's argument order.
        return new CoverageEstimate(
                region,
                response.getNodeId(),
                response.getNetworkId(),
                response.getGatewayId(),
                response.getCoverageTestToken(),
                response.getSpreadFactors(),
                fullCoverage);
    }

}
