/*
 * Turns error events from RalbeVanViewModel into error dialogs on RalbeVanTestActivity. Each
 * SingleEvent carries an ErrorCode. The c callback reads that code through getIfNotHandled, picks
 * a title and an explanation string for it, and hands them with a dismiss listener to
 * showErrorDialog. OnlineErrorDismissListener, RalbeVanDismissClickListener,
 * LoginErrorDismissListener, GatewayOfflineDismissListener, LinkCheckDismissClickListener and
 * LoraErrorDismissListener each only call activity.dialog.dismiss(). For those codes, the cases
 * differ only in the text shown.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

import app.ui.filters.SingleEvent;

import f.q.o_2;

import java.util.Objects;

public final class CoverageErrorObserver implements o_2 {
    public CoverageErrorObserver(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    @Override
    public final void c(Object it) {
        RalbeVanTestActivity ralbeVanTestActivity = this.activity;
        SingleEvent event = (SingleEvent) it;
        // An observer built with a null activity fails here with NullPointerException, before the
        // event is read.
        Objects.requireNonNull(ralbeVanTestActivity);
        // Reads the value through getIfNotHandled, as CoverageTestResultObserver
        // does.
        RalbeVanViewModel.ErrorCode contentIfNotHandled = (RalbeVanViewModel.ErrorCode) event.getIfNotHandled();
        // When getIfNotHandled returns null, no dialog is shown.
        if (contentIfNotHandled != null) {
            switch (contentIfNotHandled) {
                case PERFORM_OFFLINE_TEST_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_offline_radio_coverage_test_error,
                            R.string.explanation_offline_radio_coverage_test_error, new ActivityDismissListener(ralbeVanTestActivity));
                    return;
                case PERFORM_ONLINE_TEST_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_online_radio_coverage_test_error,
                            R.string.explanation_online_radio_coverage_test_error, new OnlineErrorDismissListener(ralbeVanTestActivity));
                    return;
                case GET_CONFIG_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_get_config_for_coverage_error,
                            R.string.explanation_get_config_for_coverage_error, new RalbeVanDismissClickListener(ralbeVanTestActivity));
                    return;
                // LOGIN_ERROR and WRONG_ID_ERROR fall through to one shared dialog with the login
                // explanation.
                case LOGIN_ERROR:
                case WRONG_ID_ERROR:
                    // This case, like the gateway case, reuses the online-test title and only
                    // swaps the explanation text.
                    ralbeVanTestActivity.showErrorDialog(R.string.title_online_radio_coverage_test_error,
                            R.string.explanation_online_radio_coverage_test_cmt_login_error, new LoginErrorDismissListener(ralbeVanTestActivity));
                    return;
                case GATEWAY_OFFLINE_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_online_radio_coverage_test_error,
                            R.string.explanation_online_radio_coverage_test_cmt_gateway_offline_error, new GatewayOfflineDismissListener(ralbeVanTestActivity));
                    return;
                case PERFORM_LINK_CHECK_TEST_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_link_check_test_error,
                            R.string.link_check_test_explanation, new LinkCheckDismissClickListener(ralbeVanTestActivity));
                    return;
                case NODE_LORA_ACTIVATION_ERROR:
                    ralbeVanTestActivity.showErrorDialog(R.string.title_lora_activation_error,
                            R.string.explanation_lora_activation_error, new LoraErrorDismissListener(ralbeVanTestActivity));
                    return;
                // Any other code is dropped without a dialog.
                default:
                    return;
            }
        }
    }

    public final RalbeVanTestActivity activity;
}
