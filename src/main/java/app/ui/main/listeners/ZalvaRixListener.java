package app.ui.main.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixActivity;
import com.brivano.loadsensing.app.ui.screens.zalvarix.ZalvaRixPerformingFragment;

import g.a.a.a.a;

public final class ZalvaRixListener implements View.OnClickListener {

    public final NodeMenuList m;

    public ZalvaRixListener(NodeMenuList m) {
        this.m = m;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = m.activity.navigator.activity;
        // The request code is passed along with ZalvaRixActivity; any code that checks for that
        // value must change with it.
        a.A(activity, ZalvaRixActivity.class, ZalvaRixPerformingFragment.REQUEST_CODE);
    }
}
