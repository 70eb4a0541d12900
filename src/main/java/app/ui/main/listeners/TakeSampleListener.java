/*
 * Menu click handler that resolves the navigator's activity from the NodeMenuList's MainActivity
 * when clicked and passes it, with TakeSampleActivity's class, to a.z.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

import g.a.a.a.a;

public final class TakeSampleListener implements View.OnClickListener {

    public final NodeMenuList m;

    public TakeSampleListener(NodeMenuList m) {
        this.m = m;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = m.activity.navigator.activity;
        a.z(activity, TakeSampleActivity.class);
    }
}
