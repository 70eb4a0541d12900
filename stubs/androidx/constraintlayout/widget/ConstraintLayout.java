// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX is not served as a jar): only what
// this app uses. Children are placed with RelativeLayout's rules (android:layout_below, ...).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
