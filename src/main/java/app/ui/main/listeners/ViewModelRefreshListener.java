/*
 * Click handler that calls refresh on the main activity's view model; each click adds a new
 * subscription instead of replacing an earlier one.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class ViewModelRefreshListener implements View.OnClickListener {

    public final MainActivity activity;

    public ViewModelRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.viewModel.refresh();
    }
}
