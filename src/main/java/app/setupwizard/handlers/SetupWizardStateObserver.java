/*
 * Turns each RegistrationResult delivered to c into the wizard's next move: a navigation, a
 * further cloud call started on the view model, or a dialog. Cloud calls begun here subscribe on
 * the io scheduler, deliver on the main thread, and are added to the view model's disposables.
 * Their outcomes come back through the consumers passed to each subscribe.
 */
package app.setupwizard.handlers;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.brivano.loadsensing.app.gteclink.R;
import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

public final class SetupWizardStateObserver implements f.q.o_2
{
    public final SetupWizardActivity activity;

    public SetupWizardStateObserver(SetupWizardActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The switch works on the result's ordinal, so case numbers follow the enum's declaration
     * order, and reordering or inserting constants would send results to other branches.
     */
    @Override
    public void c(Object object)
    {
        SetupWizardActivity activity = this.activity;
        SetupWizardViewModel.RegistrationResult registrationResult = (SetupWizardViewModel.RegistrationResult) object;
        // The loading state is shown for every result, including those that only navigate; the
        // branches that need the screen usable again call showContent afterwards.
        activity.showLoadingState();
        switch(registrationResult.ordinal())
        {
            // Ordinal 0 depends on samplingMode: mode 2 moves to the next step, mode 3 starts
            // cloud registration of the node, and any other mode leaves only the loading state.
            case 0:
                SetupWizardViewModel viewModel = activity.viewModel;
                int samplingMode = viewModel.samplingMode;
                if(samplingMode == 2)
                {
                    activity.navigateToNext();
                    return;
                }
                else if(samplingMode == 3)
                {
                    viewModel.registerNodeCloud();
                    return;
                } else {
                    return;
                }
            // Ordinal 1 calls openRalbeVanTest with the view model's slot time, node id, sampling
            // mode and location, using slide-in and slide-out animations.
            case 1:
                AppNavigator navigator = activity.navigator;
                SetupWizardViewModel viewModel2 = activity.viewModel;
                Integer slotTime = viewModel2.slotTime;
                navigator.openRalbeVanTest(slotTime, viewModel2.getNodeId(), viewModel2.samplingMode, viewModel2.location);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            // Ordinals 2 and 5 share one path, and the sampling mode is checked first, so mode 0
            // shows the message and goes to the node-configured screen even when a network token
            // is required.
            case 2:
            case 5:
                SetupWizardViewModel viewModel3 = activity.viewModel;
                if(viewModel3.samplingMode == 0)
                {
                    activity.showMessageAndNavigate(R.string.setup_wizard, R.id.action_samplingRateFragment_to_nodeConfiguredFragment);
                    return;
                }
                else if(viewModel3.isNetworkTokenRequired)
                {
                    AppNavigator navigator2 = activity.navigator;
                    SetupWizardViewModel viewModel4 = activity.viewModel;
                    Integer slotTime2 = viewModel4.slotTime;
                    navigator2.openRalbeVanTest(slotTime2, viewModel4.getNodeId(), viewModel4.samplingMode, viewModel4.location);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                } else {
                    activity.navController.navigate(R.id.action_CloudV1LoginFragment_to_networkSizeFragment);
                    return;
                }
            case 3:
                // With autoRegister set, the node is registered directly here instead of through
                // registerNodeCloud.
                if(activity.viewModel.autoRegister)
                {
                    SetupWizardViewModel viewModel5 = activity.viewModel;
                    // Coordinates are sent as latitude and longitude joined by a comma, so 41.38
                    // and 2.17 give "41.38,2.17"; with no location an empty string is sent.
                    String coordinates = viewModel5.location != null ? viewModel5.location.getLatitude() + "," + viewModel5.location.getLongitude() : "";
                    // A missing txPower is written back to the view model as 0, so the frequency
                    // plan lookup and later reads both see 0.
                    if(viewModel5.txPower == null)
                    {
                        viewModel5.txPower = 0;
                    }
                    viewModel5.tenantCode = RadioRegionsConfigs.getTtiFreqPlanEntry(viewModel5.radioRegion, viewModel5.txPower);
                    // Calling observeOn before subscribeOn still works: subscribeOn moves the
                    // subscription to io wherever it sits in the chain, and results arrive on the
                    // main thread.
                    viewModel5.disposables.add(viewModel5.cloudApi.registerNode(viewModel5.networkId, viewModel5.cloudNetworkId, coordinates, 86400, viewModel5.tenantCode).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new NodeRegisteredRunnable(viewModel5), new RegisterNodeErrorHandler(viewModel5)));
                    return;
                }
                activity.viewModel.registerNodeCloud();
                return;
            case 4:
                activity.navigateToNext();
                return;
            case 6:
                // Ordinal 6 reads a tenant id from the OAuth token and fetches that tenant from
                // the cloud.
                SetupWizardViewModel viewModel6 = activity.viewModel;
                Objects.requireNonNull(viewModel6);
                // The tenant id is read from the payload part of the OAuth token
                String[] tokenParts = OAuthLogin.getInstance().getToken().split("\\.");
                // The token needs at least two dot-separated parts, or the indexing throws. URL-safe
                // characters are mapped to the standard alphabet, so either form decodes.
                String payload = new String(Base64.decode(tokenParts[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT));
                StringReader reader = new StringReader(payload);
                JsonElement element;
                try
                {
                    if(false)
                    {
                        throw (MalformedJsonException) null;
                    }
                    element = com.google.gson.JsonParser.parseReader(reader);
                }
                catch(MalformedJsonException e)
                {
                    throw new JsonSyntaxException(e);
                }
                catch(IOException e)
                {
                    throw new JsonIOException(e);
                }
                catch(NumberFormatException e)
                {
                    throw new JsonSyntaxException(e);
                }
                // The payload must be a JSON object with a tenantId field; otherwise
                // getAsJsonObject throws IllegalStateException, or get returns null and
                // getAsString throws NullPointerException.
                JsonObject asJsonObject = element.getAsJsonObject();
                String tenantId = asJsonObject.get("tenantId").getAsString();
                viewModel6.disposables.add(viewModel6.cloudApi.getTenantById(tenantId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new TenantCodeConsumer(viewModel6), new FailureTenantCodeConsumer(viewModel6)));
                return;
            case 7:
                activity.navController.navigate(R.id.action_cloudV2LoginFragment_to_cloudV2NetworksListFragment);
                return;
            case 8:
                // Ordinal 8 with autoRegister fetches the network list itself; without it, the
                // wizard moves to the network token screen.
                if(activity.viewModel.autoRegister)
                {
                    SetupWizardViewModel viewModel7 = activity.viewModel;
                    viewModel7.disposables.add(viewModel7.cloudApi.getNetworks().observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new NetworksResponseConsumer(viewModel7), new GetNetworksErrorConsumer(viewModel7)));
                    return;
                }
                activity.navController.navigate(R.id.action_cloudV2LoginFragment_to_cloudV2NetworkTokenFragment);
                return;
            case 9:
                // Ordinal 9 with autoRegister offers only a retry button that dismisses the
                // dialog; otherwise the user can resubmit the login or continue without
                // registering.
                if(activity.viewModel.autoRegister)
                {
                    activity.showSingleActionDialog(R.string.no_internet, R.string.explanation_on_failure_no_internet_cloud_v2, R.string.retry, new DismissDialogClickListener(activity));
                }
                else
                {
                    activity.showTwoButtonDialog(R.string.no_internet, R.string.no_internet_cloud_explanation, R.string.retry, new CloudLoginSubmitListener(activity), R.string.continue_without_register, new LoginNextClickListener(activity));
                }
                activity.showContent();
                return;
            // Ordinals 10, 18, 19, 20, 21, 22, 23 and 25 show their dialog without calling
            // showContent, so the loading state set at the top of c remains.
            case 10:
                activity.showErrorDialog(R.string.title_on_failure_getting_networks, R.string.explanation_on_failure_getting_networks_empty_list);
                return;
            // Ordinals 11, 12 and 17 share the send-config failure dialog.
            case 11:
            case 12:
            case 17:
                activity.showErrorDialog(R.string.title_on_failure_send_config_to_node, R.string.explanation_on_failure_send_config_to_node);
                activity.showContent();
                return;
            case 13:
                activity.showErrorDialog(R.string.title_on_failure_reply_timeout, R.string.explanation_on_failure_reply_timeout);
                activity.showContent();
                return;
            case 14:
            // Login failures: when a network token is required, the retry button only dismisses
            // the dialog; otherwise the activity's own retry dialog is shown.
            case 24:
                if(activity.viewModel.isNetworkTokenRequired)
                {
                    activity.showSingleActionDialog(R.string.title_on_failure_login_server, R.string.explanation_on_failure_login_server_cloud_v2, R.string.retry, new DismissRetryDialogClickListener(activity));
                }
                else
                {
                    activity.showRetryDialog(R.string.title_on_failure_login_server, R.string.explanation_on_failure_login_server);
                }
                activity.showContent();
                return;
            case 15:
                activity.showErrorDialog(R.string.title_on_failure_node_was_rebooted, R.string.explanation_on_failure_node_was_rebooted);
                activity.showContent();
                return;
            case 16:
                activity.showRetryDialog(R.string.title_on_register_failure, R.string.explanation_on_register_failure);
                activity.showContent();
                return;
            case 18:
                // The OK button is bound to CloseWizardListener.
                activity.showSingleActionDialog(R.string.title_error_getting_node_config, R.string.explanation_error_getting_node_config, R.string.ok, new CloseWizardListener(activity));
                return;
            case 19:
                activity.showErrorDialog(R.string.title_on_failure_send_config_to_node, R.string.explanation_on_failure_send_config_to_node);
                return;
            case 20:
            case 21:
                activity.showErrorDialog(R.string.title_on_failure_send_reporting_period_to_node, R.string.explanation_on_failure_send_reporting_period_to_node);
                return;
            // Ordinal 22 uses the same title as ordinal 10 but a different explanation; ordinal 10
            // has the empty-list wording.
            case 22:
                activity.showErrorDialog(R.string.title_on_failure_getting_networks, R.string.explanation_on_failure_getting_networks);
                return;
            case 23:
                // The single button continues without registering through
                // SetupWizardPreviousListener.
                activity.showSingleActionDialog(R.string.title_on_register_failure, R.string.explanation_on_node_already_registered_failure, R.string.continue_without_register, new SetupWizardPreviousListener(activity));
                return;
            case 25:
                // Retry is wired to NetworkSelectClickListener and skip to
                // NetworkListNextListener.
                activity.showTwoButtonDialog(R.string.title_lora_activation_error, R.string.explanation_lora_activation_error_v2, R.string.retry, new NetworkSelectClickListener(activity), R.string.skip, new NetworkListNextListener(activity));
                return;
            // Ordinals past 25, such as constants later appended to the enum, fall through to the
            // unknown-error dialog.
            default:
                activity.showErrorDialog(R.string.title_unknown_error, R.string.explanation_unknown_error);
                activity.showContent();
                return;
        }
    }
}
