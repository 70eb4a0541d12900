/*
 * Runs after a coverage estimate arrives. In the installation flow, and only when the API is a
 * CloudApiV1, it pushes the device location to the cloud. Otherwise it subscribes to an
 * already-complete Completable. Either way, the subscription runs on the io scheduler, is observed
 * on the main thread, and is added to the view model's disposables, so clearing them disposes it.
 */
package app.ralbevan;

import android.location.Location;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;
import com.brivano.ls.lib.api.common.DataServerApiInterface;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import radio.coverage.CoverageEstimate;

public final class LocationPublisher implements Consumer {
    public final DataServerApiInterface api;
    public final RalbeVanViewModel viewModel;
    public final Location location;

    public LocationPublisher(RalbeVanViewModel ralbeVanViewModel, DataServerApiInterface dataServerApiInterface, Location location) {
        this.viewModel = ralbeVanViewModel;
        this.api = dataServerApiInterface;
        this.location = location;
    }

    @Override
    public final void accept(Object result) {
        RalbeVanViewModel viewModel = this.viewModel;
        DataServerApiInterface api = this.api;
        Location location = this.location;
        CoverageEstimate response = (CoverageEstimate) result;
        // Here showLinkDetails is the flag that marks the installation flow.
        boolean isInstallationFlow = viewModel.showLinkDetails;
        Completable empty = Completable.complete();
        // The location is only pushed to cloud servers
        Completable push = isInstallationFlow && api instanceof CloudApiV1
                ? ((CloudApiV1) api).pushThingsBoardDeviceLocation(App.deviceId.longValue(),
                Double.valueOf(location.getLatitude()),
                Double.valueOf(location.getLongitude())) : empty;
        // The coordinates come from the location captured at construction, not from the view
        // model's current location.
        viewModel.disposables.add(push.
                subscribeOn(Schedulers.io()).
                observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(NoOpAction.INSTANCE,
                        ErrorLogger.instance));
    }
}
