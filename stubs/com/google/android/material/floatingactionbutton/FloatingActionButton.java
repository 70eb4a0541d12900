// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material components are
// not served as a jar): the framework's ImageButton does the work.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
