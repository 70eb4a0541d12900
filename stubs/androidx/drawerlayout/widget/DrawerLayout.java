// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX is not served as a jar): only what this app
// uses.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first children are the content; a child with a start/end android:layout_gravity is a drawer,
 * hidden while closed and shown over the content while open.
 */
public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private final List<DrawerListener> listeners = new ArrayList<>();
    private int lockMode = LOCK_MODE_UNLOCKED;
    private float swipeStartX = -1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerGravity(child) != 0) {
            // A closed drawer is GONE in this stub, while the real DrawerLayout keeps it laid out
            // off screen and INVISIBLE.
            child.setVisibility(View.GONE);
        }
    }

    private int drawerGravity(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // FrameLayout's unset gravity is -1 (every bit set): a child without layout_gravity is content
        int gravity = lp.gravity == -1 ? Gravity.NO_GRAVITY : Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection());
        return gravity & (Gravity.LEFT | Gravity.RIGHT);
    }

    /** The drawer on that side, or null. */
    View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == side) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        if (drawerGravity(drawer) == 0) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer");
        }
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** False when there is no drawer on that side. */
    public boolean isDrawerOpen(int drawerGravity) {
        View drawer = findDrawerWithGravity(drawerGravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    /**
     * Here animate is ignored: the drawer shows at once and onDrawerOpened fires at once. No code
     * here calls onDrawerSlide or onDrawerStateChanged, which the real DrawerLayout reports as the
     * drawer slides.
     */
    public void openDrawer(int gravity, boolean animate) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (drawer.getVisibility() != View.VISIBLE) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity, boolean animate) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        close(drawer);
    }

    private void close(View drawer) {
        if (drawer.getVisibility() == View.VISIBLE) {
            drawer.setVisibility(View.GONE);
            for (DrawerListener listener : new ArrayList<>(listeners)) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** Locking closed closes every drawer and bars the user's swipe from the start edge. */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            for (int i = 0; i < getChildCount(); i++) {
                if (drawerGravity(getChildAt(i)) != 0) {
                    close(getChildAt(i));
                }
            }
        }
    }

    /** A drag from the start edge, while unlocked, opens the start drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return edgeSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return edgeSwipe(ev) || super.onTouchEvent(ev);
    }

    /**
     * Only a drag from the 20dp start edge opens a drawer here, at once past touch slop, while the
     * real DrawerLayout lets the user drag a drawer from either edge.
     */
    private boolean edgeSwipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean atEdge = ev.getX() < 20 * getResources().getDisplayMetrics().density;
            swipeStartX = lockMode == LOCK_MODE_UNLOCKED && atEdge && findDrawerWithGravity(Gravity.START) != null ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipeStartX >= 0
                && ev.getX() - swipeStartX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            swipeStartX = -1;
            openDrawer(Gravity.START, true);
            return true;
        }
        return swipeStartX >= 0;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
