package app.ui.main.listeners;

import android.view.View;

import app.util.StringBuilders;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

/**
 * Started without a request code, so no result comes back through a code here.
 */
public final class OpenJalnoTiaListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenJalnoTiaListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StringBuilders.startActivity(activity.navigator.activity, JalnoTiaActivity.class);
    }
}
