/*
 * Each run clears any error message shown on the bound EditText by passing null to setError.
 */
package app.sensorsettings.dynamic.listeners;

import android.widget.EditText;

public final class ErrorClearRunnable implements Runnable {
    public final EditText input;

    public ErrorClearRunnable(EditText input) {
        this.input = input;
    }

    @Override

    public void run() {
        input.setError(null);
    }
}
