/*
 * EditText that watches the back key before the input method sees it and, once a listener is set,
 * calls closeSearch on the GetLocationActivity that listener holds. KeyImeChangeListener has no
 * methods and serves only as the type the setter accepts.
 */
package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.getlocation.ui.EditTextEventsListener;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTextListenerEvents extends AppCompatEditText {

    public KeyImeChangeListener listener;

    public CustomEditTextListenerEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(listener!=null){
            // The cast means the listener must be an EditTextEventsListener, and the activity is
            // read on every key event, back or not.
            GetLocationActivity activity = ((EditTextEventsListener) listener).activity;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                activity.closeSearch();
            }
        }
        // Returning false leaves the event unconsumed, so normal back handling still runs after
        // closeSearch.
        return false;
    }

    public interface KeyImeChangeListener{

    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener){
        this.listener=listener;
    }
}
