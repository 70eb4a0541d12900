/*
 * Opens GetLocationActivity from the navigation helper's activity and waits for a result.
 */
package app.ralbevan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

public final class GetLocationClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public GetLocationClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.navigationHelper.activity;
        Intent editNodeInfo = new Intent(activity, GetLocationActivity.class);
        editNodeInfo.putExtra("isFromMain", true);
        // The request is started from the activity, so the result arrives in that activity's
        // onActivityResult, which must match request code 100.
        activity.startActivityForResult(editNodeInfo, 100);
    }
}
