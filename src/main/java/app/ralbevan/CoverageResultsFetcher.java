/*
 * An Rx Function that turns a test id into the request for that test's coverage results. It first
 * stores the id as the view model's testName. It then calls getCoverageTestResults with the view
 * model's region and channel, the device id, and the location, interval and online flag captured
 * at construction.
 */
package app.ralbevan;

import android.location.Location;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class CoverageResultsFetcher implements Function {
    public final long interval;
    public final boolean isOnline;
    public final DataServerApiInterface api;
    public final Location location;
    public final RalbeVanViewModel viewModel;

    public CoverageResultsFetcher(RalbeVanViewModel viewModel, DataServerApiInterface api, Location location, long interval, boolean isOnline) {
        this.viewModel = viewModel;
        this.api = api;
        this.location = location;
        this.interval = interval;
        this.isOnline = isOnline;
    }

    @Override
    public final Object apply(Object it) {
        RalbeVanViewModel viewModel = this.viewModel;
        Long testId = (Long) it;
        Objects.requireNonNull(viewModel);
        // testName is set before the request is built, so it holds the id even if the request
        // fails.
        viewModel.testName = testId.toString();
        // The Long id is narrowed with intValue, so values above Integer.MAX_VALUE wrap: 2^31
        // becomes -2^31.
        return this.api.getCoverageTestResults(viewModel.region, App.deviceId, testId.intValue(), this.location.getLatitude(), this.location.getLongitude(), this.interval, viewModel.channel, this.isOnline);
    }
}
