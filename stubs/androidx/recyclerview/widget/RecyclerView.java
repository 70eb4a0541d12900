// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX is not served as a jar): only what this app uses.
// Short names as the app calls them: f0/k0 = removeItemDecoration/scrollToPosition,
// fields q_2/r/D = item touch listeners/intercepting listener/child attach listeners, nested q/o_2/b0/e_2 =
// OnItemTouchListener/OnChildAttachStateChangeListener/ViewHolder/Adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling list that builds one holder per adapter position: on setAdapter and on
 * every change the adapter reports, it creates and binds holders for all positions and lays their
 * item views out in rows of the layout manager's span count.
 */
public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;

    public final List<q> q_2 = new ArrayList<>();
    public q r;
    public List<o_2> D;

    private e_2 adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private int contentHeight;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private float downY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setVerticalScrollBarEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public void setAdapter(e_2 newAdapter) {
        if (adapter != null) {
            adapter.a_4.observers.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a_4.observers.add(this);
        }
        rebuild();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Every holder is kept built, so there is no separate cache to size. */
    public void setItemViewCacheSize(int size) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        invalidate();
    }

    /** removeItemDecoration */
    public void f0(ItemDecoration decor) {
        decorations.remove(decor);
        invalidate();
    }

    /** scrollToPosition: brings the row of that position to the top, as far as the content allows. */
    public void k0(int position) {
        // Unlike AndroidX, whose LinearLayoutManager scrolls only as far as needed to show the
        // item, this always puts its row at the top, clamped to the content; an out-of-range
        // position is ignored.
        if (position >= 0 && position < holders.size()) {
            View child = holders.get(position).b;
            if (child.getParent() == this) {
                scrollTo(0, clampScroll(child.getTop()));
            } else {
                post(() -> scrollTo(0, clampScroll(child.getTop())));
            }
        }
    }

    /** Re-creates and binds a holder for every adapter position. */
    void rebuild() {
        // Holders are not recycled here: all old ones are dropped and fresh ones created on each
        // rebuild, whereas AndroidX reuses them through its recycled view pool.
        for (ViewHolder holder : holders) {
            dispatchDetached(holder.b);
        }
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                holders.add(holder);
                addView(holder.b);
                dispatchAttached(holder.b);
            }
        }
        requestLayout();
        invalidate();
    }

    /** Binds the existing holders of a range again, or rebuilds when the item count changed. */
    void rebind(int start, int count) {
        if (adapter == null || adapter.getItemCount() != holders.size()) {
            rebuild();
            return;
        }
        for (int position = start; position < start + count && position < holders.size(); position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
        requestLayout();
        invalidate();
    }

    private void dispatchAttached(View child) {
        if (D != null) {
            for (o_2 listener : new ArrayList<>(D)) {
                listener.onChildViewAttachedToWindow(child);
            }
        }
    }

    private void dispatchDetached(View child) {
        if (D != null) {
            for (o_2 listener : new ArrayList<>(D)) {
                listener.onChildViewDetachedFromWindow(child);
            }
        }
    }

    /** The holder whose item view is the given child, or null. */
    public b0 findContainingViewHolder(View child) {
        // Only the item view itself matches; a view nested inside it gives null here, whereas
        // AndroidX walks up to the list's direct child first.
        for (ViewHolder holder : holders) {
            if (holder.b == child) {
                return holder;
            }
        }
        return null;
    }

    private int spans() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int spans = spans();
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Without an exact width the items take the width they need, up to the width allowed.
        int cellSpec = MeasureSpec.makeMeasureSpec(inner / spans,
                widthMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : widthMode);
        int height = getPaddingTop() + getPaddingBottom();
        int widest = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childWidthSpec = lp != null && lp.width >= 0 && spans == 1
                    ? MeasureSpec.makeMeasureSpec(Math.min(lp.width, inner), MeasureSpec.EXACTLY) : cellSpec;
            child.measure(childWidthSpec, childHeightSpec);
            widest = Math.max(widest, child.getMeasuredWidth() * spans);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + margins(child));
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = height;
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? width : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private static int margins(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            return ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin;
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans();
        int cellWidth = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight()) / spans;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % spans) * cellWidth;
            int topMargin = 0;
            int leftMargin = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                topMargin = ((MarginLayoutParams) child.getLayoutParams()).topMargin;
                leftMargin = ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
            }
            child.layout(left + leftMargin, top + topMargin, left + leftMargin + child.getMeasuredWidth(),
                    top + topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + margins(child));
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(0, clampScroll(getScrollY()));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Decorations only draw here: there are no item offsets, so no space is reserved around
        // items as AndroidX's getItemOffsets allows, and no onDrawOver pass exists.
        for (ItemDecoration decor : decorations) {
            decor.onDraw(c, this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (r == null) {
            for (q listener : q_2) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    r = listener;
                    return true;
                }
            }
        } else {
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getY() - downY) > touchSlop) {
            dragging = true;
            lastY = e.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (r != null) {
            r.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                r = null;
            }
            return true;
        }
        // Lifting the finger ends the scroll at once; there is no fling as in AndroidX.
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Scrolling uses the view's own scrollY, whereas AndroidX ignores scrollTo and moves
            // its children instead, keeping scrollY at 0.
            scrollTo(0, clampScroll(getScrollY() + (int) (lastY - e.getY())));
            lastY = e.getY();
        }
        return true;
    }

    /** LayoutManager: lays the items out in one column. */
    public abstract static class LayoutManager {
    }

    /** ItemDecoration: draws over the list after its items. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }

    /** OnItemTouchListener */
    public interface q {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    /** OnChildAttachStateChangeListener */
    public interface o_2 {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** ViewHolder; field b is the item view. */
    public abstract static class b0 {
        public final View b;
        int position = -1;

        public b0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.b = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ViewHolder extends b0 {
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /** Adapter; field a_4 is its data observable. */
    public abstract static class e_2<VH extends ViewHolder> {
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** getItemCount */
        public final int a() {
            return getItemCount();
        }

        public final void notifyDataSetChanged() {
            a_4.b();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            a_4.c(positionStart, itemCount);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends e_2<VH> {
    }

    /** The lists showing an adapter; b/c/d = notifyChanged/notifyItemRangeChanged/notifyItemRangeRemoved. */
    public static class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        public void b() {
            for (RecyclerView list : new ArrayList<>(observers)) {
                list.rebuild();
            }
        }

        public void c(int positionStart, int itemCount) {
            for (RecyclerView list : new ArrayList<>(observers)) {
                list.rebind(positionStart, itemCount);
            }
        }

        /**
         * Removing a range rebuilds every holder here, rather than dropping only the removed ones
         * and shifting the rest as AndroidX does.
         */
        public void d(int positionStart, int itemCount) {
            for (RecyclerView list : new ArrayList<>(observers)) {
                list.rebuild();
            }
        }
    }
}
