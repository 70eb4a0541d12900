/*
 * Click handler that, when clicked, resolves the MainActivity navigator's activity and passes it
 * with SetLastConfigActivity's class to a.z.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigActivity;

import g.a.a.a.a;

public final class OpenSetLastConfigListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenSetLastConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        a.z(activity.navigator.activity, SetLastConfigActivity.class);
    }
}
