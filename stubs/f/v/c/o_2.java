// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under its shortened name f.v.c.o_2 (AndroidX is
// not served as a jar): only what this app uses. attachToRecyclerView hooks it to a list; its fields
// (r = list, A = touch listener, z/y = gesture listener/detector, q = touch slop, m = callback); g_2 =
// SimpleCallback, whose f(...) is onChildDraw; e_2 = the gesture listener.
package f.v.c;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;

/**
 * Lets the user swipe a list item sideways (in the callback's swipe directions) or, after a long
 * press, drag it (in its drag directions). While it moves, the callback's onChildDraw draws it;
 * when the finger lifts, the callback's clearView puts it back.
 */
public class o_2 extends RecyclerView.ItemDecoration implements RecyclerView.o_2 {

    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public Callback m;
    public RecyclerView r;
    public int q;
    public e_2 z;
    public GestureDetectorCompat y;

    RecyclerView.b0 selected;
    int actionState;
    RecyclerView.b0 candidate;
    float initialX;
    float initialY;
    float dX;
    float dY;

    public final RecyclerView.q A = new RecyclerView.q() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (y != null) {
                y.onTouchEvent(e);
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = e.getX();
                    initialY = e.getY();
                    View child = findChild(rv, e.getX(), e.getY() + rv.getScrollY());
                    candidate = child == null ? null : rv.findContainingViewHolder(child);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selected == null && candidate != null) {
                        float moved = e.getX() - initialX;
                        boolean right = moved > q && (m.swipeDirs & 8) != 0;
                        boolean left = -moved > q && (m.swipeDirs & 4) != 0;
                        if (right || left) {
                            select(candidate, ACTION_STATE_SWIPE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (selected == null) {
                        candidate = null;
                    }
                    break;
                default:
                    break;
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (y != null) {
                y.onTouchEvent(e);
            }
            if (selected == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (actionState == ACTION_STATE_SWIPE) {
                        dX = e.getX() - initialX;
                    } else {
                        dY = e.getY() - initialY;
                    }
                    rv.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    m.a(selected);
                    selected = null;
                    candidate = null;
                    dX = 0;
                    dY = 0;
                    rv.invalidate();
                    break;
                default:
                    break;
            }
        }
    };

    public o_2(Callback callback) {
        this.m = callback;
    }

    /** Moves the helper from its current list (if any) to the given one; null leaves it detached. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (r == recyclerView) {
            return;
        }
        if (r != null) {
            r.f0(this);
            r.q_2.remove(A);
            if (r.r == A) {
                r.r = null;
            }
            if (r.D != null) {
                r.D.remove(this);
            }
            if (z != null) {
                z.a = false;
                z = null;
            }
            y = null;
        }
        r = recyclerView;
        if (recyclerView != null) {
            q = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.q_2.add(A);
            if (recyclerView.D == null) {
                recyclerView.D = new ArrayList<>();
            }
            recyclerView.D.add(this);
            z = new e_2();
            y = new GestureDetectorCompat(recyclerView.getContext(), z);
        }
    }

    void select(RecyclerView.b0 holder, int state) {
        selected = holder;
        actionState = state;
        dX = 0;
        dY = 0;
        r.getParent().requestDisallowInterceptTouchEvent(true);
        r.invalidate();
    }

    static View findChild(RecyclerView rv, float x, float y) {
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (selected != null) {
            m.f(c, parent, selected, dX, dY, actionState, true);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A detached item can no longer be moved. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selected != null && selected.b == view) {
            selected = null;
        }
        if (candidate != null && candidate.b == view) {
            candidate = null;
        }
    }

    /** Callback: which directions an item may move in, how it is drawn while moving (f) and reset (a). */
    public abstract static class Callback {
        final int dragDirs;
        final int swipeDirs;

        Callback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        /** onChildDraw: moves the item view by the finger's offset. */
        public void f(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.b.setTranslationX(dX);
            viewHolder.b.setTranslationY(dY);
        }

        /** clearView: puts the item view back where the list laid it out. */
        public void a(RecyclerView.b0 viewHolder) {
            View view = viewHolder.b;
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setAlpha(1f);
        }
    }

    /** SimpleCallback: the drag and swipe directions are given once. */
    public abstract static class g_2 extends Callback {
        public g_2(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }
    }

    /** ItemTouchHelperGestureListener: a long press starts a drag while a is true. */
    public class e_2 extends GestureDetector.SimpleOnGestureListener {
        public boolean a = true;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (a && candidate != null && m.dragDirs != 0 && selected == null) {
                initialY = e.getY();
                select(candidate, ACTION_STATE_DRAG);
            }
        }
    }
}
