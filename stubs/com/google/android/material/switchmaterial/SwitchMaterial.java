// Stand-in for com.google.android.material.switchmaterial.SwitchMaterial (Material components are not served
// as a jar): the framework's Switch does the work.
package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchMaterial extends Switch {
    public SwitchMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
