/*
 * Maps a cloud v2 coverage test response to a CoverageEstimate tied to the region given at
 * construction.
 */
package app.cloud.requests;

import com.brivano.ls.lib.api.cloud.v2.models.CoverageTestV2;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import io.reactivex.rxjava3.functions.Function;

import radio.coverage.CoverageEstimate;

public final class CoverageMapper implements Function<CoverageTestV2.Response, CoverageEstimate> {
    public final RadioRegionsConfigs.RadioRegion region;

    public CoverageMapper(RadioRegionsConfigs.RadioRegion region) {
        this.region = region;
    }

    @Override
    public CoverageEstimate apply(CoverageTestV2.Response response) {
        // The third argument is a fixed 0 and the last is always true, whereas
        // CoverageResultMapper passes network and gateway ids and a configurable flag.
        return new CoverageEstimate(
                region,
                response.getNodeId(),
                0,
                response.getCoverageTokenId(),
                response.getSpreadFactors(),
                true
        );
    }
}
