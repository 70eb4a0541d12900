/*
 * Opens manual coordinate entry: it hides the content layout, shows the search field, focuses it
 * and asks the input method manager to show the soft keyboard for it. CoordinateEditorListener
 * reverses this when Done is pressed on an empty field.
 */
package app.getlocation.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class ShowCoordinateInputListener implements View.OnClickListener {

    public final GetLocationActivity activity;

    public ShowCoordinateInputListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.contentLayout.setVisibility(View.GONE);
        activity.binding.searchField.setVisibility(View.VISIBLE);
        // Focus is requested first because showSoftInput acts only on the view that currently has
        // focus.
        activity.binding.searchField.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.binding.searchField, InputMethodManager.SHOW_IMPLICIT);
    }
}
