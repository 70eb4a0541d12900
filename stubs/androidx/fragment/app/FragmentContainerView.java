// Stand-in for androidx.fragment.app.FragmentContainerView (AndroidX is not served as a jar): a FrameLayout with an id
// that fragment transactions put their views into.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
