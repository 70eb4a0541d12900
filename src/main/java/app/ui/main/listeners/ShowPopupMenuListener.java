package app.ui.main.listeners;

import android.view.Gravity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import app.ui.widgets.OptionsPopupWindow;

public final class ShowPopupMenuListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowPopupMenuListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View anchorView) {
        // A new popup is built on each click and replaces activity.dialogHelper.
        final NodeMenuItems menuItems = new NodeMenuItems(activity);

        activity.dialogHelper = new OptionsPopupWindow(activity.appContext, menuItems);
        activity.dialogHelper.setBackgroundDrawable(activity.hostContext.getDrawable(android.R.color.transparent));
        // The activity receives the selected menu item
        activity.dialogHelper.adapter.listener = activity;

        // Anchored to the menu anchor view (binding.divider), not to the clicked view.
        activity.dialogHelper.showAsDropDown(activity.binding.divider,// Anchor view
                0, // X offset from the anchor
                0, // Y offset from the anchor
                Gravity.END); // Gravity
    }
}
