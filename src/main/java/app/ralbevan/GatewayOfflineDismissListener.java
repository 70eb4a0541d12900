/*
 * Click handler for the gateway-offline error dialog opened by CoverageErrorObserver. It dismisses
 * the activity's current dialog and does nothing else.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class GatewayOfflineDismissListener implements View.OnClickListener {
    public final RalbeVanTestActivity activity;

    public GatewayOfflineDismissListener(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
