/*
 * When the published flag is true, opens MainActivity from the navigator's activity and then
 * finishes that activity; false does nothing.
 */
package app.bravinex;

import android.content.Context;
import android.content.Intent;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;

public final class NavigateToMainObserver implements f.q.o_2 {
    public final WelcomeScreenActivity activity;

    public NavigateToMainObserver(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object navigate) {
        WelcomeScreenActivity activity = this.activity;
        Boolean shouldNavigate = (Boolean) navigate;
        // Because of auto-unboxing, a null value throws NullPointerException here.
        if (shouldNavigate) {
            AppNavigator navigator = activity.navigator;
            Context context = navigator.activity;
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(67141632);
            context.startActivity(intent);
            // The context that started the intent is finished right after, so it is not left
            // behind MainActivity.
            navigator.activity.finish();
        }
    }
}
