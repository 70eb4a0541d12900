/*
 * When the keyboard's Done action fires, fills an empty field with "0.00" and removes its focus;
 * every other action id is ignored.
 */
package app.sensorsettings.inc360alarm.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class ZeroFillEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText editText;

    public ZeroFillEditorActionListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (editText.getText().toString().isEmpty() || editText.getText() == null) {
                editText.setText("0.00");
            }
            editText.clearFocus();
        }
        // Returning false reports the action as not consumed, so the TextView still applies its
        // own default handling.
        return false;
    }
}
