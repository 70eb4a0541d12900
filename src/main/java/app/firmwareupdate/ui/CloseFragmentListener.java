/*
 * Click listener that finishes the activity stored in the update fragment's activity field, so the
 * whole screen closes rather than just the dialog or fragment.
 */
package app.firmwareupdate.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

public final class CloseFragmentListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public CloseFragmentListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.activity.finish();
    }
}
