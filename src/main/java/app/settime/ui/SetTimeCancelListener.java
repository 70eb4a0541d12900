/*
 * Click handler that closes the set-time screen by asking the owning fragment's navigator to
 * finish with its result; it starts no node work.
 */
package app.settime.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.settime.SetTimeFragment;

public final class SetTimeCancelListener implements View.OnClickListener {

    public final SetTimeFragment fragment;

    public SetTimeCancelListener(SetTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigator.finishWithResult();
    }
}
