/*
 * Click handler that passes the navigator's current activity and the JalnoTiaActivity class to
 * g.a.a.a.a.z. The navigator is read at click time, not when the listener is built.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class OpenJalnoTiaListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenJalnoTiaListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        g.a.a.a.a.z(activity.navigator.activity, JalnoTiaActivity.class);
    }
}
