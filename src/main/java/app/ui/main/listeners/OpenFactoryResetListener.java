/*
 * Click handler for the factory reset entry. At click time it takes the activity held by the
 * NodeMenuList activity's navigator and passes it, FactoryResetActivity and 104 to g.a.a.a.a.A.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.factoryreset.FactoryResetActivity;

public final class OpenFactoryResetListener implements View.OnClickListener {
    public final NodeMenuList screen;

    public OpenFactoryResetListener(final NodeMenuList screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        final Activity currentActivity = screen.activity.navigator.activity;
        g.a.a.a.a.A(currentActivity, FactoryResetActivity.class, 104);
    }

}
