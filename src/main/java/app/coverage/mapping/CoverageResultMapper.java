/*
 * Maps a coverage test response to a CoverageEstimate, copying node, network and gateway ids,
 * token and spread factors, and adding the region and flag given at construction.
 */
package app.coverage.mapping;

import com.brivano.ls.lib.api.common.CoverageTest;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import radio.coverage.CoverageEstimate;

import io.reactivex.rxjava3.functions.Function;

public final class CoverageResultMapper implements Function<CoverageTest.Response, CoverageEstimate> {
    public final RadioRegionsConfigs.RadioRegion region;
    /**
     * Passed unchanged as the final argument for every estimate this instance builds.
     */
    public final boolean enabled;

    public CoverageResultMapper(RadioRegionsConfigs.RadioRegion region, boolean enabled) {
        this.region = region;
        this.enabled = enabled;
    }

    @Override
    public CoverageEstimate apply(CoverageTest.Response response) {
        return new CoverageEstimate(
                region,
                response.getNodeId(),
                response.getNetworkId(),
                response.getGatewayId(),
                response.getCoverageTestToken(),
                response.getSpreadFactors(),
                enabled
        );
    }
}
