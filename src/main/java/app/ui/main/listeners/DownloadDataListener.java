/*
 * Menu click handler that takes the navigator's activity from the NodeMenuList's MainActivity at
 * click time and passes it, together with DownloadDataActivity's class, to a.z.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

import g.a.a.a.a;

public final class DownloadDataListener implements View.OnClickListener {

    public final NodeMenuList m;

    public DownloadDataListener(NodeMenuList m) {
        this.m = m;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = m.activity.navigator.activity;
        a.z(activity, DownloadDataActivity.class);
    }
}
