/*
 * Click handler that finishes the activity held by the given JalnoTiaFragment, reading f.activity
 * when the click happens rather than at construction.
 */
package app.jalnotia;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaFragment;

public final class FinishActivityListener implements View.OnClickListener {

    public final JalnoTiaFragment f;

    public FinishActivityListener(JalnoTiaFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.activity.finish();
    }
}
