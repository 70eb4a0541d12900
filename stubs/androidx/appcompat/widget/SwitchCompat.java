// Stand-in for androidx.appcompat.widget.SwitchCompat (AndroidX is not served as a jar): the framework's Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchCompat extends android.widget.Switch {
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
