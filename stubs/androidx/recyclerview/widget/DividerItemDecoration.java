// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (AndroidX is not served as a jar): only what
// this app uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Draws the divider drawable under every item of a vertical list. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attrs.getDrawable(0);
        attrs.recycle();
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Horizontal lists get no dividers here, unlike AndroidX, which draws them beside items;
        // no item space is reserved, so dividers overlap item bottoms.
        if (divider == null || orientation != RecyclerView.VERTICAL) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
    }
}
