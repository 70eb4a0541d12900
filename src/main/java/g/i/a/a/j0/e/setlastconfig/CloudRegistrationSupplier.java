/*
 * Builds the Completable that registers the node with the cloud after the configuration is
 * written, picking the v2 or v1 cloud API from the view model's flags. SetLastConfigViewModel
 * wraps it in Completable.defer, so the fields are read only when the send chain reaches this
 * step, not when sendConfig is called. Login and registration failures set resultState through
 * their error consumers, and the error then continues down the chain.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.api.cloud.CmtUser;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsNoInternetException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Supplier;

public final class CloudRegistrationSupplier implements Supplier {
    public final SetLastConfigViewModel viewModel;

    @Override
    public final Object get() {
        // This stays an empty, completed Completable when autoRegister is false, when useCloud is
        // false, or when the radio is not a cloud radio, so the chain goes on without registering.
        Completable registration = Completable.complete();
        if (viewModel.autoRegister) {
            CmtUser user = new CmtUser("", viewModel.username);
            if (viewModel.useCloud && viewModel.radioConfig.isCloudRadio()) {
                // When this call on the context returns false, registration becomes an immediate
                // LsNoInternetException, which SendErrorConsumer maps to ERROR_NO_INTERNET.
                if (g.g.b.v.a.I(viewModel.context)) {
                    if (viewModel.autoRetry) {
                        CmtUser cloudUser = new CmtUser(viewModel.cloudUsername, viewModel.cloudPassword);
                        CloudApiV2 api = new CloudApiV2();
                        // andThen runs registerNode only after login completes, so a failed login
                        // skips registration. The region code uses frequency group 0 when none is
                        // set.
                        registration = api.login(cloudUser).doOnError(new LoginErrorConsumer(viewModel))
                                .andThen(api.registerNode(viewModel.nodeName, viewModel.timestamp, "",
                                                viewModel.channelId,
                                                RadioRegionsConfigs.getRegionCode(viewModel.radioConfig.getRegion(),
                                                        viewModel.radioConfig.getFrequencyGroup() != null
                                                                ? viewModel.radioConfig.getFrequencyGroup().intValue() : 0))
                                        .doOnError(new NodeRegistrationErrorConsumer(viewModel)));
                    } else {
                        new CmtUser("", viewModel.password);
                        int apiVersion = viewModel.apiVersion;
                        CloudApiV1 api = new CloudApiV1(apiVersion);
                        // v1: log in with an empty user name and the server password, then register
                        // with the app's client id.
                        registration = api.login(user).doOnError(new LoginFailureConsumer(viewModel))
                                .andThen(api.registerNode(App.deviceId, viewModel.username)
                                        .doOnError(new RegisterNodeFailureConsumer(viewModel)));
                    }
                } else {
                    LsNoInternetException error = new LsNoInternetException();
                    registration = Completable.error(error);
                }
            }
        }
        return registration;
    }

    public CloudRegistrationSupplier(SetLastConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
