/*
 * Maps a test id to the cloud request that fetches its coverage results, storing the id as the
 * view model's test name along the way.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import radio.coverage.CoverageEstimate;

public final class CoverageRequestFunction implements Function<Long, Single<CoverageEstimate>> {

    public final RalbeVanViewModel viewModel;
    public final CloudApiV2 api;

    public CoverageRequestFunction(RalbeVanViewModel viewModel, CloudApiV2 api) {
        this.viewModel = viewModel;
        this.api = api;
    }

    @Override
    public Single<CoverageEstimate> apply(Long testId) {
        // Each call overwrites testName, so the id applied last wins.
        viewModel.testName = testId.toString();
        // The gateway is "lat,lon" built from the view model's location, for example 41.38 and
        // 2.17 give "41.38,2.17"; the location must be non-null here.
        final String gateway = viewModel.getLocation().getLatitude() + "," + viewModel.getLocation().getLongitude();
        // intValue keeps only the low 32 bits of ids outside the int range.
        return api.getCoverageTestResults(viewModel.region, App.deviceId.toString(), gateway, testId.intValue());
    }
}
