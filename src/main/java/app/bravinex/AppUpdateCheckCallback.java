/*
 * Retrofit callback for the app version check: it compares the server's version code with the
 * installed one, fills the shared AppUpdateEvent with update and error flags, and publishes it to
 * the view model's appUpdateEvents on every outcome, whether success, HTTP error or network
 * failure.
 */
package app.bravinex;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.models.AppUpdateEvent;
import com.brivano.loadsensing.app.models.AppVersionResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AppUpdateCheckCallback implements Callback<AppVersionResponse> {

    public final BraviNexViewModel viewModel;
    public final AppUpdateEvent event;
    public final int installedVersionCode;

    public AppUpdateCheckCallback(BraviNexViewModel viewModel, AppUpdateEvent event, int installedVersionCode) {
        this.viewModel = viewModel;
        this.event = event;
        this.installedVersionCode = installedVersionCode;
    }

    @Override
    public void onFailure(Call<AppVersionResponse> call, Throwable t) {
        // A failed call is reported as an error with no update offered.
        event.setUpdate(false);
        event.setError(true);
        viewModel.appUpdateEvents.setValue(event);
        Timber.e(t);
    }

    @Override
    public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
        if (response.isSuccessful()) {
            // A successful response is expected to carry a body; a null body would throw here.
            final int appVersionCode = response.body().getAppVersionCode();
            event.setAppVersionName(viewModel.context.getString(R.string.apk_file_name));
            // An update is offered only for a strictly higher server code, e.g. server 42 against
            // installed 41 gives true, while 42 against 42 gives false.
            event.setUpdate(appVersionCode > this.installedVersionCode);
            event.setError(false);
        } else {
            event.setUpdate(false);
            event.setError(true);

            // Reading the error body can itself throw IOException, so that is caught and logged
            // instead of escaping the callback.
            try {
                Timber.e("Unable to get latest version of the app %s", response.errorBody().string());
            } catch (IOException e) {
                Timber.e(e, "Unable to get latest version of the app and error from body");
            }
        }

        // Published on both branches, so observers hear back on every response; setValue must run
        // on the main thread.
        viewModel.appUpdateEvents.setValue(event);
    }
}
