/*
 * Given a token string, sends the fixed location request through the cloud API and returns that
 * call as a Completable.
 */
package api.mapping;

import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;
import com.brivano.ls.lib.api.cloud.v1.models.ThingsBoardDeviceLocation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Pushes the device location with the given token.
 */
public final class DeviceLocationPushMapper implements Function<String, Completable> {

    public final CloudApiV1 cloudApi;
    public final ThingsBoardDeviceLocation.Request location;

    public DeviceLocationPushMapper(CloudApiV1 cloudApi, ThingsBoardDeviceLocation.Request location) {
        this.cloudApi = cloudApi;
        this.location = location;
    }

    @Override
    public Completable apply(String token) {
        // The same location object goes out with every token passed in, and the API's Completable
        // is returned as is, so push errors reach the subscriber unchanged.
        return cloudApi.retrofitApi.pushThingsBoardDeviceLocation(token, location);
    }
}
