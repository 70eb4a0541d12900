// Stand-in for com.google.android.material.button.MaterialButton (Material components are not served as a
// jar): the framework's Button does the work.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
